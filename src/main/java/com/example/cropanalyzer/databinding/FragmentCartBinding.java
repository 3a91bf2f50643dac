/*
 * Wraps the fragment_cart layout's checkout button, summary card, empty-cart panel, item list and
 * count, subtotal and total texts as typed fields. inflate creates the tree and passes its root to
 * bind. bind resolves each view by id in a fixed order and throws, naming the first id it cannot
 * find. The root must be a CoordinatorLayout. Nothing here fills the texts, toggles the empty
 * panel or sets the list's adapter; callers do that through the fields.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonCheckout;

  @NonNull
  public final MaterialCardView cardSummary;

  /**
   * bind requires both this panel and the item list to exist, so switching between them has to be
   * done through visibility, not by leaving one out of the layout.
   */
  @NonNull
  public final LinearLayout layoutEmptyCart;

  @NonNull
  public final RecyclerView recyclerCartItems;

  @NonNull
  public final TextView textCartCount;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textTotal;

  private FragmentCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonCheckout, @NonNull MaterialCardView cardSummary,
      @NonNull LinearLayout layoutEmptyCart, @NonNull RecyclerView recyclerCartItems,
      @NonNull TextView textCartCount, @NonNull TextView textSubtotal, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.buttonCheckout = buttonCheckout;
    this.cardSummary = cardSummary;
    this.layoutEmptyCart = layoutEmptyCart;
    this.recyclerCartItems = recyclerCartItems;
    this.textCartCount = textCartCount;
    this.textSubtotal = textSubtotal;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root rather than the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after the block can name whichever view was
    // missing.
    missingId: {
      // Resource ids here are snake_case, such as button_checkout, while the fields are camelCase,
      // so search the layout by the id name, not the field name.
      id = R.id.button_checkout;
      Button buttonCheckout = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckout == null) {
        break missingId;
      }

      id = R.id.card_summary;
      MaterialCardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.layout_empty_cart;
      LinearLayout layoutEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCart == null) {
        break missingId;
      }

      id = R.id.recycler_cart_items;
      RecyclerView recyclerCartItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCartItems == null) {
        break missingId;
      }

      id = R.id.text_cart_count;
      TextView textCartCount = ViewBindings.findChildViewById(rootView, id);
      if (textCartCount == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; otherwise ClassCastException is
      // thrown after all seven lookups have succeeded.
      return new FragmentCartBinding((CoordinatorLayout) rootView, buttonCheckout, cardSummary,
          layoutEmptyCart, recyclerCartItems, textCartCount, textSubtotal, textTotal);
    }
    // For example, with no text_total in the layout, id is left at R.id.text_total and the
    // NullPointerException message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
