/*
 * Collects the farm-location and farm-size inputs of the fragment_farm_details layout, a state
 * picker plus five text inputs, into typed fields under a ScrollView root. inflate creates the
 * tree and forwards the root to bind. bind resolves the six inputs by id in order and throws,
 * naming the first absent one. The fields give raw widget access only; reading, parsing or
 * validating what the user typed is not done here.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFarmDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The suggestions this field offers come from whatever adapter the caller sets on it; nothing in
   * this class supplies one.
   */
  @NonNull
  public final AutoCompleteTextView actvState;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final TextInputEditText etFarmNotes;

  @NonNull
  public final TextInputEditText etFarmSize;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etVillage;

  private FragmentFarmDetailsBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvState, @NonNull TextInputEditText etDistrict,
      @NonNull TextInputEditText etFarmNotes, @NonNull TextInputEditText etFarmSize,
      @NonNull TextInputEditText etPincode, @NonNull TextInputEditText etVillage) {
    this.rootView = rootView;
    this.actvState = actvState;
    this.etDistrict = etDistrict;
    this.etFarmNotes = etFarmNotes;
    this.etFarmSize = etFarmSize;
    this.etPincode = etPincode;
    this.etVillage = etVillage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always sees the layout root; the view is added to the parent
    // only afterwards.
    View root = inflater.inflate(R.layout.fragment_farm_details, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order actvState, etDistrict, etFarmNotes, etFarmSize, etPincode,
      // etVillage; when several are missing, the earliest in that order is the one reported.
      id = R.id.actvState;
      AutoCompleteTextView actvState = ViewBindings.findChildViewById(rootView, id);
      if (actvState == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      TextInputEditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.etFarmNotes;
      TextInputEditText etFarmNotes = ViewBindings.findChildViewById(rootView, id);
      if (etFarmNotes == null) {
        break missingId;
      }

      id = R.id.etFarmSize;
      TextInputEditText etFarmSize = ViewBindings.findChildViewById(rootView, id);
      if (etFarmSize == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etVillage;
      TextInputEditText etVillage = ViewBindings.findChildViewById(rootView, id);
      if (etVillage == null) {
        break missingId;
      }

      return new FragmentFarmDetailsBinding((ScrollView) rootView, actvState, etDistrict,
          etFarmNotes, etFarmSize, etPincode, etVillage);
    }
    // Only reached by a break, when id holds the failing lookup, for example R.id.etPincode, whose
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
