/*
 * Holds typed references to the views of the item_cart layout: a card root with a remove button,
 * an image and three text views. Both inflate overloads build the tree from R.layout.item_cart and
 * pass its root to bind. bind fetches each child by id and returns a binding whose fields are all
 * non-null, or throws naming the first id it could not find. Callers read the public fields and
 * use getRoot to place the card.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final ImageView imageCartItem;

  @NonNull
  public final TextView textCartItemLocation;

  @NonNull
  public final TextView textCartItemName;

  @NonNull
  public final TextView textCartItemPrice;

  private ItemCartBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton buttonRemove,
      @NonNull ImageView imageCartItem, @NonNull TextView textCartItemLocation,
      @NonNull TextView textCartItemName, @NonNull TextView textCartItemPrice) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.imageCartItem = imageCartItem;
    this.textCartItemLocation = textCartItemLocation;
    this.textCartItemName = textCartItemName;
    this.textCartItemPrice = textCartItemPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is left unattached and gets no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params that suit that
    // container. Passing false makes the inflater return the inflated root itself rather than the
    // parent, which is the root bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. For
    // example, if image_cart_item is absent, button_remove has already passed and the message
    // names image_cart_item.
    missingId: {
      id = R.id.button_remove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.image_cart_item;
      ImageView imageCartItem = ViewBindings.findChildViewById(rootView, id);
      if (imageCartItem == null) {
        break missingId;
      }

      id = R.id.text_cart_item_location;
      TextView textCartItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (textCartItemLocation == null) {
        break missingId;
      }

      id = R.id.text_cart_item_name;
      TextView textCartItemName = ViewBindings.findChildViewById(rootView, id);
      if (textCartItemName == null) {
        break missingId;
      }

      id = R.id.text_cart_item_price;
      TextView textCartItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCartItemPrice == null) {
        break missingId;
      }

      return new ItemCartBinding((MaterialCardView) rootView, buttonRemove, imageCartItem,
          textCartItemLocation, textCartItemName, textCartItemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
