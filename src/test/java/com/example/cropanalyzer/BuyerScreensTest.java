/*
 * Exercises the buyer-side screens under Robolectric over Firestore data that the tests write
 * themselves. The screens covered are the home list of farmers' pending orders with search, the
 * order detail, the offer screen that prices delivery by distance and writes the accepted order,
 * the live orders list with tracking, and the profile. Every test starts from a signed-in buyer
 * whose buyers document marks setup as complete, so BuyerMainActivity stays open instead of
 * redirecting. The put and read helpers go through Firestore's public API by slash paths and
 * settle or wait until the write or read lands. Geocoding is answered by the nested shadow from
 * its static TOWNS map.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.text;
import static com.example.cropanalyzer.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Buyer screens (jobs 18-22) against the Auth and Firestore replacements and the Places stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BuyerScreensTest.ShadowTownGeocoder.class)
public class BuyerScreensTest {

    /**
     * Robolectric's Geocoder leaves the blocking name lookup that BuyerAcceptOrderActivity makes
     * unanswered (it times out after 15 s); this one answers it from the towns a test puts in TOWNS.
     */
    @Implements(Geocoder.class)
    public static class ShadowTownGeocoder {
        /**
         * Maps a town name to {latitude, longitude}. It is static because Robolectric creates the
         * shadow itself, so a test can reach it only through this shared map.
         */
        static final Map<String, double[]> TOWNS = new HashMap<>();

        @Implementation
        protected void getFromLocationName(String name, int max, double lowLat, double lowLng, double highLat,
                                           double highLng, Geocoder.GeocodeListener listener) {
            // Only the name is used; the result limit and the bounding box are ignored.
            double[] at = TOWNS.get(name);
            Address a = new Address(Locale.getDefault());
            // An unknown town gets an empty result list, which the offer screen treats as an
            // address it cannot locate.
            if (at != null) { a.setLatitude(at[0]); a.setLongitude(at[1]); }
            // The listener is called at once on the calling thread, so the lookup neither blocks
            // nor times out.
            listener.onGeocode(at == null ? Collections.emptyList() : Collections.singletonList(a));
        }
    }

    private String uid;

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@example.com", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // TOWNS is static and outlives a test, so it is emptied before each one.
        ShadowTownGeocoder.TOWNS.clear();
        Map<String, Object> buyer = new HashMap<>();
        // A completed profile keeps BuyerMainActivity from sending the user to the setup wizard.
        buyer.put("profileSetupCompleted", true);
        put("buyers/" + uid, buyer);
    }

    // ── Helpers ──
    /** Writes a document through the Firestore replacement's public API ("a/b/c/d" paths). */
    private static void put(String path, Map<String, Object> fields) {
        // Two segments name a top-level document. Any other count is read as
        // collection/doc/subcollection/doc, so exactly four segments are needed in that case.
        String[] p = path.split("/");
        if (p.length == 2) FirebaseFirestore.getInstance().collection(p[0]).document(p[1]).set(fields);
        else FirebaseFirestore.getInstance().collection(p[0]).document(p[1]).collection(p[2]).document(p[3]).set(fields);
        // Settling lets the write complete before a screen that reads it is opened.
        settle();
    }

    private static DocumentSnapshot read(String path) {
        String[] p = path.split("/");
        // A holder array, so the success listener can pass the snapshot out of the lambda.
        DocumentSnapshot[] d = new DocumentSnapshot[1];
        (p.length == 2 ? FirebaseFirestore.getInstance().collection(p[0]).document(p[1])
                : FirebaseFirestore.getInstance().collection(p[0]).document(p[1]).collection(p[2]).document(p[3]))
                .get().addOnSuccessListener(s -> d[0] = s);
        // Waits until the snapshot arrives; the path serves as the wait's description if it fails.
        AppTestSupport.waitFor(path, () -> d[0] != null);
        return d[0];
    }

    /** A farmer's sale order as the farmer side stores it. */
    private static Map<String, Object> order(String produce, String status, String farmerName, String address) {
        Map<String, Object> o = new HashMap<>();
        o.put("produce", produce);
        o.put("status", status);
        o.put("variety", "Local");
        o.put("price_per_unit", 25.0);
        // Quantity is stored as a long, yet screens that read it as a number show a decimal, as in
        // "40.0 kg".
        o.put("quantity", 40L);
        o.put("unit", "kg");
        o.put("quality", "A");
        o.put("ready_date", "2025-03-01");
        o.put("notes", "Fresh");
        o.put("negotiable", true);
        o.put("contact_number", "9876500000");
        // A null name leaves farmer_name out entirely; the home row then falls back to the
        // location.
        if (farmerName != null) o.put("farmer_name", farmerName);
        o.put("address", address);
        return o;
    }

    /** Picks the delivery place in the Places stand-in's picker and hands its result back. */
    private static void pickPlace(BuyerAcceptOrderActivity a, String address, String lat, String lng) {
        a.findViewById(R.id.btnSelectLocation).performClick();
        // The button starts the picker for a result; its request intent is checked here and then
        // reused to launch the picker.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the very intent the screen sent, so it sees the same extras.
        AutocompleteActivity picker = Robolectric.buildActivity(AutocompleteActivity.class, request.intent).setup().get();
        ((EditText) picker.findViewById(AutocompleteActivity.ADDRESS_ID)).setText(address);
        ((EditText) picker.findViewById(AutocompleteActivity.LATITUDE_ID)).setText(lat);
        ((EditText) picker.findViewById(AutocompleteActivity.LONGITUDE_ID)).setText(lng);
        // OK sets the picker's result from its three fields and finishes the picker.
        picker.findViewById(AutocompleteActivity.OK_ID).performClick();
        assertTrue(picker.isFinishing());
        // Forwards the picker's result code and intent to the screen against its original request,
        // as the system would.
        shadowOf(a).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    private static BuyerMainActivity openBuyerMain(int tab) {
        BuyerMainActivity a = Robolectric.buildActivity(BuyerMainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) a.findViewById(R.id.buyer_bottom_navigation)).setSelectedItemId(tab);
        settle();
        return a;
    }

    /** The text of view {@code id} in each shown row (NO_ID: the row itself). */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Reads only the rows attached to the list, not every adapter item, so a long list is seen
        // only as far as it is laid out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // With NO_ID the row view itself is read as the TextView, as for the interest chips.
            out.add(((TextView) (id == View.NO_ID ? row : row.findViewById(id))).getText().toString());
        }
        return out;
    }

    private static void search(EditText box, String query) {
        box.setText(query);
        // The search runs on the editor's search action, not on each change of text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    // ── Tests ──
    @Test
    public void homeShowsEveryFarmersPendingOrderSearchesAndOpensTheDetail() {
        // Four orders across two farmers; only those with status Pending should reach the home
        // list, so o2 and o4 are the negatives.
        put("orders/farmerA/user_orders/o1", order("Tomato", "Pending", "Ravi", "Nashik"));
        put("orders/farmerA/user_orders/o2", order("Onion", "PENDING_FARMER", "Ravi", "Nashik"));
        put("orders/farmerB/user_orders/o3", order("Wheat", "Pending", null, "Pune"));
        put("orders/farmerB/user_orders/o4", order("Grapes", "CONFIRMED", null, "Pune"));

        BuyerMainActivity a = openBuyerMain(R.id.nav_buyer_home);
        RecyclerView rv = a.findViewById(R.id.recycler_commodities);
        assertEquals(Arrays.asList("Tomato", "Wheat"), texts(rv, R.id.text_crop_name));
        // A row shows the farmer's name when one is stored and otherwise the location, as for
        // farmerB's unnamed order.
        assertEquals(Arrays.asList("Farmer: Ravi", "Location: Pune"), texts(rv, R.id.text_farmer_location));

        EditText box = a.findViewById(R.id.edit_search_commodity);
        // A lower-case query matches farmerB's location, so search covers the address as well as
        // the produce.
        search(box, "pune");
        assertEquals(Collections.singletonList("Wheat"), texts(rv, R.id.text_crop_name));
        // Surrounding spaces and upper case still match, so the query is trimmed and compared
        // without case.
        search(box, " TOMA ");
        assertEquals(Collections.singletonList("Tomato"), texts(rv, R.id.text_crop_name));
        search(box, "");
        // An empty query brings back the full list.
        assertEquals(2, rv.getChildCount());

        // Row 1 is the Wheat order. Its intent carries both the order id and the farmer id,
        // because orders sit under each farmer's own collection.
        rv.getChildAt(1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o3", detail.getStringExtra("order_id"));
        assertEquals("farmerB", detail.getStringExtra("farmer_id"));
    }

    @Test
    public void detailShowsTheOrderWithItsImagesOrAPlaceholderAndAcceptOpensTheOffer() throws Exception {
        Map<String, Object> withImages = order("Tomato", "Pending", "Ravi", "Nashik");
        // Two image fields give two pager pages and two dots below them.
        withImages.put("image_1", AppTestSupport.imageUri("t1.png", 0xCC2222).toString());
        withImages.put("image_2", AppTestSupport.imageUri("t2.png", 0x22CC22).toString());
        put("orders/farmerA/user_orders/o1", withImages);
        put("orders/farmerA/user_orders/o2", order("Onion", "Pending", "Ravi", "Nashik"));

        ItemDetailActivity a = Robolectric.buildActivity(ItemDetailActivity.class, new Intent()
                .putExtra("order_id", "o1").putExtra("farmer_id", "farmerA")).setup().get();
        settle();
        assertEquals("Tomato", text(a, R.id.tvProduce));
        assertEquals("Variety: Local", text(a, R.id.tvVariety));
        assertEquals("₹ 25.0 per kg", text(a, R.id.tvPrice));
        // Stored as the long 40 but shown as 40.0.
        assertEquals("Quantity: 40.0 kg", text(a, R.id.tvQuantity));
        assertEquals("Negotiable", text(a, R.id.tvNegotiable));
        assertEquals("Ravi", text(a, R.id.tvFarmerName));
        assertEquals("Contact: 9876500000", text(a, R.id.tvContact));
        ViewPager2 pager = a.findViewById(R.id.viewPagerImages);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.dotsContainer)).getChildCount());

        // Accept passes the order's price, quantity, unit and produce on as extras.
        a.findViewById(R.id.btnAcceptOrder).performClick();
        Intent offer = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyerAcceptOrderActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("o1", offer.getStringExtra("order_id"));
        assertEquals("farmerA", offer.getStringExtra("farmer_id"));
        assertEquals(25.0, offer.getDoubleExtra("price_per_unit", 0), 0);
        assertEquals(40.0, offer.getDoubleExtra("quantity", 0), 0);
        assertEquals("kg", offer.getStringExtra("unit"));
        assertEquals("Tomato", offer.getStringExtra("produce"));

        ItemDetailActivity plain = Robolectric.buildActivity(ItemDetailActivity.class, new Intent()
                .putExtra("order_id", "o2").putExtra("farmer_id", "farmerA")).setup().get();
        settle();
        assertEquals("Onion", text(plain, R.id.tvProduce));
        ViewPager2 placeholder = plain.findViewById(R.id.viewPagerImages);
        // With no image fields the pager still has one placeholder page and one dot.
        assertEquals(1, placeholder.getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) plain.findViewById(R.id.dotsContainer)).getChildCount());
    }

    @Test
    public void offerNeedsAPlacePricesDeliveryByDistanceAndIsSentToFarmerAndBuyer() {
        // A farmer address the geocoder cannot find gives no charge from 0°, 0°.
        put("orders/farmerA/user_orders/o9", order("Onion", "Pending", "Ravi", "Somewhere vague"));
        // Only the quantity is passed here; this first screen checks just the geocoder failure.
        BuyerAcceptOrderActivity lost = Robolectric.buildActivity(BuyerAcceptOrderActivity.class, new Intent()
                .putExtra("order_id", "o9").putExtra("farmer_id", "farmerA").putExtra("quantity", 5.0)).setup().get();
        settle();
        ((EditText) lost.findViewById(R.id.etBuyerPrice)).setText("20");
        // The buyer's place is known, but the farmer's address is not in TOWNS, so no distance can
        // be measured.
        pickPlace(lost, "APMC Yard, Sinnar", "20.1", "73.8");
        assertEquals("Farmer's address could not be located", ShadowToast.getTextOfLatestToast());
        // After the failure the delivery charge stays at zero.
        assertEquals("Delivery Charge: ₹0.0", text(lost, R.id.tvDeliveryCharge));

        put("orders/farmerA/user_orders/o1", order("Tomato", "Pending", "Ravi", "Nashik"));
        // The farmer's town lies 0.1° of latitude from the place picked below, at the same
        // longitude.
        ShadowTownGeocoder.TOWNS.put("Nashik", new double[]{20.0, 73.8});
        BuyerAcceptOrderActivity a = Robolectric.buildActivity(BuyerAcceptOrderActivity.class, new Intent()
                .putExtra("order_id", "o1").putExtra("farmer_id", "farmerA").putExtra("price_per_unit", 25.0)
                .putExtra("quantity", 50.0).putExtra("unit", "kg").putExtra("produce", "Tomato")).setup().get();
        settle();
        // The farmer's name comes from the order document; none of the extras carries a name.
        assertEquals("Farmer: Ravi", text(a, R.id.tvFarmerName));
        ((EditText) a.findViewById(R.id.etBuyerPrice)).setText("20");

        // Sending before a delivery place is chosen is refused with a toast. The screen stays open
        // and the farmer's order stays Pending.
        a.findViewById(R.id.btnSendToFarmer).performClick();
        assertEquals("Select delivery location first", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("Pending", read("orders/farmerA/user_orders/o1").getString("status"));

        pickPlace(a, "APMC Yard, Sinnar", "20.1", "73.8");

        // 0.1° of latitude is about 11.07 km: 11.07 × 22 rounds to 244.
        assertEquals("APMC Yard, Sinnar", text(a, R.id.etDeliveryAddress));
        assertEquals("Delivery Charge: ₹244.0", text(a, R.id.tvDeliveryCharge));
        // The items total is buyer price times quantity, 20 × 50 = 1000, and 1000 + 244 for
        // delivery gives 1244.
        assertEquals("Items Total: ₹1000", text(a, R.id.tvItemTotal));
        assertEquals("Estimated Total: ₹1244", text(a, R.id.tvGrandTotal));
        ((CheckBox) a.findViewById(R.id.cbInspection)).setChecked(true);
        // Inspection adds a flat 300: 1244 + 300 = 1544.
        assertEquals("Inspection Charge: ₹300.0", text(a, R.id.tvInspectionCharge));
        assertEquals("Estimated Total: ₹1544", text(a, R.id.tvGrandTotal));
        ((EditText) a.findViewById(R.id.etBuyerPrice)).setText("22");
        // A price change recomputes at once: 22 × 50 = 1100, plus 244 and 300, gives 1644.
        assertEquals("Estimated Total: ₹1644", text(a, R.id.tvGrandTotal));

        a.findViewById(R.id.btnSendToFarmer).performClick();
        // A complete offer writes two documents, checked below, and closes the screen.
        assertTrue(a.isFinishing());
        DocumentSnapshot farmer = read("orders/farmerA/user_orders/o1");
        // The farmer's order moves to PENDING_FARMER and records the buyer's id, price and totals.
        assertEquals("PENDING_FARMER", farmer.getString("status"));
        assertEquals(uid, farmer.getString("buyerId"));
        assertEquals(22.0, farmer.getDouble("buyer_price"), 0);
        assertEquals(244.0, farmer.getDouble("delivery_charge"), 0);
        assertEquals(1644.0, farmer.getDouble("grand_total"), 0);
        // A copy with the same id goes under the buyer's accepted_orders, carrying farmer details
        // taken from the farmer's order.
        DocumentSnapshot copy = read("buyer_orders/" + uid + "/accepted_orders/o1");
        assertEquals("PENDING_FARMER", copy.getString("status"));
        assertEquals("farmerA", copy.getString("farmerId"));
        assertEquals("Tomato", copy.getString("produce"));
        assertEquals(1644.0, copy.getDouble("grand_total"), 0);
        assertEquals(true, copy.getBoolean("inspection_required"));
        assertEquals("APMC Yard, Sinnar", copy.getString("buyer_delivery_address"));
        assertEquals("Ravi", copy.getString("farmer_name"));
        assertEquals("Nashik", copy.getString("farmer_location"));
        assertEquals("9876500000", copy.getString("contact_number"));
    }

    @Test
    public void ordersAreListedLiveAndOpenTrackingWhichHidesTheOtpBeforeDispatch() {
        Map<String, Object> older = new HashMap<>();
        older.put("produce", "Tomato");
        older.put("quantity", 50.0);
        older.put("unit", "kg");
        older.put("status", "PENDING_FARMER");
        // buyerAcceptedAt sets the list order; o2 below is 500 seconds later.
        older.put("buyerAcceptedAt", new Timestamp(1_700_000_000L, 0));
        put("buyer_orders/" + uid + "/accepted_orders/o1", older);

        BuyerMainActivity a = openBuyerMain(R.id.nav_buyer_orders);
        RecyclerView rv = a.findViewById(R.id.recyclerBuyerOrders);
        assertEquals(Collections.singletonList("Tomato"), texts(rv, R.id.tvProduce));
        // The empty-state text is hidden once at least one order exists.
        assertEquals(View.GONE, a.findViewById(R.id.tvEmpty).getVisibility());

        // A copy, so the first order's map stays as it was written.
        Map<String, Object> newer = new HashMap<>(older);
        newer.put("produce", "Onion");
        newer.put("quantity", 80.0);
        newer.put("farmer_name", "Ravi");
        newer.put("farmer_location", "Nashik");
        // The OTP is kept in a nested delivery map.
        newer.put("delivery", Collections.singletonMap("buyerOtp", 4821));
        newer.put("buyerAcceptedAt", new Timestamp(1_700_000_500L, 0));
        put("buyer_orders/" + uid + "/accepted_orders/o2", newer);
        // The screen is not reopened between the write and this check, so the list follows the
        // collection live.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Onion", texts(rv, R.id.tvProduce).get(0));   // newest first

        rv.getChildAt(0).performClick();
        Intent tracking = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyerOrderTrackingActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("o2", tracking.getStringExtra("order_id"));

        // Built from the same intent the list started, so tracking loads o2.
        BuyerOrderTrackingActivity t = Robolectric.buildActivity(BuyerOrderTrackingActivity.class, tracking).setup().get();
        settle();
        assertEquals("Onion • 80.0 kg", text(t, R.id.txtOrderDetails));
        assertEquals("Ravi", text(t, R.id.txtFarmerName));
        // The raw status is shown with its underscore turned into a space.
        assertEquals("Status: PENDING FARMER", text(t, R.id.txtBuyerDeliveryStatus));
        // Before dispatch the OTP is withheld even though it is stored.
        assertEquals("Available after dispatch", text(t, R.id.txtBuyerOtp));

        // Writing the changed map again replaces o2 with status SHIPPED; a fresh tracking screen
        // then reads it.
        newer.put("status", "SHIPPED");
        put("buyer_orders/" + uid + "/accepted_orders/o2", newer);
        BuyerOrderTrackingActivity shipped = Robolectric.buildActivity(BuyerOrderTrackingActivity.class, tracking).setup().get();
        settle();
        // SHIPPED is shown as picked up from the farmer, and the OTP is now shown.
        assertEquals("Status: Picked Up from Farmer", text(shipped, R.id.txtBuyerDeliveryStatus));
        assertEquals("4821", text(shipped, R.id.txtBuyerOtp));
    }

    @Test
    public void profileShowsTheBuyersDocumentAndLogsOutToRoleSelection() {
        Map<String, Object> personal = new HashMap<>();
        personal.put("name", "Asha Patil");
        personal.put("phone", "9876543210");
        personal.put("email", "asha@example.com");
        Map<String, Object> business = new HashMap<>();
        business.put("companyName", "Asha Foods");
        business.put("buyerType", "Wholesaler");
        Map<String, Object> address = new HashMap<>();
        address.put("state", "Maharashtra");
        address.put("district", "Nashik");
        address.put("city", "Sinnar");
        address.put("pincode", "422103");
        address.put("fullAddress", "12 Market Yard");
        Map<String, Object> buyer = new HashMap<>();
        buyer.put("personal", personal);
        buyer.put("business", business);
        buyer.put("address", address);
        buyer.put("interests", Arrays.asList("Fruits", "Grains"));
        buyer.put("profileSetupCompleted", true);
        // Overwrites the minimal document from setUp with a full profile.
        put("buyers/" + uid, buyer);

        BuyerMainActivity a = openBuyerMain(R.id.nav_buyer_profile);
        assertEquals("Asha Patil", text(a, R.id.tvBuyerName));
        assertEquals("  Phone: 9876543210", text(a, R.id.tvPersonalPhone));
        assertEquals("  Email: asha@example.com", text(a, R.id.tvPersonalEmail));
        assertEquals("  Company: Asha Foods", text(a, R.id.tvBusinessCompany));
        assertEquals("  Buyer type: Wholesaler", text(a, R.id.tvBusinessType));
        // The full address comes first, then city, district and state with the pincode on a second
        // line.
        assertEquals("12 Market Yard  \nSinnar, Nashik, Maharashtra - 422103", text(a, R.id.tvAddressComplete));
        RecyclerView interests = a.findViewById(R.id.rvInterests);
        // Interests render as Chip rows, which texts reads as plain text.
        assertTrue(interests.getChildAt(0) instanceof Chip);
        assertEquals(Arrays.asList("Fruits", "Grains"), texts(interests, View.NO_ID));

        // The profile has no businessProofUrl, so preview only shows a toast and starts nothing.
        a.findViewById(R.id.btnPreviewBusinessDoc).performClick();
        assertEquals("No document to preview", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Logout signs the user out and starts role selection with CLEAR_TASK, so the buyer
        // screens leave the back stack.
        a.findViewById(R.id.btnBuyerLogout).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RoleSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
