/*
 * Gives typed access to the commodity list and its heading in the fragment_commodity layout, whose
 * root must be a ScrollView. inflate builds the layout and calls bind. bind looks up both views by
 * id and throws a NullPointerException naming the first one that is missing.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class FragmentCommodityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvCommodities;

  @NonNull
  public final TextView tvSelectCommodities;

  private FragmentCommodityBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView rvCommodities, @NonNull TextView tvSelectCommodities) {
    this.rootView = rootView;
    this.rvCommodities = rvCommodities;
    this.tvSelectCommodities = tvSelectCommodities;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's root, not the parent.
    // Attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvCommodities is checked before tvSelectCommodities, so if both are absent the error names
      // rvCommodities.
      id = R.id.rvCommodities;
      RecyclerView rvCommodities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommodities == null) {
        break missingId;
      }

      id = R.id.tvSelectCommodities;
      TextView tvSelectCommodities = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCommodities == null) {
        break missingId;
      }

      // The list gets no adapter here, and the ScrollView cast throws ClassCastException if the
      // layout root is another type.
      return new FragmentCommodityBinding((ScrollView) rootView, rvCommodities, tvSelectCommodities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
