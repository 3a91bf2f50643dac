/*
 * Binds the fragment_business layout to typed fields: a ScrollView form with a dropdown wrapped in
 * a TextInputLayout, two TextInputEditText fields, two MaterialButtons and a TextView. Inflation
 * and binding are split: inflate builds the tree, attaches it if asked, and always hands the root
 * to bind. bind requires all seven children and throws with the name of the first one that is
 * absent, so a returned instance never holds a null view.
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

public final class FragmentBusinessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvBuyerType;

  @NonNull
  public final MaterialButton btnRemoveBusiness;

  @NonNull
  public final MaterialButton btnUploadBusiness;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final TextInputEditText etGst;

  @NonNull
  public final TextInputLayout tlBuyerType;

  @NonNull
  public final TextView tvBusinessFileName;

  private FragmentBusinessBinding(@NonNull ScrollView rootView,
      @NonNull MaterialAutoCompleteTextView actvBuyerType,
      @NonNull MaterialButton btnRemoveBusiness, @NonNull MaterialButton btnUploadBusiness,
      @NonNull TextInputEditText etCompanyName, @NonNull TextInputEditText etGst,
      @NonNull TextInputLayout tlBuyerType, @NonNull TextView tvBusinessFileName) {
    this.rootView = rootView;
    this.actvBuyerType = actvBuyerType;
    this.btnRemoveBusiness = btnRemoveBusiness;
    this.btnUploadBusiness = btnUploadBusiness;
    this.etCompanyName = etCompanyName;
    this.etGst = etGst;
    this.tlBuyerType = tlBuyerType;
    this.tvBusinessFileName = tvBusinessFileName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; when attaching is requested, it
    // is done by hand in the next step.
    View root = inflater.inflate(R.layout.fragment_business, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reaches the error path already knowing which
    // view was missing.
    missingId: {
      id = R.id.actvBuyerType;
      MaterialAutoCompleteTextView actvBuyerType = ViewBindings.findChildViewById(rootView, id);
      if (actvBuyerType == null) {
        break missingId;
      }

      id = R.id.btnRemoveBusiness;
      MaterialButton btnRemoveBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveBusiness == null) {
        break missingId;
      }

      id = R.id.btnUploadBusiness;
      MaterialButton btnUploadBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBusiness == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextInputEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etGst;
      TextInputEditText etGst = ViewBindings.findChildViewById(rootView, id);
      if (etGst == null) {
        break missingId;
      }

      // The wrapper and the inner dropdown are looked up by separate ids, so the layout must
      // declare both of them.
      id = R.id.tlBuyerType;
      TextInputLayout tlBuyerType = ViewBindings.findChildViewById(rootView, id);
      if (tlBuyerType == null) {
        break missingId;
      }

      id = R.id.tvBusinessFileName;
      TextView tvBusinessFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessFileName == null) {
        break missingId;
      }

      // Reached only with all seven children found; the cast assumes the root element is a
      // ScrollView.
      return new FragmentBusinessBinding((ScrollView) rootView, actvBuyerType, btnRemoveBusiness,
          btnUploadBusiness, etCompanyName, etGst, tlBuyerType, tvBusinessFileName);
    }
    // If etGst were missing, the message would end in the resource name id/etGst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
