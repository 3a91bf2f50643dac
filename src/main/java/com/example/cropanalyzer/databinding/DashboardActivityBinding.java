/*
 * Gives typed access to the dashboard_activity layout: a ScrollView root containing a RecyclerView
 * and five TextViews. The inflate methods create that layout and pass its root to bind, and bind
 * also accepts a root inflated elsewhere. bind finds each child by id in the order the fields are
 * declared and builds the instance only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class DashboardActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Only the RecyclerView itself is found here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerRecentOrders;

  @NonNull
  public final TextView tvCompletedOrders;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvPendingOrders;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalOrders;

  private DashboardActivityBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView recyclerRecentOrders, @NonNull TextView tvCompletedOrders,
      @NonNull TextView tvFarmerName, @NonNull TextView tvPendingOrders,
      @NonNull TextView tvTotalEarnings, @NonNull TextView tvTotalOrders) {
    this.rootView = rootView;
    this.recyclerRecentOrders = recyclerRecentOrders;
    this.tvCompletedOrders = tvCompletedOrders;
    this.tvFarmerName = tvFarmerName;
    this.tvPendingOrders = tvPendingOrders;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalOrders = tvTotalOrders;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ScrollView root is returned rather than parent; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dashboard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Searched first, so if it and any of the TextViews are missing, the message names
      // recyclerRecentOrders.
      id = R.id.recyclerRecentOrders;
      RecyclerView recyclerRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentOrders == null) {
        break missingId;
      }

      id = R.id.tvCompletedOrders;
      TextView tvCompletedOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedOrders == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tvPendingOrders;
      TextView tvPendingOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrders == null) {
        break missingId;
      }

      id = R.id.tvTotalEarnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tvTotalOrders;
      TextView tvTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrders == null) {
        break missingId;
      }

      // The five TextView arguments must stay aligned with the constructor's order, or views such
      // as tvPendingOrders and tvTotalEarnings would be swapped without a compile error; the
      // ScrollView cast runs only after every lookup has succeeded.
      return new DashboardActivityBinding((ScrollView) rootView, recyclerRecentOrders,
          tvCompletedOrders, tvFarmerName, tvPendingOrders, tvTotalEarnings, tvTotalOrders);
    }
    // id holds the last value assigned before the break, which is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
