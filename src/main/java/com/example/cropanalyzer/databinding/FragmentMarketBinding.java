/*
 * Wraps the view tree inflated from the fragment_market layout, whose root is a ScrollView, and
 * exposes two AutoCompleteTextViews, a LinearLayout, a RecyclerView and a TextView found inside
 * it. Both inflate overloads lead into bind, which checks the required ids in a fixed order. It
 * builds the object only when all of them are present, and otherwise throws NullPointerException
 * naming the first missing id.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actCrop;

  @NonNull
  public final AutoCompleteTextView actDistrict;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final RecyclerView rvMandi;

  /**
   * Refers to the very same object as rootView and is not looked up by id, so this field and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvPriceRange;

  private FragmentMarketBinding(@NonNull ScrollView rootView, @NonNull AutoCompleteTextView actCrop,
      @NonNull AutoCompleteTextView actDistrict, @NonNull LinearLayout linearLayoutContainer,
      @NonNull RecyclerView rvMandi, @NonNull ScrollView scrollView, @NonNull TextView tvPriceRange) {
    this.rootView = rootView;
    this.actCrop = actCrop;
    this.actDistrict = actDistrict;
    this.linearLayoutContainer = linearLayoutContainer;
    this.rvMandi = rvMandi;
    this.scrollView = scrollView;
    this.tvPriceRange = tvPriceRange;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done separately below.
    // With attachToParent true, a null parent makes the addView call throw.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.actCrop;
      AutoCompleteTextView actCrop = ViewBindings.findChildViewById(rootView, id);
      if (actCrop == null) {
        break missingId;
      }

      id = R.id.actDistrict;
      AutoCompleteTextView actDistrict = ViewBindings.findChildViewById(rootView, id);
      if (actDistrict == null) {
        break missingId;
      }

      id = R.id.linearLayoutContainer;
      LinearLayout linearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.rvMandi;
      RecyclerView rvMandi = ViewBindings.findChildViewById(rootView, id);
      if (rvMandi == null) {
        break missingId;
      }

      // The root itself becomes scrollView instead of being searched for, so this step has no null
      // check and leaves id unchanged. The cast runs before the tvPriceRange lookup, so a root
      // that is not a ScrollView throws ClassCastException even when tvPriceRange is missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvPriceRange;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public scrollView
      // field.
      return new FragmentMarketBinding((ScrollView) rootView, actCrop, actDistrict,
          linearLayoutContainer, rvMandi, scrollView, tvPriceRange);
    }
    // The message names the first id in the lookup order that was not found. For example, if
    // actDistrict and rvMandi were both absent, only actDistrict is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
