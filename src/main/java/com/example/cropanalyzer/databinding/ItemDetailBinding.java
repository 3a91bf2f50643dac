/*
 * Exposes the seventeen named views of the item_detail layout, whose root is a CoordinatorLayout:
 * three buttons, a dots container, a nested scroll view, eleven text views and a ViewPager2 for
 * images. Both inflate overloads build the tree from R.layout.item_detail and pass its root to
 * bind. bind looks each view up by id in a fixed order and returns a binding only when all
 * seventeen exist. The first absent id stops the search and is reported in a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cropanalyzer.R;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAcceptOrder;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnWhatsApp;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvNegotiable;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProduce;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvReadyDate;

  @NonNull
  public final TextView tvVariety;

  @NonNull
  public final ViewPager2 viewPagerImages;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ItemDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnAcceptOrder,
      @NonNull Button btnCall, @NonNull Button btnWhatsApp, @NonNull LinearLayout dotsContainer,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView tvAddress,
      @NonNull TextView tvContact, @NonNull TextView tvFarmerName, @NonNull TextView tvNegotiable,
      @NonNull TextView tvNotes, @NonNull TextView tvPrice, @NonNull TextView tvProduce,
      @NonNull TextView tvQuality, @NonNull TextView tvQuantity, @NonNull TextView tvReadyDate,
      @NonNull TextView tvVariety, @NonNull ViewPager2 viewPagerImages) {
    this.rootView = rootView;
    this.btnAcceptOrder = btnAcceptOrder;
    this.btnCall = btnCall;
    this.btnWhatsApp = btnWhatsApp;
    this.dotsContainer = dotsContainer;
    this.nestedScroll = nestedScroll;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvFarmerName = tvFarmerName;
    this.tvNegotiable = tvNegotiable;
    this.tvNotes = tvNotes;
    this.tvPrice = tvPrice;
    this.tvProduce = tvProduce;
    this.tvQuality = tvQuality;
    this.tvQuantity = tvQuantity;
    this.tvReadyDate = tvReadyDate;
    this.tvVariety = tvVariety;
    this.viewPagerImages = viewPagerImages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the CoordinatorLayout itself; if it returned
    // the parent instead, bind would get the wrong root.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // id tracks the id being checked. The labeled block missingId exits to the error path on the
    // first null lookup, and id then still holds that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one is
      // reported. With both tvNotes and tvPrice absent, the message names tvNotes.
      id = R.id.btnAcceptOrder;
      Button btnAcceptOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptOrder == null) {
        break missingId;
      }

      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      Button btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.dotsContainer;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tvNegotiable;
      TextView tvNegotiable = ViewBindings.findChildViewById(rootView, id);
      if (tvNegotiable == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProduce;
      TextView tvProduce = ViewBindings.findChildViewById(rootView, id);
      if (tvProduce == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvReadyDate;
      TextView tvReadyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyDate == null) {
        break missingId;
      }

      id = R.id.tvVariety;
      TextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      id = R.id.viewPagerImages;
      // This is the last of the seventeen checks; passing it means every required view was found.
      ViewPager2 viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all lookups succeed. A root of another
      // type therefore surfaces here as ClassCastException rather than as a missing-id error.
      return new ItemDetailBinding((CoordinatorLayout) rootView, btnAcceptOrder, btnCall,
          btnWhatsApp, dotsContainer, nestedScroll, tvAddress, tvContact, tvFarmerName,
          tvNegotiable, tvNotes, tvPrice, tvProduce, tvQuality, tvQuantity, tvReadyDate,
          tvVariety, viewPagerImages);
    }
    // getResourceName maps the stored int id back to its full resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
