/*
 * Binds the activity_farmer_confirm_order layout, whose root must be a ScrollView, to typed fields
 * for eight child views. The inflate overloads load the layout unattached and pass the root to
 * bind. bind searches for the children one by one in a fixed order. The object is built only if
 * every child exists; otherwise the first missing id is reported in a NullPointerException.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ActivityFarmerConfirmOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast means a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirmOrder;

  @NonNull
  public final Button btnRejectOrder;

  @NonNull
  public final EditText etFinalPrice;

  @NonNull
  public final TextView tvBuyerLocation;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvBuyerPrice;

  @NonNull
  public final TextView tvProduce;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private, so the only way in is bind, which guarantees every argument is non-null.
   */
  private ActivityFarmerConfirmOrderBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirmOrder, @NonNull Button btnRejectOrder,
      @NonNull EditText etFinalPrice, @NonNull TextView tvBuyerLocation,
      @NonNull TextView tvBuyerName, @NonNull TextView tvBuyerPrice, @NonNull TextView tvProduce,
      @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btnConfirmOrder = btnConfirmOrder;
    this.btnRejectOrder = btnRejectOrder;
    this.etFinalPrice = etFinalPrice;
    this.tvBuyerLocation = tvBuyerLocation;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPrice = tvBuyerPrice;
    this.tvProduce = tvProduce;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and is attached
   * to nothing.
   */
  @NonNull
  public static ActivityFarmerConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmerConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's top view and a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_farmer_confirm_order, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmerConfirmOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first view not found. Example:
    // if tvBuyerName is absent, the two buttons and etFinalPrice are found, id becomes
    // R.id.tvBuyerName, and that name is reported.
    missingId: {
      id = R.id.btnConfirmOrder;
      Button btnConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOrder == null) {
        break missingId;
      }

      id = R.id.btnRejectOrder;
      Button btnRejectOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectOrder == null) {
        break missingId;
      }

      id = R.id.etFinalPrice;
      // The assignment casts the result to EditText. A view with this id of another type throws
      // ClassCastException instead of breaking out.
      EditText etFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (etFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyerLocation;
      TextView tvBuyerLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerLocation == null) {
        break missingId;
      }

      id = R.id.tvBuyerName;
      TextView tvBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerName == null) {
        break missingId;
      }

      id = R.id.tvBuyerPrice;
      TextView tvBuyerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerPrice == null) {
        break missingId;
      }

      id = R.id.tvProduce;
      TextView tvProduce = ViewBindings.findChildViewById(rootView, id);
      if (tvProduce == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityFarmerConfirmOrderBinding((ScrollView) rootView, btnConfirmOrder,
          btnRejectOrder, etFinalPrice, tvBuyerLocation, tvBuyerName, tvBuyerPrice, tvProduce,
          tvQuantity);
    }
    // getResourceName converts the numeric id into its full resource name. Only one missing view
    // is ever reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
