/*
 * Wraps the recent-order card layout and gives typed access to its thumbnail image and nine text
 * views for order id, produce, variety, quantity with unit, amount, status, contact, address and
 * timestamp. Both inflate overloads funnel into bind, which looks up all ten children by ID inside
 * a labeled block and calls the private constructor only once every lookup has succeeded. The root
 * must be a CardView; the cast at construction throws ClassCastException otherwise.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ItemRecentOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvProduce;

  @NonNull
  public final TextView tvQtyUnit;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvVariety;

  private ItemRecentOrderBinding(@NonNull CardView rootView, @NonNull ImageView ivThumb,
      @NonNull TextView tvAddress, @NonNull TextView tvAmount, @NonNull TextView tvContact,
      @NonNull TextView tvOrderId, @NonNull TextView tvProduce, @NonNull TextView tvQtyUnit,
      @NonNull TextView tvStatus, @NonNull TextView tvTimestamp, @NonNull TextView tvVariety) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvContact = tvContact;
    this.tvOrderId = tvOrderId;
    this.tvProduce = tvProduce;
    this.tvQtyUnit = tvQtyUnit;
    this.tvStatus = tvStatus;
    this.tvTimestamp = tvTimestamp;
    this.tvVariety = tvVariety;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the view is attached by the explicit addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentOrderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and reaches the throw below; the block
    // cannot finish normally because it ends in a return.
    missingId: {
      // Lookups go in alphabetical order of ID name, ivThumb first and tvVariety last; id is
      // updated before each search, so a layout lacking both tvAmount and tvStatus reports
      // tvAmount.
      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvProduce;
      TextView tvProduce = ViewBindings.findChildViewById(rootView, id);
      if (tvProduce == null) {
        break missingId;
      }

      id = R.id.tvQtyUnit;
      TextView tvQtyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyUnit == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvVariety;
      TextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      return new ItemRecentOrderBinding((CardView) rootView, ivThumb, tvAddress, tvAmount,
          tvContact, tvOrderId, tvProduce, tvQtyUnit, tvStatus, tvTimestamp, tvVariety);
    }
    // getResourceName turns the numeric ID into its qualified package:type/name form for the
    // message; this call itself throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
