/*
 * Exposes the name, email and phone inputs of the fragment_farmerpersonal layout, whose root must
 * be a ScrollView. inflate builds that layout detached, adds it to the parent if asked, and passes
 * the root to bind. bind finds each input by id and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFarmerpersonalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  private FragmentFarmerpersonalBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPhone) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmerpersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerpersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind's argument the layout root. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_farmerpersonal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmerpersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order email, name, phone; if etEmail is missing, the other two are never
      // looked up.
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The fields hold the widgets, not their text, so callers read the current input from them
      // when they need it.
      return new FragmentFarmerpersonalBinding((ScrollView) rootView, etEmail, etName, etPhone);
    }
    // For example, without etPhone in the layout, the message ends with the full resource name of
    // R.id.etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
