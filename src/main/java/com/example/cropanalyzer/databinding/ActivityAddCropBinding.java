/*
 * Binds the add-crop screen's layout to typed references for its two buttons, crop spinner, four
 * text inputs and progress bar. Both inflate overloads build the tree from activity_add_crop and
 * pass it to bind, which is the only caller of the private constructor. bind looks up each
 * required view and throws a NullPointerException naming the first missing id. As a result, a
 * returned binding has every field set, and getRoot hands back the ScrollView at the top.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityAddCropBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the ScrollView that bind casts the root
   * to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSaveCrop;

  @NonNull
  public final Spinner cropSpinner;

  @NonNull
  public final TextInputEditText etAreaAcres;

  @NonNull
  public final TextInputEditText etFieldName;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etPlantingDate;

  @NonNull
  public final ProgressBar progressCrops;

  private ActivityAddCropBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSaveCrop, @NonNull Spinner cropSpinner,
      @NonNull TextInputEditText etAreaAcres, @NonNull TextInputEditText etFieldName,
      @NonNull TextInputEditText etNotes, @NonNull TextInputEditText etPlantingDate,
      @NonNull ProgressBar progressCrops) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveCrop = btnSaveCrop;
    this.cropSpinner = cropSpinner;
    this.etAreaAcres = etAreaAcres;
    this.etFieldName = etFieldName;
    this.etNotes = etNotes;
    this.etPlantingDate = etPlantingDate;
    this.progressCrops = progressCrops;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree gets no parent layout params and stays
    // detached until the caller places getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind needs;
    // parent only lends layout params here. Attaching follows as a separate step, and asking for
    // it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found;
    // lookups stop at the first gap.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSaveCrop;
      Button btnSaveCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCrop == null) {
        break missingId;
      }

      id = R.id.cropSpinner;
      Spinner cropSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cropSpinner == null) {
        break missingId;
      }

      id = R.id.etAreaAcres;
      TextInputEditText etAreaAcres = ViewBindings.findChildViewById(rootView, id);
      if (etAreaAcres == null) {
        break missingId;
      }

      id = R.id.etFieldName;
      TextInputEditText etFieldName = ViewBindings.findChildViewById(rootView, id);
      if (etFieldName == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etPlantingDate;
      TextInputEditText etPlantingDate = ViewBindings.findChildViewById(rootView, id);
      if (etPlantingDate == null) {
        break missingId;
      }

      id = R.id.progressCrops;
      ProgressBar progressCrops = ViewBindings.findChildViewById(rootView, id);
      if (progressCrops == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast needs the layout root to be a
      // ScrollView, else ClassCastException.
      return new ActivityAddCropBinding((ScrollView) rootView, btnCancel, btnSaveCrop, cropSpinner,
          etAreaAcres, etFieldName, etNotes, etPlantingDate, progressCrops);
    }
    // Reached only by a break; the resource name of the stored id tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
