/*
 * Binds the activity_crop_tracker layout, whose root must be a LinearLayout, to typed fields for
 * five child views. The inflate overloads load the layout unattached and hand its root to bind.
 * bind looks up each child in a fixed order and builds the object only if all five are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ActivityCropTrackerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final Spinner cropSpinner;

  @NonNull
  public final EditText dateInput;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Button viewProgressBtn;

  private ActivityCropTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView appTitle,
      @NonNull Spinner cropSpinner, @NonNull EditText dateInput, @NonNull Button saveBtn,
      @NonNull Button viewProgressBtn) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.cropSpinner = cropSpinner;
    this.dateInput = dateInput;
    this.saveBtn = saveBtn;
    this.viewProgressBtn = viewProgressBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static ActivityCropTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so root is the layout's own top view. Attaching,
    // if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropTrackerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on break it names the view that was not found. For
    // example, it holds R.id.dateInput when appTitle and cropSpinner exist but dateInput does not.
    missingId: {
      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.cropSpinner;
      // The result is cast to Spinner by the assignment, so a view with this id of another type
      // throws ClassCastException instead of breaking out.
      Spinner cropSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cropSpinner == null) {
        break missingId;
      }

      id = R.id.dateInput;
      EditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.viewProgressBtn;
      Button viewProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBtn == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so all constructor arguments are non-null.
      return new ActivityCropTrackerBinding((LinearLayout) rootView, appTitle, cropSpinner,
          dateInput, saveBtn, viewProgressBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
