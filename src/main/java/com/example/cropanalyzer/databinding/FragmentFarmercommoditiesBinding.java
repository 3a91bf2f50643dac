/*
 * Binds the fragment_farmercommodities layout: a chip group of commodities and a prompt text
 * inside a ScrollView root. bind looks up the two children by id and throws, naming the first one
 * that is missing. The root itself serves as both rootView and scrollCommodities.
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
import com.google.android.material.chip.ChipGroup;

public final class FragmentFarmercommoditiesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ChipGroup chipGroupCommodities;

  /**
   * Refers to the root ScrollView itself, not a nested scroll view, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollCommodities;

  @NonNull
  public final TextView tvChoose;

  private FragmentFarmercommoditiesBinding(@NonNull ScrollView rootView,
      @NonNull ChipGroup chipGroupCommodities, @NonNull ScrollView scrollCommodities,
      @NonNull TextView tvChoose) {
    this.rootView = rootView;
    this.chipGroupCommodities = chipGroupCommodities;
    this.scrollCommodities = scrollCommodities;
    this.tvChoose = tvChoose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmercommoditiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmercommoditiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_farmercommodities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmercommoditiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chipGroupCommodities;
      // The group holds only the chips the layout declares; adding chips or reading the selection
      // is left to whoever holds the binding.
      ChipGroup chipGroupCommodities = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCommodities == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no missing-id check applies. A root of another
      // type throws ClassCastException here.
      ScrollView scrollCommodities = (ScrollView) rootView;

      id = R.id.tvChoose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      return new FragmentFarmercommoditiesBinding((ScrollView) rootView, chipGroupCommodities,
          scrollCommodities, tvChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
