/*
 * Wraps the item_mandi_rate layout: a LinearLayout root with two text views, tvCommodity and
 * tvPrice. inflate builds the tree from R.layout.item_mandi_rate and passes the root to bind,
 * which looks up tvCommodity, then tvPrice. If tvCommodity is missing, the exception names it even
 * when tvPrice is missing too.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ItemMandiRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvPrice;

  private ItemMandiRateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommodity,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvCommodity = tvCommodity;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMandiRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMandiRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mandi_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMandiRateBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id whose lookup returned null, which the error path turns
    // into a resource name.
    missingId: {
      id = R.id.tvCommodity;
      TextView tvCommodity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodity == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemMandiRateBinding((LinearLayout) rootView, tvCommodity, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
