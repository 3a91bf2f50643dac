/*
 * Farmer home screen that greets the signed-in farmer, lists their orders, and shows summary
 * counts and earnings. onCreate builds the views and an adapter over orderList, then
 * fetchFirebaseUser loads the profile from Firestore. Once that load succeeds or fails,
 * fetchOrdersFromFirestore reads the farmer's orders newest first and rebuilds orderList in place.
 * In the same pass it totals completed and pending orders and earnings. Tapping an order opens the
 * confirmation screen or the tracking screen, depending on its status.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DashboardActivity extends BaseActivity {

    private static final String TAG = "DashboardActivity";

    private TextView tvFarmerName, tvTotalOrders, tvCompletedOrders, tvPendingOrders, tvTotalEarnings;
    private RecyclerView recyclerRecentOrders;

    /**
     * The same list instance is handed to OrdersAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private final ArrayList<OrderModel> orderList = new ArrayList<>();
    private OrdersAdapter ordersAdapter;

    private FirebaseAuth mAuth;
    private FirebaseFirestore db;

    /**
     * Set from the signed-in user's uid in fetchFirebaseUser; the orders query depends on it.
     */
    private String farmerId;
    /**
     * Starts empty, so an existing profile without a name field shows just "Hello, ".
     */
    private String farmerName = "";

    /**
     * Indian English locale, so totalEarnings is formatted with the rupee currency symbol.
     */
    private final NumberFormat currencyFormat =
            NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        // UI init
        tvFarmerName = findViewById(R.id.tvFarmerName);
        tvTotalOrders = findViewById(R.id.tvTotalOrders);
        tvCompletedOrders = findViewById(R.id.tvCompletedOrders);
        tvPendingOrders = findViewById(R.id.tvPendingOrders);
        tvTotalEarnings = findViewById(R.id.tvTotalEarnings);

        recyclerRecentOrders = findViewById(R.id.recyclerRecentOrders);
        recyclerRecentOrders.setLayoutManager(new LinearLayoutManager(this));

        // ---------------- ORDER CLICK ----------------
        ordersAdapter = new OrdersAdapter(orderList, true, order -> {

            // A null status becomes empty and surrounding spaces are removed, so " pending_farmer
            // " still matches below.
            String status = (order.getStatus() == null)
                    ? ""
                    : order.getStatus().trim();

            Log.d(TAG,
                    "Farmer clicked order " + order.getOrderId() +
                            " status=" + status);

            Intent intent;

            // Only go to confirmation screen if PENDING_FARMER
            if ("PENDING_FARMER".equalsIgnoreCase(status)) {
                intent = new Intent(this, FarmerConfirmOrderActivity.class);
            } else {
                // ALL other statuses go to Tracking screen
                intent = new Intent(this, FarmerOrderTrackingActivity.class);
            }

            // Both target screens receive only the order id and not the order object.
            intent.putExtra("order_id", order.getOrderId());
            startActivity(intent);
        });

        recyclerRecentOrders.setAdapter(ordersAdapter);

        // Starts the chain: the profile load runs first, and the orders load is triggered from its
        // callbacks.
        fetchFirebaseUser();
    }

    // ------------------------------------------------------------

    private void fetchFirebaseUser() {
        FirebaseUser user = mAuth.getCurrentUser();
        // With no signed-in user, the screen closes before any Firestore access.
        if (user == null) {
            Toast.makeText(this, "User not logged in", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        farmerId = user.getUid();

        Log.d(TAG, "Fetching farmer data for ID: " + farmerId);

        // The profile document is read from farmers/{uid}.
        db.collection("farmers").document(farmerId)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot.exists()) {
                        String name = documentSnapshot.getString("name");
                        if (name != null) farmerName = name;
                        tvFarmerName.setText("Hello, " + farmerName);
                    }
                    // Orders load whether or not a profile document exists; the failure listener
                    // also calls this, so a failed profile read still shows orders.
                    fetchOrdersFromFirestore();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(this, "Failed to fetch farmer info", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Farmer fetch error", e);
                    fetchOrdersFromFirestore();
                });
    }

    // ------------------------------------------------------------

    private void fetchOrdersFromFirestore() {

        // Protects against building a Firestore path from a missing id.
        if (farmerId == null || farmerId.isEmpty()) return;

        // Orders are read from orders/{farmerId}/user_orders, newest first.
        db.collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(querySnapshot -> {

                    // Clearing first keeps a repeated load from adding duplicate rows.
                    orderList.clear();

                    int completedCount = 0;
                    int pendingCount = 0;
                    double totalEarnings = 0;

                    for (DocumentSnapshot doc : querySnapshot.getDocuments()) {

                        // ------------------- RAW -------------------
                        String orderId = safeGetString(doc, "order_id");

                        String produce = safeGetString(doc, "produce");
                        // Older documents may store the crop under crop_name, which is used only
                        // when produce is empty.
                        if (produce.isEmpty()) produce = safeGetString(doc, "crop_name");

                        String variety = safeGetString(doc, "variety");

                        double quantity = safeGetDouble(doc, "quantity", 0.0);
                        String unit = safeGetString(doc, "unit");

                        // NaN marks a missing or unreadable price so it can be told apart from a
                        // real price of 0.
                        double pricePerUnit = safeGetDouble(doc, "price_per_unit", Double.NaN);

                        // Display amount = price_per_unit * quantity (if available)
                        double displayAmount = 0.0;
                        // For example, price 40 and quantity 25 give 1000; a missing price or a
                        // quantity of 0 gives 0.
                        if (!Double.isNaN(pricePerUnit) && quantity > 0) {
                            displayAmount = pricePerUnit * quantity;
                        }

                        String status = safeGetString(doc, "status");
                        // A missing status is stored as "pending", so such orders count as pending
                        // below.
                        if (status.isEmpty()) status = "pending";

                        String address = safeGetString(doc, "address");
                        String contact = safeGetString(doc, "contact_number");
                        String imageUrl = safeGetString(doc, "image_1");

                        // Only numeric timestamps are read; anything else stays 0
                        long timestamp = 0L;
                        Object tsObj = doc.get("timestamp");
                        // A Firestore Timestamp object is not a Number, so such values leave
                        // timestamp at 0.
                        if (tsObj instanceof Number) timestamp = ((Number) tsObj).longValue();

                        // ------------------- CREATE ORDER MODEL -------------------
                        OrderModel order = new OrderModel(
                                orderId,
                                produce,
                                variety,
                                quantity,
                                unit,
                                displayAmount,
                                status,
                                address,
                                contact,
                                imageUrl,
                                timestamp
                        );

                        orderList.add(order);

                        // ------------------- EARNINGS -------------------
                        if ("completed".equalsIgnoreCase(status) || "delivered".equalsIgnoreCase(status)) {
                            completedCount++;
                            totalEarnings += displayAmount;
                        } else if (status.toLowerCase().contains("pending")) {
                            pendingCount++;
                        }
                    }

                    // The adapter redraws all rows from the rebuilt orderList.
                    ordersAdapter.notifyDataSetChanged();

                    // The total covers every loaded order, whatever its status.
                    tvTotalOrders.setText(String.valueOf(orderList.size()));
                    tvCompletedOrders.setText(String.valueOf(completedCount));
                    tvPendingOrders.setText(String.valueOf(pendingCount));
                    tvTotalEarnings.setText(currencyFormat.format(totalEarnings));
                })
                .addOnFailureListener(e -> {
                    // On failure, the list and counters keep whatever they showed before.
                    Toast.makeText(this, "Failed to load orders", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Orders fetch failed", e);
                });
    }

    // ------------------------------------------------------------
    // Helpers: robust Firestore parsing (string/number)
    // ------------------------------------------------------------

    private double safeGetDouble(DocumentSnapshot doc, String key, double fallback) {
        // Accepts numbers and numeric strings: "12.5" gives 12.5, while "abc" throws
        // NumberFormatException, which is caught, and the fallback is returned. Other types such
        // as booleans skip both branches and also return the fallback.
        try {
            Object o = doc.get(key);
            if (o == null) return fallback;
            if (o instanceof Number) return ((Number) o).doubleValue();
            if (o instanceof String) {
                String s = ((String) o).trim();
                if (s.isEmpty()) return fallback;
                return Double.parseDouble(s);
            }
        } catch (Exception ignored) {
            Log.w(TAG, "safeGetDouble failed for " + key);
        }
        return fallback;
    }

    /**
     * Non-string values are turned into text with String.valueOf, so a Long 5 gives "5" and a
     * Double 5.0 gives "5.0"; missing fields give "".
     */
    private String safeGetString(DocumentSnapshot doc, String key) {
        try {
            Object o = doc.get(key);
            if (o == null) return "";
            return String.valueOf(o);
        } catch (Exception e) {
            Log.w(TAG, "safeGetString failed for " + key);
            return "";
        }
    }
}
