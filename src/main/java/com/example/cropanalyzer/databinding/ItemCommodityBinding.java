/*
 * Binds the item_commodity layout: a card root whose only required child is a single text view.
 * inflate builds the tree from R.layout.item_commodity and passes the root to bind. bind checks
 * that child by id and throws a NullPointerException naming it if it is absent.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCommodityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final TextView tvCommodityName;

  private ItemCommodityBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull TextView tvCommodityName) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.tvCommodityName = tvCommodityName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityBinding bind(@NonNull View rootView) {
    // cardRoot is the root view itself cast to MaterialCardView, so cardRoot and getRoot return
    // the same object. A root of another type makes this cast throw ClassCastException before any
    // id check.
    MaterialCardView cardRoot = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.tvCommodityName;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      return new ItemCommodityBinding((MaterialCardView) rootView, cardRoot, tvCommodityName);
    }
    // Reached only by a break, with id still holding R.id.tvCommodityName; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
