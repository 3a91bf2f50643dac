/*
 * Binds the fragment_address layout to typed fields: a ScrollView form with a dropdown wrapped in
 * a TextInputLayout, four TextInputEditText fields, two MaterialButtons and a TextView. Both
 * inflate overloads lead into bind, which resolves the nine required children by id and passes
 * them, with the root, to the private constructor. A layout missing any of those ids makes bind
 * throw rather than return a binding, so callers can use the fields without null checks.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvState;

  @NonNull
  public final MaterialButton btnRemoveAddress;

  @NonNull
  public final MaterialButton btnUploadAddress;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final TextInputEditText etFullAddress;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputLayout tlState;

  @NonNull
  public final TextView tvAddressFileName;

  private FragmentAddressBinding(@NonNull ScrollView rootView,
      @NonNull MaterialAutoCompleteTextView actvState,
      @NonNull MaterialButton btnRemoveAddress, @NonNull MaterialButton btnUploadAddress,
      @NonNull TextInputEditText etCity, @NonNull TextInputEditText etDistrict,
      @NonNull TextInputEditText etFullAddress, @NonNull TextInputEditText etPincode,
      @NonNull TextInputLayout tlState, @NonNull TextView tvAddressFileName) {
    this.rootView = rootView;
    this.actvState = actvState;
    this.btnRemoveAddress = btnRemoveAddress;
    this.btnUploadAddress = btnUploadAddress;
    this.etCity = etCity;
    this.etDistrict = etDistrict;
    this.etFullAddress = etFullAddress;
    this.etPincode = etPincode;
    this.tlState = tlState;
    this.tvAddressFileName = tvAddressFileName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller has to add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only attaches when told to, and here it never is; a non-null parent still
    // shapes the root's layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    // If parent is null while attachToParent is true, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still holding the
    // id of the missing view.
    missingId: {
      id = R.id.actvState;
      MaterialAutoCompleteTextView actvState = ViewBindings.findChildViewById(rootView, id);
      if (actvState == null) {
        break missingId;
      }

      id = R.id.btnRemoveAddress;
      MaterialButton btnRemoveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAddress == null) {
        break missingId;
      }

      id = R.id.btnUploadAddress;
      MaterialButton btnUploadAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAddress == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      TextInputEditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.etFullAddress;
      TextInputEditText etFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (etFullAddress == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      // tlState and actvState are resolved by separate ids, so the layout must give an id to both
      // the wrapper and the inner dropdown.
      id = R.id.tlState;
      TextInputLayout tlState = ViewBindings.findChildViewById(rootView, id);
      if (tlState == null) {
        break missingId;
      }

      id = R.id.tvAddressFileName;
      TextView tvAddressFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFileName == null) {
        break missingId;
      }

      // All nine children are non-null at this point; the ScrollView cast depends on the layout's
      // root element.
      return new FragmentAddressBinding((ScrollView) rootView, actvState, btnRemoveAddress,
          btnUploadAddress, etCity, etDistrict, etFullAddress, etPincode, tlState,
          tvAddressFileName);
    }
    // Converts the id to its resource name for the message; for a missing etPincode the name ends
    // in id/etPincode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
