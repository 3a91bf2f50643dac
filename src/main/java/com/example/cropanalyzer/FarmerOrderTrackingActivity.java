/*
 * Shows a farmer the tracking details of one of their orders, read once from Firestore at
 * orders/{signed-in uid}/user_orders/{order_id extra}. onCreate binds the views, checks that a
 * user is signed in and that an order ID was passed, and only then starts the fetch. bindData
 * fills the text views from the snapshot and stores the driver's phone in driverPhone, which the
 * call button reads later to open the dialer. If the fetch fails or the document is missing, only
 * a toast appears and the views keep their layout text.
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

public class FarmerOrderTrackingActivity extends BaseActivity {

    TextView txtOrderSummary, txtPickupTime,
            txtBuyerName, txtBuyerLocation,
            txtDriverName, txtVehicle,
            txtFarmerOtp, txtDeliveryStatus;

    Button btnCallDriver;

    String orderId, farmerId;
    /**
     * Starts empty, so a tap on the call button before bindData runs, or on an order with no
     * delivery.agent_phone, shows a toast instead of dialing.
     */
    String driverPhone = "";

    FirebaseFirestore db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_order_tracking);

        txtOrderSummary  = findViewById(R.id.txtOrderSummary);
        txtPickupTime    = findViewById(R.id.txtPickupTime);
        txtBuyerName     = findViewById(R.id.txtBuyerName);
        txtBuyerLocation = findViewById(R.id.txtBuyerLocation);
        txtDriverName    = findViewById(R.id.txtDriverName);
        txtVehicle       = findViewById(R.id.txtVehicle);
        txtFarmerOtp     = findViewById(R.id.txtFarmerOtp);
        txtDeliveryStatus= findViewById(R.id.txtDeliveryStatus);
        btnCallDriver    = findViewById(R.id.btnCallDriver);

        db = FirebaseFirestore.getInstance();

        // Get order ID only
        orderId = getIntent().getStringExtra("order_id");

        // Checked before the UID is read, because calling getUid() on a null user would throw; the
        // activity closes instead.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Toast.makeText(this, "User not logged in", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // THIS is the farmer UID
        farmerId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Both IDs form the document path in loadOrderDetails, so the fetch starts only once both
        // are known.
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
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            intent.setData(Uri.parse("tel:" + driverPhone));
            startActivity(intent);
        });
    }

    private void loadOrderDetails() {
        db.collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .document(orderId)
                .get()
                .addOnSuccessListener(this::bindData)
                .addOnFailureListener(e ->
                        Toast.makeText(this, "Failed to load order", Toast.LENGTH_SHORT).show()
                );
    }

    private void bindData(DocumentSnapshot doc) {
        // A missing document returns early and leaves every view and driverPhone unchanged.
        if (!doc.exists()) {
            Toast.makeText(this, "Order not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Order summary
        String produce = safeString(doc.get("produce"));
        String qty     = safeString(doc.get("quantity"));
        String unit    = safeString(doc.get("unit"));
        // For produce Onion, quantity 50 and unit kg this reads "Onion • 50 kg"; a missing field
        // becomes an empty string, not "null".
        txtOrderSummary.setText(produce + " \u2022 " + qty + " " + unit);

        // Pickup time
        String pickupTime = safeString(doc.get("delivery.pickup_time"));
        // The dotted name reads pickup_time from inside the nested delivery map, as the other
        // delivery.* reads below do; an absent value shows the not-confirmed text.
        if (pickupTime.isEmpty()) {
            txtPickupTime.setText("Pickup: Not confirmed yet");
        } else {
            txtPickupTime.setText("Pickup: " + pickupTime);
        }

        // Buyer info
        txtBuyerName.setText("Buyer: " + safeString(doc.get("buyer_name")));
        txtBuyerLocation.setText("Delivery Location: " +
                safeString(doc.get("buyer_delivery_address")));

        // Driver info (from delivery map)
        txtDriverName.setText("Name: " +
                safeString(doc.get("delivery.agent_name")));

        txtVehicle.setText("Vehicle: " +
                safeString(doc.get("delivery.vehicle_number")));

        // Kept in a field so that the click listener set in onCreate dials the number loaded here.
        this.driverPhone = safeString(doc.get("delivery.agent_phone"));

        // OTP
        Object otpObj = doc.get("delivery.farmerOtp");
        // Any stored type is shown in its string form, so the number 4821 shows as "4821"; only an
        // absent value shows "----".
        String otpStr = otpObj != null ? String.valueOf(otpObj) : "----";
        txtFarmerOtp.setText(otpStr);

        // Status
        String status = safeString(doc.get("delivery_status"));
        txtDeliveryStatus.setText("Status: " + formatStatus(status));
    }

    private String safeString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /**
     * Maps the known status codes to labels; an empty status gives "UNKNOWN", and any other code
     * has its underscores turned into spaces, so "IN_TRANSIT" becomes "IN TRANSIT".
     */
    private String formatStatus(String status) {
        if (status == null || status.isEmpty()) return "UNKNOWN";
        switch (status) {
            case "DELIVERY_NOT_ASSIGNED": return "Delivery Not Assigned";
            case "DRIVER_ASSIGNED": return "Driver Assigned";
            case "PICKUP_OTP_PENDING": return "Waiting for Pickup";
            case "PICKED_UP": return "Picked Up";
            case "OUT_FOR_DELIVERY": return "Out for Delivery";
            case "DELIVERED": return "Delivered";
            default: return status.replace("_", " ");
        }
    }
}
