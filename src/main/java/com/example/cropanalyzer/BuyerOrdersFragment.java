/*
 * Lists the signed-in buyer's accepted orders and keeps the list live. onCreateView builds an
 * OrdersAdapter over the shared orderList and then attaches a Firestore snapshot listener on
 * buyer_orders/{uid}/accepted_orders, newest buyerAcceptedAt first. Every snapshot rebuilds
 * orderList in place, refreshes the adapter and toggles the empty label. Tapping an order opens
 * BuyerOrderTrackingActivity with its id under "order_id". onDestroyView detaches the listener so
 * that callbacks stop touching the destroyed views.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;

public class BuyerOrdersFragment extends Fragment {

    private RecyclerView recyclerBuyerOrders;
    private TextView tvEmpty;

    /**
     * One final list instance is shared with the adapter; the listener clears and refills this
     * same object, so the adapter sees new data without being recreated.
     */
    private final ArrayList<OrderModel> orderList = new ArrayList<>();
    private OrdersAdapter ordersAdapter;

    private FirebaseFirestore db;
    private String buyerId;
    private ListenerRegistration listenerRegistration;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_buyer_orders, container, false);

        recyclerBuyerOrders = view.findViewById(R.id.recyclerBuyerOrders);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        recyclerBuyerOrders.setLayoutManager(new LinearLayoutManager(getContext()));

        ordersAdapter = new OrdersAdapter(orderList, false, order -> {
            Intent i = new Intent(requireContext(), BuyerOrderTrackingActivity.class);
            // The "order_id" key must match the extra that BuyerOrderTrackingActivity reads.
            i.putExtra("order_id", order.getOrderId());
            startActivity(i);
        });

        recyclerBuyerOrders.setAdapter(ordersAdapter);

        db = FirebaseFirestore.getInstance();
        buyerId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        listenToBuyerOrders();

        return view;
    }

    private void listenToBuyerOrders() {

        // The registration is kept so onDestroyView can remove it. Because the query orders by
        // buyerAcceptedAt, Firestore leaves out documents that lack that field.
        listenerRegistration = db.collection("buyer_orders")
                .document(buyerId)
                .collection("accepted_orders")
                .orderBy("buyerAcceptedAt", Query.Direction.DESCENDING)
                .addSnapshotListener((querySnapshot, error) -> {

                    // On an error or a null snapshot the callback returns early and the previously
                    // shown list stays on screen.
                    if (error != null || querySnapshot == null) return;

                    // Each snapshot carries every matching document, not just the changes, so the
                    // list is rebuilt from scratch.
                    orderList.clear();

                    for (DocumentSnapshot doc : querySnapshot.getDocuments()) {

                        String orderId = doc.getId();
                        String produce = doc.getString("produce");
                        String variety = doc.getString("variety");

                        // A missing quantity counts as 0.0, which also makes the total 0.
                        double quantity = doc.getDouble("quantity") != null
                                ? doc.getDouble("quantity") : 0.0;

                        String unit = doc.getString("unit");

                        // final_price is used first, then price_per_unit, then 0. For example,
                        // with no final_price, price_per_unit 40 and quantity 2.5, totalAmount is
                        // 100.0.
                        double finalPrice = 0.0;
                        if (doc.getDouble("final_price") != null)
                            finalPrice = doc.getDouble("final_price");
                        else if (doc.getDouble("price_per_unit") != null)
                            finalPrice = doc.getDouble("price_per_unit");

                        double totalAmount = finalPrice * quantity;

                        String status = doc.getString("status");
                        String location = doc.getString("farmer_location");
                        String contactNumber = doc.getString("contact_number");
                        String imageUrl = doc.getString("image_1");

                        // updatedAt is preferred, buyerAcceptedAt is the fallback, and 0 is used
                        // when neither timestamp exists.
                        long timestampMillis = 0L;
                        if (doc.getTimestamp("updatedAt") != null)
                            timestampMillis = doc.getTimestamp("updatedAt").toDate().getTime();
                        else if (doc.getTimestamp("buyerAcceptedAt") != null)
                            timestampMillis = doc.getTimestamp("buyerAcceptedAt").toDate().getTime();

                        OrderModel order = new OrderModel(
                                orderId,
                                produce,
                                variety,
                                quantity,
                                unit,
                                totalAmount,
                                status,
                                location,
                                contactNumber,
                                imageUrl,
                                timestampMillis
                        );

                        orderList.add(order);
                    }

                    // A full notify is used because the whole list was replaced; the empty label
                    // shows only when the snapshot held no documents.
                    ordersAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener when the view is destroyed stops later snapshots from calling
        // notifyDataSetChanged or setVisibility on views that are gone.
        if (listenerRegistration != null)
            listenerRegistration.remove();
    }
}
