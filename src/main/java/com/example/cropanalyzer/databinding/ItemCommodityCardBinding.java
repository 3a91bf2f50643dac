/*
 * Gives typed access to the item_commodity_card layout: a card root with an add-to-cart button, a
 * crop image and five text views. The inflate overloads build the tree from
 * R.layout.item_commodity_card and give its root to bind, which fetches the seven children by id
 * in a fixed order. Either every field is set and a binding is returned, or construction stops at
 * the first missing child and a NullPointerException names it.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCommodityCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonAddToCart;

  @NonNull
  public final ImageView imageCrop;

  @NonNull
  public final TextView textCropName;

  @NonNull
  public final TextView textDeliveryDate;

  @NonNull
  public final TextView textExpectedPrice;

  @NonNull
  public final TextView textFarmerLocation;

  @NonNull
  public final TextView textQuantityAvailable;

  private ItemCommodityCardBinding(@NonNull MaterialCardView rootView,
      @NonNull Button buttonAddToCart, @NonNull ImageView imageCrop,
      @NonNull TextView textCropName, @NonNull TextView textDeliveryDate,
      @NonNull TextView textExpectedPrice, @NonNull TextView textFarmerLocation,
      @NonNull TextView textQuantityAvailable) {
    this.rootView = rootView;
    this.buttonAddToCart = buttonAddToCart;
    this.imageCrop = imageCrop;
    this.textCropName = textCropName;
    this.textDeliveryDate = textDeliveryDate;
    this.textExpectedPrice = textExpectedPrice;
    this.textFarmerLocation = textFarmerLocation;
    this.textQuantityAvailable = textQuantityAvailable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself instead of the parent, so bind
    // receives the layout root. The parent is still passed so the card gets layout params suited
    // to it.
    View root = inflater.inflate(R.layout.item_commodity_card, parent, false);
    // Attaching requires a non-null parent; addView appends the card after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. id is
    // reassigned before every lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.button_add_to_cart;
      Button buttonAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCart == null) {
        break missingId;
      }

      id = R.id.image_crop;
      ImageView imageCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageCrop == null) {
        break missingId;
      }

      id = R.id.text_crop_name;
      TextView textCropName = ViewBindings.findChildViewById(rootView, id);
      if (textCropName == null) {
        break missingId;
      }

      id = R.id.text_delivery_date;
      TextView textDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryDate == null) {
        break missingId;
      }

      id = R.id.text_expected_price;
      TextView textExpectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textExpectedPrice == null) {
        break missingId;
      }

      id = R.id.text_farmer_location;
      TextView textFarmerLocation = ViewBindings.findChildViewById(rootView, id);
      if (textFarmerLocation == null) {
        break missingId;
      }

      id = R.id.text_quantity_available;
      TextView textQuantityAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textQuantityAvailable == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only here, after all seven lookups succeed. If the
      // layout root were another type, this throws ClassCastException rather than the
      // NullPointerException below.
      return new ItemCommodityCardBinding((MaterialCardView) rootView, buttonAddToCart, imageCrop,
          textCropName, textDeliveryDate, textExpectedPrice, textFarmerLocation,
          textQuantityAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
