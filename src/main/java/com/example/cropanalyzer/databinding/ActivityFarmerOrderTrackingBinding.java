/*
 * Binds the activity_farmer_order_tracking layout, whose root must be a ScrollView, to typed
 * fields for nine child views. Both inflate overloads load the layout unattached and hand the root
 * to bind. bind looks up one Button and eight TextViews in a fixed order and calls the private
 * constructor only if all are found. The first missing view instead produces a
 * NullPointerException carrying its resource name.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ActivityFarmerOrderTrackingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast to ScrollView means another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCallDriver;

  @NonNull
  public final TextView txtBuyerLocation;

  @NonNull
  public final TextView txtBuyerName;

  @NonNull
  public final TextView txtDeliveryStatus;

  @NonNull
  public final TextView txtDriverName;

  @NonNull
  public final TextView txtFarmerOtp;

  @NonNull
  public final TextView txtOrderSummary;

  @NonNull
  public final TextView txtPickupTime;

  @NonNull
  public final TextView txtVehicle;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityFarmerOrderTrackingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCallDriver, @NonNull TextView txtBuyerLocation,
      @NonNull TextView txtBuyerName, @NonNull TextView txtDeliveryStatus,
      @NonNull TextView txtDriverName, @NonNull TextView txtFarmerOtp,
      @NonNull TextView txtOrderSummary, @NonNull TextView txtPickupTime,
      @NonNull TextView txtVehicle) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.txtBuyerLocation = txtBuyerLocation;
    this.txtBuyerName = txtBuyerName;
    this.txtDeliveryStatus = txtDeliveryStatus;
    this.txtDriverName = txtDriverName;
    this.txtFarmerOtp = txtFarmerOtp;
    this.txtOrderSummary = txtOrderSummary;
    this.txtPickupTime = txtPickupTime;
    this.txtVehicle = txtVehicle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params, no attachment.
   */
  @NonNull
  public static ActivityFarmerOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmerOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so root is the layout's own top view. A non-null parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.activity_farmer_order_tracking, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmerOrderTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so on break id names the first view that was not
    // found. Example: if txtFarmerOtp is absent, btnCallDriver and the next four text views are
    // found, then id holds R.id.txtFarmerOtp and the message names it.
    missingId: {
      id = R.id.btnCallDriver;
      // The assignment casts the result to Button. A view with this id of another type throws
      // ClassCastException rather than taking the missing-id path.
      Button btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.txtBuyerLocation;
      TextView txtBuyerLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyerLocation == null) {
        break missingId;
      }

      id = R.id.txtBuyerName;
      TextView txtBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyerName == null) {
        break missingId;
      }

      id = R.id.txtDeliveryStatus;
      TextView txtDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.txtDriverName;
      TextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverName == null) {
        break missingId;
      }

      id = R.id.txtFarmerOtp;
      TextView txtFarmerOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerOtp == null) {
        break missingId;
      }

      id = R.id.txtOrderSummary;
      TextView txtOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderSummary == null) {
        break missingId;
      }

      id = R.id.txtPickupTime;
      TextView txtPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupTime == null) {
        break missingId;
      }

      id = R.id.txtVehicle;
      TextView txtVehicle = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every constructor argument
      // is set.
      return new ActivityFarmerOrderTrackingBinding((ScrollView) rootView, btnCallDriver,
          txtBuyerLocation, txtBuyerName, txtDeliveryStatus, txtDriverName, txtFarmerOtp,
          txtOrderSummary, txtPickupTime, txtVehicle);
    }
    // The id is turned into its full resource name for the message. Later views are not checked
    // once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
