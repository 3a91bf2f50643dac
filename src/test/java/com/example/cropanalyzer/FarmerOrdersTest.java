/*
 * Checks the farmer's side of orders under Robolectric, with Firestore documents seeded under
 * orders/{uid}/user_orders. These documents drive the dashboard's counts, earnings and
 * newest-first list, the confirm and reject screen, the tracking screen and the pickup-time
 * picker. Each test signs in during setUp, writes documents with the map helper, opens a screen
 * through open, and reads documents back with read. The confirm and reject tests also seed a buyer
 * copy under buyer_orders/{buyerId}/accepted_orders and check that both copies change. The pickup
 * test shifts the default time zone, and tearDown puts it back.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The farmer's orders: dashboard, confirm or reject an offer, tracking and pickup time (Firestore replacement). */
@RunWith(RobolectricTestRunner.class)
public class FarmerOrdersTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test runs, so tearDown can restore the
     * zone that the pickup-time test replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * The signed-in user's id from setUp; every farmer order path and the farmers profile document
     * are keyed by it.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        uid = AppTestSupport.signIn(ctx);
    }

    @After
    public void tearDown() { TimeZone.setDefault(zone); }

    // ── Helpers ──
    private CollectionReference farmerOrders() {
        // Points at orders/{uid}/user_orders, so only this farmer's orders are touched; other
        // farmers' orders sit under sibling documents of the same collection.
        return FirebaseFirestore.getInstance().collection("orders").document(uid).collection("user_orders");
    }

    /**
     * Builds a map from alternating key and value arguments: map("a", 1, "b", 2) gives {a=1, b=2}.
     * An odd argument count throws ArrayIndexOutOfBoundsException, a non-String key throws
     * ClassCastException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static DocumentSnapshot read(CollectionReference c, String id) {
        // getResult is called without waiting, so the task must already be complete; the Tasks API
        // throws IllegalStateException otherwise.
        return c.document(id).get().getResult();
    }

    private static <T extends Activity> T open(Class<T> type, String orderId) {
        // setup drives the activity through create, start and resume, with the order id passed as
        // the "order_id" extra the screens read.
        T a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("order_id", orderId)).setup().get();
        // Idling the main looper runs callbacks posted during startup, such as Firestore results,
        // so the views are filled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // ── Tests ──
    @Test
    public void dashboardListsOrdersNewestFirstWithTotalsAndOpensTheRightScreen() {
        FirebaseFirestore.getInstance().collection("farmers").document(uid).set(map("name", "Asha"));
        // The four orders mix field names and value types on purpose: o2 stores quantity and price
        // as strings and names its crop under crop_name instead of produce.
        farmerOrders().document("o1").set(map("order_id", "o1", "produce", "Wheat", "quantity", 40,
                "price_per_unit", 25, "status", "completed", "timestamp", 1000L));
        farmerOrders().document("o2").set(map("order_id", "o2", "crop_name", "Rice", "quantity", "10",
                "price_per_unit", "30", "status", "DELIVERED", "timestamp", 3000L));
        farmerOrders().document("o3").set(map("order_id", "o3", "produce", "Onion", "quantity", 5,
                "price_per_unit", 20, "status", "PENDING_FARMER", "timestamp", 4000L));
        farmerOrders().document("o4").set(map("order_id", "o4", "produce", "Maize", "quantity", 8,
                "price_per_unit", 50, "status", "CONFIRMED", "timestamp", 2000L));
        // An order under a different farmer's document, with the newest timestamp; the totals and
        // the four-row list show it is left out.
        FirebaseFirestore.getInstance().collection("orders").document("other-farmer").collection("user_orders")
                .document("x").set(map("order_id", "x", "status", "completed", "timestamp", 5000L));

        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello, Asha", text(a, R.id.tvFarmerName));
        // 4 orders: o1 to o4, without the other farmer's x.
        assertEquals("4", text(a, R.id.tvTotalOrders));
        // Both "completed" and "DELIVERED" count as completed, so status matching ignores case and
        // accepts both words.
        assertEquals("2", text(a, R.id.tvCompletedOrders));
        // Only o3 (PENDING_FARMER) counts as pending; CONFIRMED o4 is in neither count.
        assertEquals("1", text(a, R.id.tvPendingOrders));
        // Earnings add quantity × price over completed orders only: o1 40×25 = 1000 plus o2
        // "10"×"30" = 300 gives 1300, so the string values are parsed. The expected text comes
        // from the same en-IN currency formatter, so the symbol and grouping are not written out
        // by hand.
        assertEquals(NumberFormat.getCurrencyInstance(new Locale("en", "IN")).format(1300), text(a, R.id.tvTotalEarnings));

        RecyclerView rv = a.findViewById(R.id.recyclerRecentOrders);
        rv.measure(0, 0);   // laid out tall enough to hold every row
        rv.layout(0, 0, 1000, 5000);
        // Newest first by timestamp: o3 (4000), o2 (3000), o4 (2000), o1 (1000).
        String[] ids = {"o3", "o2", "o4", "o1"};
        assertEquals(ids.length, rv.getChildCount());
        for (int i = 0; i < ids.length; i++)
            assertEquals(ids[i], ((TextView) rv.getChildAt(i).findViewById(R.id.tvOrderId)).getText().toString());
        // Row 1 is o2, which has only crop_name, so the produce column falls back to that field.
        assertEquals("Rice", ((TextView) rv.getChildAt(1).findViewById(R.id.tvProduce)).getText().toString());

        // o3 is PENDING_FARMER, so tapping it opens the confirm screen.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FarmerConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o3", next.getStringExtra("order_id"));
        // o4 is CONFIRMED, so tapping it opens tracking instead of the confirm screen.
        rv.getChildAt(2).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(FarmerOrderTrackingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o4", next.getStringExtra("order_id"));
    }

    @Test
    public void confirmShowsTheOfferRefusesABadPriceAndWritesBothCopies() {
        // The buyer's copy lives under the buyerId stored in the farmer's order (b1), so both
        // documents must be seeded with the same order id.
        CollectionReference buyerCopies = FirebaseFirestore.getInstance()
                .collection("buyer_orders").document("b1").collection("accepted_orders");
        farmerOrders().document("o1").set(map("buyerId", "b1", "produce", "Wheat", "quantity", 40, "unit", "kg",
                "buyer_price", 2400, "delivery_charge", 150, "buyer_delivery_address", "Pune", "status", "PENDING_FARMER"));
        buyerCopies.document("o1").set(map("produce", "Wheat", "status", "PENDING_FARMER"));

        FarmerConfirmOrderActivity a = open(FarmerConfirmOrderActivity.class, "o1");
        // Integer Firestore values show as doubles ("2400.0"), and the absent inspection charge
        // shows as 0.0.
        assertEquals("Buyer Offer: ₹2400.0 | Delivery ₹150.0 | Inspection ₹0.0", text(a, R.id.tvBuyerPrice));
        assertEquals("Delivery: Pune", text(a, R.id.tvBuyerLocation));
        TextView price = a.findViewById(R.id.etFinalPrice);
        // The final price field starts with the buyer's offer.
        assertEquals("2400.0", price.getText().toString());

        // An empty string and a lone "." both fail to parse as a price. Each must set an error,
        // leave the stored status untouched and keep the screen open.
        for (String bad : new String[]{"", "."}) {
            price.setText(bad);
            a.findViewById(R.id.btnConfirmOrder).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(price.getError());
            assertEquals("PENDING_FARMER", read(farmerOrders(), "o1").getString("status"));
            assertFalse(a.isFinishing());
        }

        price.setText("2500");
        a.findViewById(R.id.btnConfirmOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same checks run on the farmer's copy and on the buyer's copy. produce survives on
        // both, so the confirm write updates fields without replacing the documents.
        for (DocumentSnapshot d : new DocumentSnapshot[]{read(farmerOrders(), "o1"), read(buyerCopies, "o1")}) {
            assertEquals("CONFIRMED", d.getString("status"));
            assertEquals(2500.0, d.getDouble("final_price"), 0);
            assertEquals("Wheat", d.getString("produce"));
        }
        assertTrue(a.isFinishing());
        // A confirmed order with no delivery_status shows as "Delivery Not Assigned" on the
        // tracking screen.
        assertEquals("Status: Delivery Not Assigned", text(open(FarmerOrderTrackingActivity.class, "o1"), R.id.txtDeliveryStatus));
    }

    @Test
    public void rejectWritesRejectedToBothCopies() {
        CollectionReference buyerCopies = FirebaseFirestore.getInstance()
                .collection("buyer_orders").document("b1").collection("accepted_orders");
        farmerOrders().document("o2").set(map("buyerId", "b1", "buyer_price", 900, "status", "PENDING_FARMER"));
        buyerCopies.document("o2").set(map("buyer_price", 900, "status", "PENDING_FARMER"));

        FarmerConfirmOrderActivity a = open(FarmerConfirmOrderActivity.class, "o2");
        a.findViewById(R.id.btnRejectOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (DocumentSnapshot d : new DocumentSnapshot[]{read(farmerOrders(), "o2"), read(buyerCopies, "o2")}) {
            assertEquals("REJECTED", d.getString("status"));
            // Rejecting writes only the status; no final_price field is created on either copy.
            assertNull(d.get("final_price"));
        }
        assertEquals("Order rejected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackingShowsTheDeliveryMapAndCallNeedsADriverPhone() {
        // delivery is a nested map. farmerOtp is stored as a number yet shown as plain "4821", and
        // no driver phone is given.
        farmerOrders().document("o1").set(map("produce", "Wheat", "quantity", 40, "unit", "kg", "buyer_name", "Ravi Traders",
                "delivery_status", "DRIVER_ASSIGNED",
                "delivery", map("pickup_time", "10:30 AM", "agent_name", "Sunil", "vehicle_number", "MH12AB1234",
                        "farmerOtp", 4821)));

        FarmerOrderTrackingActivity a = open(FarmerOrderTrackingActivity.class, "o1");
        assertEquals("Wheat \u2022 40 kg", text(a, R.id.txtOrderSummary));
        assertEquals("Pickup: 10:30 AM", text(a, R.id.txtPickupTime));
        assertEquals("Name: Sunil", text(a, R.id.txtDriverName));
        assertEquals("Vehicle: MH12AB1234", text(a, R.id.txtVehicle));
        assertEquals("4821", text(a, R.id.txtFarmerOtp));
        // The stored DRIVER_ASSIGNED becomes "Driver Assigned", underscores turned into spaces and
        // words title-cased.
        assertEquals("Status: Driver Assigned", text(a, R.id.txtDeliveryStatus));

        a.findViewById(R.id.btnCallDriver).performClick();
        // With no phone in the delivery map, the call button only shows a toast; no dialer intent
        // is started.
        assertEquals("Driver phone not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickupTimeRefusesThePastAndStoresAFutureTimeUnderTheFarmersOrder() {
        // Local time is made about noon, so an hour before and after both fall today.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is ((12 − utcHour + 36) % 24) − 12, which puts local time at hour 12. For
        // utcHour 3: 45 % 24 = 21, minus 12 gives +9, "GMT+09:00", local 3 + 9 = 12. For utcHour
        // 20: 28 % 24 = 4, minus 12 gives −8, "GMT-08:00", local 12. %+03d always writes the sign
        // and two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", ((12 - utcHour + 36) % 24) - 12)));
        farmerOrders().document("o1").set(map("produce", "Wheat", "delivery", map("agent_name", "Sunil")));
        // Read after the zone change, so this is the shifted local hour, about 12.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        PickupTimeActivity a = open(PickupTimeActivity.class, "o1");
        // 11:00 has already passed today, so the picker refuses it and the confirm button stays
        // disabled.
        pick(a, hour - 1);
        assertEquals("Please select a future time", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.btnConfirm).isEnabled());

        // 13:00 is still ahead today, so it is accepted and shown.
        pick(a, hour + 1);
        String shown = text(a, R.id.txtSelectedTime);
        assertTrue(shown, shown.startsWith("Pickup Time: "));
        a.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored value is compared with the text as shown, so the test does not depend on the
        // app's time format.
        String time = shown.substring("Pickup Time: ".length());
        DocumentSnapshot d = read(farmerOrders(), "o1");
        assertEquals(time, d.getString("delivery.pickup_time"));
        // The dotted field path writes only pickup_time inside the delivery map, leaving
        // agent_name in place.
        assertEquals("Sunil", d.getString("delivery.agent_name"));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FarmerOrderTrackingActivity.class.getName(), next.getComponent().getClassName());
        // Starting tracking with the exact intent the picker sent checks that it carries the order
        // id the tracking screen needs.
        Activity tracking = Robolectric.buildActivity(FarmerOrderTrackingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pickup: " + time, text(tracking, R.id.txtPickupTime));
    }

    /** Opens the time picker from its button and sets {@code hour}:00 with the dialog's OK button. */
    private static void pick(Activity a, int hour) {
        // Each pick opens a fresh dialog, so the latest dialog is the one just opened.
        a.findViewById(R.id.btnSelectTime).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK button's time-set callback posts work such as the toast and button state, which
        // this idle lets run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
