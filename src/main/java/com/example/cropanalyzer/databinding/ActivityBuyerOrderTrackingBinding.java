/*
 * Binds the buyer order-tracking layout: a ScrollView root holding one Button and seven TextViews,
 * exposed as public final fields. The inflate methods inflate the layout and pass its root to
 * bind, which looks up the eight children one at a time and either builds the binding or throws
 * naming the first absent id. Nothing here fills in text or wires the button; that is left to
 * whoever holds the binding.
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

public final class ActivityBuyerOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBuyerCallDriver;

  @NonNull
  public final TextView txtBuyerDeliveryStatus;

  @NonNull
  public final TextView txtBuyerDriverName;

  @NonNull
  public final TextView txtBuyerOtp;

  @NonNull
  public final TextView txtBuyerVehicle;

  @NonNull
  public final TextView txtFarmerLocation;

  @NonNull
  public final TextView txtFarmerName;

  @NonNull
  public final TextView txtOrderDetails;

  /**
   * Seven parameters share the TextView type, so a swapped argument in the call from bind still
   * compiles but points fields at the wrong views; keep the order matching the field list.
   */
  private ActivityBuyerOrderTrackingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBuyerCallDriver, @NonNull TextView txtBuyerDeliveryStatus,
      @NonNull TextView txtBuyerDriverName, @NonNull TextView txtBuyerOtp,
      @NonNull TextView txtBuyerVehicle, @NonNull TextView txtFarmerLocation,
      @NonNull TextView txtFarmerName, @NonNull TextView txtOrderDetails) {
    this.rootView = rootView;
    this.btnBuyerCallDriver = btnBuyerCallDriver;
    this.txtBuyerDeliveryStatus = txtBuyerDeliveryStatus;
    this.txtBuyerDriverName = txtBuyerDriverName;
    this.txtBuyerOtp = txtBuyerOtp;
    this.txtBuyerVehicle = txtBuyerVehicle;
    this.txtFarmerLocation = txtFarmerLocation;
    this.txtFarmerName = txtFarmerName;
    this.txtOrderDetails = txtOrderDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyerOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root, then added by hand;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_buyer_order_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerOrderTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both txtBuyerOtp and
      // txtFarmerName were absent, only txtBuyerOtp would be reported and the later ones never
      // searched.
      id = R.id.btnBuyerCallDriver;
      Button btnBuyerCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyerCallDriver == null) {
        break missingId;
      }

      id = R.id.txtBuyerDeliveryStatus;
      TextView txtBuyerDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyerDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.txtBuyerDriverName;
      TextView txtBuyerDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyerDriverName == null) {
        break missingId;
      }

      id = R.id.txtBuyerOtp;
      TextView txtBuyerOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyerOtp == null) {
        break missingId;
      }

      id = R.id.txtBuyerVehicle;
      TextView txtBuyerVehicle = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyerVehicle == null) {
        break missingId;
      }

      id = R.id.txtFarmerLocation;
      TextView txtFarmerLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerLocation == null) {
        break missingId;
      }

      id = R.id.txtFarmerName;
      TextView txtFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerName == null) {
        break missingId;
      }

      id = R.id.txtOrderDetails;
      TextView txtOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDetails == null) {
        break missingId;
      }

      // The root must itself be a ScrollView; any other class fails this cast with
      // ClassCastException rather than taking the missing-view path.
      return new ActivityBuyerOrderTrackingBinding((ScrollView) rootView, btnBuyerCallDriver,
          txtBuyerDeliveryStatus, txtBuyerDriverName, txtBuyerOtp, txtBuyerVehicle,
          txtFarmerLocation, txtFarmerName, txtOrderDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
