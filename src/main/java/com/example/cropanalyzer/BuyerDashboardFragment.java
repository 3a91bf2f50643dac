/*
 * Builds the buyer's home screen: a horizontal list of every farmer order whose status is
 * "Pending", with search and category chips that hand the filtering to CommodityAdapter. The
 * orders are read in one collection-group query across all user_orders subcollections. Each
 * document becomes a CommodityItem made of display-ready strings plus the order id and farmer id.
 * The list instance is shared with the adapter and is cleared and refilled on each successful
 * load, which runs once per view creation.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public class BuyerDashboardFragment extends Fragment {

    private TextView greetingText, companyNameText;
    private EditText searchCommodity;
    private RecyclerView recyclerCommodities;
    private ChipGroup chipGroupFilters;

    private ImageButton buttonNotification;
    private ImageView filterDropdown;

    private CommodityAdapter adapter;
    private List<CommodityItem> commodityList;
    private com.google.android.material.floatingactionbutton.FloatingActionButton fabOrders;
    private FirebaseFirestore db;
    private FirebaseAuth mAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_buyer_dashboard, container, false);

        greetingText = view.findViewById(R.id.text_greeting);
        companyNameText = view.findViewById(R.id.text_company_name);
        searchCommodity = view.findViewById(R.id.edit_search_commodity);
        recyclerCommodities = view.findViewById(R.id.recycler_commodities);
        chipGroupFilters = view.findViewById(R.id.chipGroupFilters);
        fabOrders = view.findViewById(R.id.fabOrders);
        buttonNotification = view.findViewById(R.id.button_notification);
        filterDropdown = view.findViewById(R.id.image_filter_dropdown);


        db = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();

        greetingText.setText("Hi,");
        companyNameText.setText("(Buyer)");

        // Setup RecyclerView
        commodityList = new ArrayList<>();
        // Tapping an item only shows its name in a toast.
        adapter = new CommodityAdapter(requireContext(), commodityList, item -> {
            Toast.makeText(requireContext(), item.getName(), Toast.LENGTH_SHORT).show();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerCommodities.setLayoutManager(layoutManager);
        recyclerCommodities.setAdapter(adapter);

        // Runs after the adapter is attached, so the refill lands in a list already bound to the
        // RecyclerView.
        loadAllOrdersFromFirebase();

        // Search when the keyboard action is pressed
        searchCommodity.setOnEditorActionListener((v, actionId, event) -> {
            String text = searchCommodity.getText().toString().trim();
            adapter.filterList(text);
            return true;
        });

        // Chip filter
        chipGroupFilters.setOnCheckedChangeListener((group, checkedId) -> {
            // Each chip maps to a fixed category string. Any other id, including the value
            // reported when no chip is checked, leaves the filter unchanged.
            if (checkedId == R.id.chipAll) adapter.filterCategory("All");
            else if (checkedId == R.id.chipGrains) adapter.filterCategory("Grains");
            else if (checkedId == R.id.chipFruits) adapter.filterCategory("Fruits");
            else if (checkedId == R.id.chipVegetables) adapter.filterCategory("Vegetables");
        });


        buttonNotification.setOnClickListener(v -> {
            Toast.makeText(requireContext(), "No new notifications", Toast.LENGTH_SHORT).show();
        });

        return view;
    }

    private void loadAllOrdersFromFirebase() {

        if (mAuth.getCurrentUser() == null) {
            Toast.makeText(requireContext(), "User not logged in", Toast.LENGTH_SHORT).show();
            return;
        }

        // Matches every subcollection named user_orders under any parent, so all farmers' pending
        // orders come back in one read.
        db.collectionGroup("user_orders")
                .whereEqualTo("status", "Pending")
                .get()
                .addOnSuccessListener(querySnapshot -> {
                    commodityList.clear();

                    for (QueryDocumentSnapshot doc : querySnapshot) {
                        // Orders live at orders/{farmerId}/user_orders/{orderId}. Two parents up
                        // from the order document is the farmer document, whose id is the farmer
                        // id.
                        String farmerId = doc.getReference().getParent().getParent().getId();

                        String cropName = doc.getString("produce");
                        String imageUrl = doc.getString("image_1");
                        Double priceVal = doc.getDouble("price_per_unit");
                        Double quantityVal = doc.getDouble("quantity");
                        String farmerLocation = doc.getString("address");
                        String farmerName = doc.getString("farmer_name");
                        String deliveryDate = doc.getString("ready_date");
                        String quality = doc.getString("quality");

                        // A missing number becomes an N/A label rather than dropping the order;
                        // for example, 40.0 renders as ₹40.0/kg.
                        String price = priceVal != null ? "₹" + priceVal + "/kg" : "Price: N/A";
                        String quantity = quantityVal != null ? "Quantity: " + quantityVal + " kg" : "Quantity: N/A";

                        // Prefer showing farmer name; fallback to farmer location if data is incomplete
                        String farmerInfo;
                        // An empty name counts as missing and falls back to the address, then to
                        // "Unknown".
                        if (farmerName != null && !farmerName.isEmpty()) {
                            farmerInfo = "Farmer: " + farmerName;
                        } else {
                            farmerInfo = "Location: " + (farmerLocation != null ? farmerLocation : "Unknown");
                        }

                        String extra = "Quality: " + (quality != null ? quality : "N/A") +
                                "\nDelivery: " + (deliveryDate != null ? deliveryDate : "N/A");

                        // Every item built here gets category "All".
                        commodityList.add(new CommodityItem(
                                cropName != null ? cropName : "Unknown",
                                price,
                                "All",             // category
                                farmerInfo,
                                quantity + "\n" + extra,
                                R.drawable.farmer, // fallback local drawable
                                doc.getId(),       // orderId
                                imageUrl,          // storage / remote image URL
                                farmerId
                        ));
                    }

                    adapter.setItems(commodityList);
                })
                .addOnFailureListener(e -> {
                    // A fragment that has already left its activity has no context for the toast.
                    if (isAdded()) Toast.makeText(requireContext(), "Unable to load orders", Toast.LENGTH_LONG).show();
                    // The failure is only reported; commodityList keeps whatever it held before.
                    e.printStackTrace();
                });
    }



}
