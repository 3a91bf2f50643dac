/*
 * Lets a farmer review one incoming order and either confirm it at a final price or reject it.
 * onCreate takes the signed-in user's id and the order_id extra. loadOrderDetails then reads
 * orders/{farmerId}/user_orders/{orderId}, fills the labels and prefills the price. Confirm and
 * Reject each update that document first, and only after that succeeds do they merge the same
 * fields into buyer_orders/{buyerId}/accepted_orders/{orderId}. buyerId comes only from the loaded
 * document, so a tap before the load finishes skips the buyer copy.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

public class FarmerConfirmOrderActivity extends BaseActivity {

    private TextView tvProduce, tvQuantity, tvBuyerPrice, tvBuyerName, tvBuyerLocation;
    private EditText etFinalPrice;
    private Button btnConfirmOrder, btnRejectOrder;

    /**
     * These ids build the Firestore paths; buyerId stays null until loadOrderDetails reads it.
     */
    private String farmerId;
    private String orderId;
    private String buyerId;

    /**
     * Filled by loadOrderDetails and only displayed; none of these goes into either update.
     */
    private double deliveryCharge = 0.0;
    private double inspectionCharge = 0.0;
    private String buyerDeliveryAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_confirm_order);

        farmerId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        orderId  = getIntent().getStringExtra("order_id");

        tvProduce = findViewById(R.id.tvProduce);
        tvQuantity = findViewById(R.id.tvQuantity);
        tvBuyerPrice = findViewById(R.id.tvBuyerPrice);
        tvBuyerName = findViewById(R.id.tvBuyerName);
        tvBuyerLocation = findViewById(R.id.tvBuyerLocation);
        etFinalPrice = findViewById(R.id.etFinalPrice);
        btnConfirmOrder = findViewById(R.id.btnConfirmOrder);
        btnRejectOrder = findViewById(R.id.btnRejectOrder);

        // The load finishes after the listeners are attached, so the buttons work while the fields
        // may still be empty.
        loadOrderDetails();

        btnConfirmOrder.setOnClickListener(v -> confirmOrder());
        btnRejectOrder.setOnClickListener(v -> rejectOrder());
    }

    private void loadOrderDetails() {

        FirebaseFirestore.getInstance()
                .collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .document(orderId)
                .get()
                .addOnSuccessListener(doc -> {

                    // A missing order closes the screen after the toast, so neither action can run
                    // on it.
                    if (!doc.exists()) {
                        Toast.makeText(this, "Order not found", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    buyerId = doc.getString("buyerId");

                    String produce = doc.getString("produce");
                    Double quantity = doc.getDouble("quantity");
                    String unit = doc.getString("unit");

                    Double buyerPrice = doc.getDouble("buyer_price");
                    String buyerAddress = doc.getString("buyer_delivery_address");

                    // A missing charge reads as null and falls back to 0.0, which shows as
                    // "Delivery ₹0.0".
                    deliveryCharge = doc.getDouble("delivery_charge") != null
                            ? doc.getDouble("delivery_charge") : 0.0;

                    inspectionCharge = doc.getDouble("inspection_charge") != null
                            ? doc.getDouble("inspection_charge") : 0.0;

                    buyerDeliveryAddress = buyerAddress != null ? buyerAddress : "";

                    tvProduce.setText("Produce: " + produce);
                    // Example: quantity 12.0 with unit kg shows "Quantity: 12.0 kg", and a missing
                    // quantity shows 0.
                    tvQuantity.setText("Quantity: " + (quantity != null ? quantity : 0) + " " + unit);

                    tvBuyerPrice.setText(
                            "Buyer Offer: ₹" + (buyerPrice != null ? buyerPrice : 0) +
                                    " | Delivery ₹" + deliveryCharge +
                                    " | Inspection ₹" + inspectionCharge
                    );

                    // The buyer's offer is prefilled, for example 2500.0 as "2500.0", which parses
                    // back unchanged, so confirming without editing accepts that offer.
                    etFinalPrice.setText(buyerPrice != null ? String.valueOf(buyerPrice) : "");

                    tvBuyerName.setText("Buyer ID: " + buyerId);
                    tvBuyerLocation.setText("Delivery: " + buyerDeliveryAddress);
                });
    }

    // ================= CONFIRM =================

    private void confirmOrder() {

        String priceStr = etFinalPrice.getText().toString().trim();
        if (priceStr.isEmpty()) {
            etFinalPrice.setError("Enter final price");
            return;
        }

        // The text must parse as a double; input like "." is refused like an empty price.
        double finalPrice;
        try {
            // Input such as "2,500" throws here and shows the error instead of writing anything.
            finalPrice = Double.parseDouble(priceStr);
        } catch (NumberFormatException e) {
            etFinalPrice.setError("Enter a valid price");
            return;
        }

        // One timestamp is taken so the farmer's copy and the buyer's copy record the same moment.
        Timestamp now = Timestamp.now();

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        Map<String, Object> update = new HashMap<>();
        update.put("status", "CONFIRMED");
        update.put("final_price", finalPrice);
        // The price is stored under two keys with the same value, and delivery starts at
        // DELIVERY_NOT_ASSIGNED.
        update.put("farmerConfirmedPrice", finalPrice);
        update.put("farmerConfirmedAt", now);
        update.put("delivery_status", "DELIVERY_NOT_ASSIGNED");

        // update() needs the document to exist; on failure the toast shows and the screen stays
        // open for another try.
        db.collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .document(orderId)
                .update(update)
                .addOnSuccessListener(unused -> {

                    // The buyer copy uses set with merge, which creates the document if needed and
                    // keeps its other fields. It is not awaited, so the toast and finish happen
                    // whether or not it succeeds.
                    if (buyerId != null) {
                        db.collection("buyer_orders")
                                .document(buyerId)
                                .collection("accepted_orders")
                                .document(orderId)
                                .set(update, SetOptions.merge());
                    }

                    Toast.makeText(this, "Order confirmed successfully", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .addOnFailureListener(e ->
                        Toast.makeText(this, "Failed to confirm order", Toast.LENGTH_SHORT).show()
                );
    }

    // ================= REJECT =================

    private void rejectOrder() {

        Timestamp now = Timestamp.now();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // A rejection writes only the status and its time, leaving any price fields as they were.
        Map<String, Object> update = new HashMap<>();
        update.put("status", "REJECTED");
        update.put("farmerRejectedAt", now);

        db.collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .document(orderId)
                .update(update)
                .addOnSuccessListener(unused -> {

                    if (buyerId != null) {
                        db.collection("buyer_orders")
                                .document(buyerId)
                                .collection("accepted_orders")
                                .document(orderId)
                                .set(update, SetOptions.merge());
                    }

                    Toast.makeText(this, "Order rejected", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .addOnFailureListener(e ->
                        Toast.makeText(this, "Failed to reject order", Toast.LENGTH_SHORT).show()
                );
    }
}
