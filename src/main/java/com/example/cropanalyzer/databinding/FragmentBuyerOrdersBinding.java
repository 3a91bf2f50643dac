/*
 * Binds the fragment_buyer_orders layout, a LinearLayout holding a RecyclerView and two TextViews,
 * to typed fields. inflate creates the tree and passes its root to bind, which requires all three
 * children before constructing the binding and throws, naming the missing id, otherwise.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class FragmentBuyerOrdersBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type instead of ScrollView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerBuyerOrders;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private FragmentBuyerOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerBuyerOrders, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerBuyerOrders = recyclerBuyerOrders;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyerOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyerOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_buyer_orders, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyerOrdersBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out of the block with id set to that child's id.
    missingId: {
      id = R.id.recyclerBuyerOrders;
      RecyclerView recyclerBuyerOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBuyerOrders == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentBuyerOrdersBinding((LinearLayout) rootView, recyclerBuyerOrders, tvEmpty,
          tvTitle);
    }
    // For an absent tvEmpty, the message names id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
