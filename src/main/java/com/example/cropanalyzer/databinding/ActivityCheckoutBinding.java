/*
 * Binds the checkout layout: a RelativeLayout root with an app bar and toolbar, product image and
 * text rows, fee and total TextViews, two radio buttons with their LinearLayout rows, an address
 * change control and a pay button. Either inflate method inflates the layout and passes its root
 * to bind, which locates all twenty-one children in a fixed order and throws on the first one
 * absent, so a returned binding never has a null field. The binding only finds views; no prices,
 * totals or selection state are set here.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomActionContainer;

  /**
   * Typed as TextView rather than a button class, so any TextView subclass under this id in XML,
   * including Button and MaterialButton, binds without a cast error; only TextView and View
   * methods are reachable without casting.
   */
  @NonNull
  public final TextView btnChangeAddress;

  @NonNull
  public final MaterialButton btnPayNow;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout layoutCOD;

  @NonNull
  public final LinearLayout layoutUPI;

  /**
   * radioCOD and radioUPI are bound as separate RadioButtons; nothing in this class links their
   * checked states, so any mutual exclusion depends on the layout or the caller.
   */
  @NonNull
  public final RadioButton radioCOD;

  @NonNull
  public final RadioButton radioUPI;

  /**
   * This is the AndroidX Toolbar; a platform android.widget.Toolbar under the same id would fail
   * the implicit cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDeliveryFee;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtItemTotal;

  @NonNull
  public final TextView txtPlatformFee;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductVariant;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final TextView txtViewDetails;

  /**
   * Twenty-one views, twelve of them TextViews, pass through positionally; the call in bind must
   * list arguments in this exact order, since a swapped pair of same-typed views compiles and
   * silently points fields at the wrong text.
   */
  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomActionContainer,
      @NonNull TextView btnChangeAddress, @NonNull MaterialButton btnPayNow,
      @NonNull ImageView imgProduct, @NonNull LinearLayout layoutCOD,
      @NonNull LinearLayout layoutUPI, @NonNull RadioButton radioCOD, @NonNull RadioButton radioUPI,
      @NonNull Toolbar toolbar, @NonNull TextView txtAddress, @NonNull TextView txtDeliveryFee,
      @NonNull TextView txtDeliveryTime, @NonNull TextView txtItemTotal,
      @NonNull TextView txtPlatformFee, @NonNull TextView txtPrice, @NonNull TextView txtProductName,
      @NonNull TextView txtProductVariant, @NonNull TextView txtQuantity,
      @NonNull TextView txtTotalAmount, @NonNull TextView txtViewDetails) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomActionContainer = bottomActionContainer;
    this.btnChangeAddress = btnChangeAddress;
    this.btnPayNow = btnPayNow;
    this.imgProduct = imgProduct;
    this.layoutCOD = layoutCOD;
    this.layoutUPI = layoutUPI;
    this.radioCOD = radioCOD;
    this.radioUPI = radioUPI;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.txtDeliveryFee = txtDeliveryFee;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtItemTotal = txtItemTotal;
    this.txtPlatformFee = txtPlatformFee;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtProductVariant = txtProductVariant;
    this.txtQuantity = txtQuantity;
    this.txtTotalAmount = txtTotalAmount;
    this.txtViewDetails = txtViewDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent builds layout params for the root, so its layout_ attributes
    // from XML go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; addView then attaches it,
    // throwing NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the exception code below with id still set
    // to the id that was being searched.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns a generic type, so each assignment casts implicitly: a view of
      // the wrong class under an id throws ClassCastException instead of breaking out with a
      // missing-view message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomActionContainer;
      LinearLayout bottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.btnChangeAddress;
      TextView btnChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAddress == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      MaterialButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      // Example: if layoutCOD and txtQuantity were both missing, the search stops here, the
      // message names only layoutCOD, and no later id is searched.
      id = R.id.layoutCOD;
      LinearLayout layoutCOD = ViewBindings.findChildViewById(rootView, id);
      if (layoutCOD == null) {
        break missingId;
      }

      id = R.id.layoutUPI;
      LinearLayout layoutUPI = ViewBindings.findChildViewById(rootView, id);
      if (layoutUPI == null) {
        break missingId;
      }

      id = R.id.radioCOD;
      RadioButton radioCOD = ViewBindings.findChildViewById(rootView, id);
      if (radioCOD == null) {
        break missingId;
      }

      id = R.id.radioUPI;
      RadioButton radioUPI = ViewBindings.findChildViewById(rootView, id);
      if (radioUPI == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDeliveryFee;
      TextView txtDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryFee == null) {
        break missingId;
      }

      id = R.id.txtDeliveryTime;
      TextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.txtItemTotal;
      TextView txtItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTotal == null) {
        break missingId;
      }

      id = R.id.txtPlatformFee;
      TextView txtPlatformFee = ViewBindings.findChildViewById(rootView, id);
      if (txtPlatformFee == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductVariant;
      TextView txtProductVariant = ViewBindings.findChildViewById(rootView, id);
      if (txtProductVariant == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtViewDetails;
      TextView txtViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDetails == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; another top-level class throws
      // ClassCastException here after all children were found.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, appBarLayout,
          bottomActionContainer, btnChangeAddress, btnPayNow, imgProduct, layoutCOD, layoutUPI,
          radioCOD, radioUPI, toolbar, txtAddress, txtDeliveryFee, txtDeliveryTime, txtItemTotal,
          txtPlatformFee, txtPrice, txtProductName, txtProductVariant, txtQuantity, txtTotalAmount,
          txtViewDetails);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
