/*
 * Lets a buyer accept a farmer's listed order and send back a price and a delivery location. The
 * order details come from the intent and from the farmer's order document at
 * orders/{farmerId}/user_orders/{orderId}. The farmer's address is geocoded once it is loaded. The
 * buyer's pick from the Places autocomplete is then measured against that position to get a
 * delivery charge. The on-screen totals are recomputed whenever the price, the inspection box or
 * the delivery charge changes. Submitting needs a computed delivery charge and a parseable price.
 * It updates the farmer's document and writes a matching copy under
 * buyer_orders/{buyerId}/accepted_orders/{orderId}.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BuyerAcceptOrderActivity extends BaseActivity {

    /**
     * Request code that ties the autocomplete launch to its result; onActivityResult ignores
     * results that carry any other code.
     */
    private static final int PLACE_PICKER_REQUEST = 101;
    /**
     * Rupees per straight-line kilometre between the farmer and the buyer; the resulting charge is
     * rounded to whole rupees.
     */
    private static final double DELIVERY_RATE_PER_KM = 22.0;
    /**
     * Flat amount added to both the shown total and the submitted total while the inspection box
     * is ticked.
     */
    private static final double INSPECTION_CHARGE = 300.0;

    private String orderId, farmerId, buyerId;

    private TextView tvFarmerName, tvFarmerContact, tvFarmerLocation;
    private TextView tvOrderSummary;
    private TextView tvItemTotal, tvDeliveryCharge, tvInspectionCharge, tvGrandTotal;

    private EditText etBuyerPrice, etDeliveryAddress;
    private Button btnSelectLocation, btnSendToFarmer;
    private CheckBox cbInspection;

    /**
     * Read from the intent with a default of 0, so an order opened without this extra shows an
     * items total of zero.
     */
    private double quantity;
    private String produce, unit;
    /** The farmer's details as the order document stores them, copied to the buyer's order. */
    private String farmerName, contact, address;

    private double farmerLat, farmerLng;
    /** Set once the farmer's address has been found; the delivery charge needs that position. */
    private boolean farmerLocated = false;
    private double buyerLat, buyerLng;
    /**
     * Becomes true only after a charge has been computed from a picked place; submitOrder refuses
     * to send until then.
     */
    private boolean deliveryCalculated = false;
    private FirebaseFirestore db;

    /**
     * Stays 0 until a place is picked, so totals shown before that leave delivery out.
     */
    private double deliveryCharge = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_accept_order);

        // Places must be initialised before an autocomplete intent can be built; the check avoids
        // re-initialising when the screen opens again.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        }

        db = FirebaseFirestore.getInstance();
        // Requires a signed-in user; this uid keys the buyer's copy of the order and is written
        // into the farmer's document.
        buyerId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Get intent data
        orderId = getIntent().getStringExtra("order_id");
        farmerId = getIntent().getStringExtra("farmer_id");
        quantity = getIntent().getDoubleExtra("quantity", 0);
        produce = getIntent().getStringExtra("produce");
        unit = getIntent().getStringExtra("unit");

        // Views are bound before the Firestore callback and the listeners can touch them.
        bindViews();
        loadFarmerAndOrderDetails();
        setupListeners();
    }

    private void bindViews() {
        tvFarmerName = findViewById(R.id.tvFarmerName);
        tvFarmerContact = findViewById(R.id.tvFarmerContact);
        tvFarmerLocation = findViewById(R.id.tvFarmerLocation);
        tvOrderSummary = findViewById(R.id.tvOrderSummary);

        etBuyerPrice = findViewById(R.id.etBuyerPrice);
        etDeliveryAddress = findViewById(R.id.etDeliveryAddress);
        btnSelectLocation = findViewById(R.id.btnSelectLocation);
        btnSendToFarmer = findViewById(R.id.btnSendToFarmer);
        cbInspection = findViewById(R.id.cbInspection);

        tvItemTotal = findViewById(R.id.tvItemTotal);
        tvDeliveryCharge = findViewById(R.id.tvDeliveryCharge);
        tvInspectionCharge = findViewById(R.id.tvInspectionCharge);
        tvGrandTotal = findViewById(R.id.tvGrandTotal);
    }

    private void loadFarmerAndOrderDetails() {

        // The same document path is updated by submitOrder.
        db.collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .document(orderId)
                .get()
                .addOnSuccessListener(doc -> {

                    if (!doc.exists()) {
                        Toast.makeText(this, "Order not found", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    farmerName = doc.getString("farmer_name");
                    contact = doc.getString("contact_number");
                    address = doc.getString("address");
                    // These locals only feed the summary text; the produce and unit saved on
                    // submit are the intent's values held in the fields.
                    String produce = doc.getString("produce");
                    String unit = doc.getString("unit");

                    tvFarmerName.setText("Farmer: " + farmerName);
                    tvFarmerContact.setText("Contact: " + contact);
                    tvFarmerLocation.setText("Location: " + address);

                    tvOrderSummary.setText(
                            "Produce: " + produce +
                                    "\nQuantity: " + quantity + " " + unit
                    );

                    // If the lookup finds nothing or throws, the farmer stays unlocated and a
                    // picked delivery place gets a message instead of a charge.
                    geocodeFarmerAddress(address);
                });
    }


    /**
     * Takes the first match for the farmer's text address. If there is no match or the lookup
     * throws IOException, farmerLocated stays false.
     */
    private void geocodeFarmerAddress(String address) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> list = geocoder.getFromLocationName(address, 1);

            if (list != null && !list.isEmpty()) {
                farmerLat = list.get(0).getLatitude();
                farmerLng = list.get(0).getLongitude();
                farmerLocated = true;
            }
        } catch (IOException ignored) {}
    }

    private void setupListeners() {
        etBuyerPrice.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s,int a,int b,int c){}
            // Every edit, including clearing the field, re-runs the totals.
            @Override public void onTextChanged(CharSequence s,int a,int b,int c){
                recalculateTotals();
            }
            @Override public void afterTextChanged(Editable s){}
        });

        cbInspection.setOnCheckedChangeListener((b, c) -> recalculateTotals());

        btnSelectLocation.setOnClickListener(v -> openPlacePicker());
        btnSendToFarmer.setOnClickListener(v -> submitOrder());
    }

    private void openPlacePicker() {
        // LAT_LNG is needed for the distance and ADDRESS fills the delivery field; a place without
        // coordinates is rejected in onActivityResult.
        List<Place.Field> fields = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
        );

        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields).build(this);

        startActivityForResult(intent, PLACE_PICKER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves any earlier coordinates and delivery charge as they were.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK && data != null) {

            Place place = Autocomplete.getPlaceFromIntent(data);

            if (place.getLatLng() == null) {
                Toast.makeText(this, "Invalid location selected", Toast.LENGTH_SHORT).show();
                return;
            }

            buyerLat = place.getLatLng().latitude;
            buyerLng = place.getLatLng().longitude;

            // The text in this field at submit time is what gets saved as the delivery address;
            // the coordinates are used only for the charge.
            etDeliveryAddress.setText(place.getAddress());
            calculateDistanceAndDelivery();
        }
    }

    private void calculateDistanceAndDelivery() {
        // Without the farmer's position the distance would be measured from 0°, 0°.
        if (!farmerLocated) {
            Toast.makeText(this, "Farmer's address could not be located", Toast.LENGTH_SHORT).show();
            return;
        }
        float[] result = new float[1];

        // Writes the great-circle distance in metres into result[0].
        Location.distanceBetween(
                farmerLat, farmerLng,
                buyerLat, buyerLng,
                result
        );

        double distanceKm = result[0] / 1000.0;

        // Example: 12,345 m gives 12.345 km × 22 = 271.59, which rounds to 272.
        deliveryCharge = Math.round(distanceKm * DELIVERY_RATE_PER_KM);
        deliveryCalculated = true;

        recalculateTotals();
    }

    /**
     * Recomputes the summary from the current price, quantity, delivery charge and checkbox. An
     * empty or unparseable price counts as 0 here rather than raising an error.
     */
    private void recalculateTotals() {
        double price = 0;
        try {
            price = Double.parseDouble(etBuyerPrice.getText().toString());
        } catch (Exception ignored) {}

        double itemTotal = quantity * price;
        double inspection = cbInspection.isChecked() ? INSPECTION_CHARGE : 0;
        // Example: quantity 50 at price 40, with delivery 272 and inspection ticked, gives 2000 +
        // 272 + 300 = 2572.
        double grandTotal = itemTotal + deliveryCharge + inspection;

        tvItemTotal.setText("Items Total: ₹" + Math.round(itemTotal));
        // Delivery and inspection print as doubles (for example 272.0), while the items total and
        // the grand total are rounded to whole rupees.
        tvDeliveryCharge.setText("Delivery Charge: ₹" + deliveryCharge);
        tvInspectionCharge.setText("Inspection Charge: ₹" + inspection);
        tvGrandTotal.setText("Estimated Total: ₹" + Math.round(grandTotal));
    }

    private void submitOrder() {

        if (!deliveryCalculated) {
            Toast.makeText(this, "Select delivery location first", Toast.LENGTH_SHORT).show();
            return;
        }

        double price;
        try {
            // Unlike the live totals, an unparseable price blocks submission and flags the field.
            price = Double.parseDouble(etBuyerPrice.getText().toString());
        } catch (Exception e) {
            etBuyerPrice.setError("Enter valid price");
            return;
        }

        // The same arithmetic as recalculateTotals, so the stored totals match what was on screen.
        double inspection = cbInspection.isChecked() ? INSPECTION_CHARGE : 0;
        double itemTotal = quantity * price;
        double grandTotal = itemTotal + deliveryCharge + inspection;

        // One timestamp is shared by both writes, so the farmer's record and the buyer's record
        // carry identical times.
        Timestamp now = Timestamp.now();

        Map<String, Object> farmerUpdate = new HashMap<>();
        // Moving the status away from "Pending" takes the order out of the buyer dashboard's
        // query.
        farmerUpdate.put("status", "PENDING_FARMER");
        farmerUpdate.put("buyer_price", price);
        farmerUpdate.put("delivery_charge", deliveryCharge);
        farmerUpdate.put("inspection_charge", inspection);
        farmerUpdate.put("grand_total", grandTotal);
        farmerUpdate.put("buyer_delivery_address", etDeliveryAddress.getText().toString());
        farmerUpdate.put("buyerId", buyerId);

        farmerUpdate.put("delivery_status", "NOT_ASSIGNED");
        farmerUpdate.put("buyerAcceptedAt", now);
        farmerUpdate.put("updatedAt", now);


        // update changes only the listed fields and fails if the document no longer exists.
        // Neither write is awaited: the toast and finish run right after both are issued.
        db.collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .document(orderId)
                .update(farmerUpdate);

        // The buyer's own record is keyed by the same orderId and holds the farmer details loaded
        // earlier alongside the pricing.
        Map<String, Object> buyerOrder = new HashMap<>();
        buyerOrder.put("orderId", orderId);
        buyerOrder.put("buyerId", buyerId);
        buyerOrder.put("farmerId", farmerId);

        // The values as loaded, without the labels the screen shows them with.
        buyerOrder.put("farmer_name", farmerName);
        buyerOrder.put("farmer_location", address);
        buyerOrder.put("contact_number", contact);

        buyerOrder.put("produce", produce);
        buyerOrder.put("quantity", quantity);
        buyerOrder.put("unit", unit);

        // Buyer-specific pricing
        buyerOrder.put("buyer_price", price);
        buyerOrder.put("delivery_charge", deliveryCharge);
        buyerOrder.put("inspection_charge", inspection);
        buyerOrder.put("grand_total", grandTotal);

        // Status & flags
        buyerOrder.put("status", "PENDING_FARMER");
        buyerOrder.put("delivery_status", "NOT_ASSIGNED");
        buyerOrder.put("inspection_required", cbInspection.isChecked());

        // Buyer info
        buyerOrder.put("buyer_delivery_address", etDeliveryAddress.getText().toString());

        // Timestamps
        buyerOrder.put("buyerAcceptedAt", now);
        buyerOrder.put("updatedAt", now);

        // set replaces any document already at this path, so accepting the same order again
        // overwrites the buyer's earlier copy.
        db.collection("buyer_orders")
                .document(buyerId)
                .collection("accepted_orders")
                .document(orderId)
                .set(buyerOrder);

        Toast.makeText(this, "Order sent to farmer for confirmation", Toast.LENGTH_SHORT).show();
        finish();
    }

}
