/*
 * Binds the buyer's accept-order screen to typed references: two buttons, an inspection checkbox,
 * price and address inputs, and eight text views for farmer details and charges. inflate builds
 * the view tree from activity_buyer_accept_order and passes it on to bind. bind looks up thirteen
 * ids in declaration order and either returns a binding with all of them set or throws on the
 * first absent one. The fields are final and public, assigned once by the private constructor, so
 * they keep pointing at the same views for the binding's whole life.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ActivityBuyerAcceptOrderBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout, exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSelectLocation;

  @NonNull
  public final Button btnSendToFarmer;

  @NonNull
  public final CheckBox cbInspection;

  @NonNull
  public final EditText etBuyerPrice;

  @NonNull
  public final EditText etDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvFarmerContact;

  @NonNull
  public final TextView tvFarmerLocation;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvInspectionCharge;

  @NonNull
  public final TextView tvItemTotal;

  @NonNull
  public final TextView tvOrderSummary;

  /**
   * Private, so an instance exists only after bind has found all thirteen views and the root has
   * passed the ScrollView cast.
   */
  private ActivityBuyerAcceptOrderBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSelectLocation, @NonNull Button btnSendToFarmer,
      @NonNull CheckBox cbInspection, @NonNull EditText etBuyerPrice,
      @NonNull EditText etDeliveryAddress, @NonNull TextView tvDeliveryCharge,
      @NonNull TextView tvFarmerContact, @NonNull TextView tvFarmerLocation,
      @NonNull TextView tvFarmerName, @NonNull TextView tvGrandTotal,
      @NonNull TextView tvInspectionCharge, @NonNull TextView tvItemTotal,
      @NonNull TextView tvOrderSummary) {
    this.rootView = rootView;
    this.btnSelectLocation = btnSelectLocation;
    this.btnSendToFarmer = btnSendToFarmer;
    this.cbInspection = cbInspection;
    this.etBuyerPrice = etBuyerPrice;
    this.etDeliveryAddress = etDeliveryAddress;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvFarmerContact = tvFarmerContact;
    this.tvFarmerLocation = tvFarmerLocation;
    this.tvFarmerName = tvFarmerName;
    this.tvGrandTotal = tvGrandTotal;
    this.tvInspectionCharge = tvInspectionCharge;
    this.tvItemTotal = tvItemTotal;
    this.tvOrderSummary = tvOrderSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyerAcceptOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the result free to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerAcceptOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs; parent, when
    // given, only shapes layout params. Attaching afterwards with attachToParent true calls
    // addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_buyer_accept_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerAcceptOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up. For example, if the layout lacked tvGrandTotal, the
    // nine lookups before it would succeed, id would be R.id.tvGrandTotal when the null check
    // breaks, and no later id would be tried.
    missingId: {
      id = R.id.btnSelectLocation;
      Button btnSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLocation == null) {
        break missingId;
      }

      id = R.id.btnSendToFarmer;
      Button btnSendToFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToFarmer == null) {
        break missingId;
      }

      id = R.id.cbInspection;
      CheckBox cbInspection = ViewBindings.findChildViewById(rootView, id);
      if (cbInspection == null) {
        break missingId;
      }

      id = R.id.etBuyerPrice;
      EditText etBuyerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etBuyerPrice == null) {
        break missingId;
      }

      id = R.id.etDeliveryAddress;
      EditText etDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCharge;
      TextView tvDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.tvFarmerContact;
      TextView tvFarmerContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerContact == null) {
        break missingId;
      }

      id = R.id.tvFarmerLocation;
      TextView tvFarmerLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerLocation == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvInspectionCharge;
      TextView tvInspectionCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionCharge == null) {
        break missingId;
      }

      id = R.id.tvItemTotal;
      TextView tvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotal == null) {
        break missingId;
      }

      id = R.id.tvOrderSummary;
      TextView tvOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummary == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root that is not a ScrollView throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityBuyerAcceptOrderBinding((ScrollView) rootView, btnSelectLocation,
          btnSendToFarmer, cbInspection, etBuyerPrice, etDeliveryAddress, tvDeliveryCharge,
          tvFarmerContact, tvFarmerLocation, tvFarmerName, tvGrandTotal, tvInspectionCharge,
          tvItemTotal, tvOrderSummary);
    }
    // Entered only through a break; resolves the stored id to its resource name so the
    // NullPointerException says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
