/*
 * Shows the tracking details of one accepted order for the signed-in buyer. onCreate binds the
 * views and reads "order_id" from the launching intent. It finishes early when no user is signed
 * in or the id is missing, and otherwise calls loadOrderDetails. That method fetches
 * buyer_orders/{uid}/accepted_orders/{orderId} once and hands the snapshot to bindData, which
 * fills the text views and caches the driver's phone in driverPhone. The call button reads
 * driverPhone when tapped.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class BuyerOrderTrackingActivity extends BaseActivity {

    TextView txtOrderDetails, txtFarmerName, txtFarmerLocation;
    TextView txtDriverName, txtVehicle, txtBuyerOtp, txtDeliveryStatus;
    Button btnCallDriver;

    FirebaseFirestore db;
    String buyerId;
    String orderId;
    /**
     * Stays empty until bindData stores delivery.agent_phone, so a tap on the call button before
     * the fetch succeeds shows a toast instead of opening the dialer.
     */
    String driverPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order_tracking);

        txtOrderDetails = findViewById(R.id.txtOrderDetails);
        txtFarmerName = findViewById(R.id.txtFarmerName);
        txtFarmerLocation = findViewById(R.id.txtFarmerLocation);

        txtDriverName = findViewById(R.id.txtBuyerDriverName);
        txtVehicle = findViewById(R.id.txtBuyerVehicle);
        txtBuyerOtp = findViewById(R.id.txtBuyerOtp);
        txtDeliveryStatus = findViewById(R.id.txtBuyerDeliveryStatus);
        btnCallDriver = findViewById(R.id.btnBuyerCallDriver);

        db = FirebaseFirestore.getInstance();

        orderId = getIntent().getStringExtra("order_id");

        // Both checks run before any Firestore call and end with finish(), so loadOrderDetails can
        // rely on buyerId and orderId being set and non-empty.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Toast.makeText(this, "User not logged in", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        buyerId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        if (orderId == null || orderId.isEmpty()) {
            Toast.makeText(this, "Invalid order ID", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        loadOrderDetails();

        btnCallDriver.setOnClickListener(v -> {
            if (driverPhone == null || driverPhone.isEmpty()) {
                Toast.makeText(this, "Driver phone not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + driverPhone));
            startActivity(intent);
        });
    }

    private void loadOrderDetails() {
        // A single get rather than a snapshot listener, so status or driver changes made after the
        // screen opens are not shown until it is opened again.
        db.collection("buyer_orders")
                .document(buyerId)
                .collection("accepted_orders")
                .document(orderId)
                .get()
                .addOnSuccessListener(this::bindData)
                .addOnFailureListener(e ->
                        Toast.makeText(this, "Failed to load order", Toast.LENGTH_SHORT).show());
    }

    private void bindData(DocumentSnapshot doc) {
        if (!doc.exists()) {
            Toast.makeText(this, "Order not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // safeString turns absent fields into "", so a document missing quantity renders as e.g.
        // "Wheat •  kg".
        String produce = safeString(doc.get("produce"));
        String qty = safeString(doc.get("quantity"));
        String unit = safeString(doc.get("unit"));

        txtOrderDetails.setText(produce + " • " + qty + " " + unit);

        txtFarmerName.setText(safeString(doc.get("farmer_name")));
        txtFarmerLocation.setText(safeString(doc.get("farmer_location")));

        // driver details
        txtDriverName.setText("Name: " + safeString(doc.get("delivery.agent_name")));
        txtVehicle.setText("Vehicle: " + safeString(doc.get("delivery.vehicle_number")));
        driverPhone = safeString(doc.get("delivery.agent_phone"));

        String status = safeString(doc.get("status"));

        Object otpObj = doc.get("delivery.buyerOtp");
        // A missing OTP shows "----"; a numeric OTP such as 4821 is rendered as "4821" through
        // String.valueOf.
        String otpStr = (otpObj != null) ? String.valueOf(otpObj) : "----";

        // Any other status, including an absent one (""), hides the OTP behind the placeholder
        // text.
        if ("SHIPPED".equals(status) || "DELIVERED".equals(status)) {
            txtBuyerOtp.setText(otpStr);   // show OTP only after goods on the way / already at buyer
        } else {
            txtBuyerOtp.setText("Available after dispatch");
        }

        txtDeliveryStatus.setText("Status: " + formatStatus(status));
    }

    private String safeString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /**
     * Known codes get fixed labels; any other code has every underscore replaced by a space, e.g.
     * "OUT_FOR_DELIVERY" becomes "OUT FOR DELIVERY". bindData passes "" for a missing status,
     * which yields "UNKNOWN".
     */
    private String formatStatus(String status) {
        if (status == null || status.isEmpty()) return "UNKNOWN";

        switch (status) {
            case "DELIVERY_NOT_ASSIGNED":
                return "Delivery Not Assigned";
            case "ASSIGNED":
                return "Driver Assigned";
            case "SHIPPED":
                return "Picked Up from Farmer";
            case "DELIVERED":
                return "Delivered";
            default:
                return status.replace("_", " ");
        }
    }
}
