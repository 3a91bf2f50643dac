/*
 * Runs the profile setup wizard, the MainActivity home, and the profile and details screens under
 * Robolectric against the servers started by AppTestSupport. setUp starts the servers, signs in to
 * get the uid that keys every Firestore document, and grants the runtime permissions. Tests seed
 * Firestore directly through the farmer and order helpers, drive screens by clicks and typed text,
 * and wait with settle or waitFor. They then check field text, Firestore and backend state, and
 * which activity each click starts through started and target.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.text;
import static com.example.cropanalyzer.AppTestSupport.settle;
import static com.example.cropanalyzer.AppTestSupport.target;
import static com.example.cropanalyzer.AppTestSupport.started;
import static com.example.cropanalyzer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 6, 7 and 14: profile wizard, farmer home, profile and details. */
@RunWith(RobolectricTestRunner.class)
public class FarmerHomeTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Documents written here are the ones the screens under test read and write.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Set by each sign-in; the wizard test signs in again and replaces it.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        uid = AppTestSupport.signIn(ctx);
        // Granted up front so MainActivity's permission request starts no screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    // ── Helpers ──
    private static void type(Activity a, int id, String value) { ((TextView) a.findViewById(id)).setText(value); }

    /**
     * Takes alternating key and value arguments, so an odd count throws on fields[i + 1]; set
     * replaces the whole farmer document.
     */
    private void farmer(Object... fields) {
        Map<String, Object> doc = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) doc.put((String) fields[i], fields[i + 1]);
        db.collection("farmers").document(uid).set(doc);
    }

    /**
     * Quantity and price are fixed; the timestamp alone decides where the order sorts on the home
     * screen.
     */
    private void order(String id, String produce, long timestamp) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("order_id", id);
        doc.put("produce", produce);
        doc.put("quantity", 40);
        doc.put("price_per_unit", 25.0);
        doc.put("timestamp", timestamp);
        db.collection("orders").document(uid).collection("user_orders").document(id).set(doc);
    }

    /**
     * Reads only the rows currently attached to the list, which is what the home screen shows.
     */
    private static List<String> produceShown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvProduce)).getText().toString());
        return out;
    }

    // ── Tests ──
    @Test
    public void wizardRefusesAnEmptyNameThenSavesTheFarmerAndTheBackendProfile() throws Exception {
        ProfileSetupActivity a = Robolectric.buildActivity(ProfileSetupActivity.class).setup().get();
        settle();
        ViewPager2 pager = a.findViewById(R.id.profileSetupViewPager);
        View next = a.findViewById(R.id.nextButton);
        next.performClick();
        // Next with an empty name sets an error on the name field and keeps the pager on page 0.
        assertNotNull(((TextView) a.findViewById(R.id.etName)).getError());
        assertEquals(0, pager.getCurrentItem());

        type(a, R.id.etName, "Asha Patil");
        type(a, R.id.etEmail, "asha@farm.in");
        type(a, R.id.etPhone, "9876543210");
        next.performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        type(a, R.id.etVillage, "Wagholi");
        type(a, R.id.etDistrict, "Pune");
        type(a, R.id.actvState, "Maharashtra");
        type(a, R.id.etFarmSize, "2.5");
        next.performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        ChipGroup chips = a.findViewById(R.id.chipGroupCommodities);
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip c = (Chip) chips.getChildAt(i);
            // matches needs the whole label to equal Wheat or Cotton, so longer labels holding
            // those words are skipped.
            if (c.getText().toString().matches("Wheat|Cotton")) c.performClick();
        }
        // Signed out, nothing is saved where no user could find it again.
        FirebaseAuth.getInstance().signOut();
        next.performClick();
        settle();
        assertEquals("Not signed in", ShadowToast.getTextOfLatestToast());
        assertTrue(db.collection("farmers").get().getResult().isEmpty());
        uid = AppTestSupport.signIn(ctx);
        // The same Next press after signing in again saves and moves on to the home screen.
        next.performClick();

        assertEquals(MainActivity.class.getName(), target(started("main")));
        DocumentSnapshot doc = db.collection("farmers").document(uid).get().getResult();
        assertEquals("Asha Patil", doc.getString("name"));
        assertEquals("9876543210", doc.getString("phone"));
        assertEquals("Wagholi", doc.getString("village"));
        // The farm size is stored as the typed string, not a number.
        assertEquals("2.5", doc.getString("farmSizeAcres"));
        assertEquals(Arrays.asList("Wheat", "Cotton"), doc.get("commodities"));
        // The backend profile is updated asynchronously, so this polls until the name arrives.
        waitFor("PUT /auth/profile", () -> AppTestSupport.backendProfile(ctx).optString("name").equals("Asha Patil"));
        JSONObject p = AppTestSupport.backendProfile(ctx);
        assertEquals("asha@farm.in", p.optString("email"));
        assertEquals("Pune", p.optString("district"));
        assertEquals("Maharashtra", p.optString("state"));
    }

    @Test
    public void homeShowsNavigationCropCardWeatherAndTheNewestOrdersLive() throws Exception {
        AppTestSupport.addTrack(ctx, "wheat", 30);
        farmer("name", "Asha", "phone", "9876543210");
        // Timestamps 1000, 3000 and 2000 put Wheat newest, then Rice, with Onion oldest.
        order("o1", "Onion", 1000);
        order("o2", "Wheat", 3000);
        order("o3", "Rice", 2000);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stored as "wheat", shown capitalised.
        waitFor("crop card", () -> m.findViewById(R.id.crop_name) != null && text(m, R.id.crop_name).equals("Wheat"));

        BottomNavigationView nav = m.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(5, nav.getMenu().size());
        assertEquals(LocalDate.now().minusDays(30).toString(), text(m, R.id.planting_date));
        assertEquals("120 days", text(m, R.id.duration));
        assertEquals("30 days  \u2022  Tillering", text(m, R.id.days_passed));
        // Thirty of 120 days gives 30 / 120 = 0.25, shown as 25.
        assertEquals(25, ((ProgressBar) m.findViewById(R.id.progress_bar)).getProgress());

        waitFor("weather card", () -> text(m, R.id.weather_temp).equals("27\u00b0"));
        assertEquals("Scattered clouds", text(m, R.id.weather_description));
        assertEquals("24\u00b0/30\u00b0", text(m, R.id.weather_min_max));
        assertEquals("62%", text(m, R.id.humidity_value));
        // 3.6 times 3.6 is 12.96 km/h, rounded to 13.
        assertEquals("13 km/h", text(m, R.id.wind_value));   // 3.6 m/s
        assertEquals("0 mm", text(m, R.id.precipitation_value));
        assertEquals("Feels like 28\u00b0", text(m, R.id.weather_feels_like));

        RecyclerView orders = m.findViewById(R.id.recyclerRecentOrders);
        settle();
        // Only the two newest orders show, so Onion at 1000 drops out.
        assertEquals(Arrays.asList("Wheat", "Rice"), produceShown(orders));
        order("o4", "Tomato", 4000);
        settle();
        // The listener picks up the new order at 4000 without a reload, pushing Rice out.
        assertEquals(Arrays.asList("Tomato", "Wheat"), produceShown(orders));

        m.findViewById(R.id.profile_image).performClick();
        assertEquals(ProfileActivity.class.getName(), target(started("profile")));
        m.findViewById(R.id.notification_icon).performClick();
        assertEquals(NotificationsActivity.class.getName(), target(started("notifications")));
    }

    @Test
    public void homeBuildsAfterALateProfileAnswerAndAsksForTheCameraThenNotifications() {
        // Denied so MainActivity has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS);
        farmer("name", "Asha", "phone", "9876543210");
        // The profile answer arrives after the screen was stopped and saved its state.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().pause().stop().saveInstanceState(new Bundle());
        // settle delivers the profile answer while the activity is stopped with its state saved.
        settle();
        MainActivity m = c.start().resume().get();
        settle();
        // Restarted, the screen still puts HomeFragment in the container.
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);

        // One request at a time: the camera (the only one Android 13+ grants), then notifications.
        ShadowActivity.PermissionsRequest ask = shadowOf(m).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(ask.requestedPermissions));
        // Granting the camera is what triggers the second request.
        m.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ask = shadowOf(m).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(ask.requestedPermissions));
    }

    @Test
    public void incompleteProfileGoesToSetup() {
        // A phone of only spaces counts as missing.
        farmer("name", "Asha", "phone", "  ");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ProfileSetupActivity.class.getName(), target(started("profile setup")));
        assertTrue(m.isFinishing());
        // The screen finishes before building its layout, so the navigation bar never exists.
        assertNull(m.findViewById(R.id.bottom_navigation));
    }

    @Test
    public void profileShowsBackendAndFirestoreDetailsAndLogsOut() throws Exception {
        // The backend gets a full name and an empty email while Firestore holds a short name and
        // an email; the profile shows the backend name and the Firestore email.
        JSONObject body = new JSONObject().put("name", "Ravi Patil").put("email", "");
        // execute is synchronous, and close releases the response.
        ApiClient.get(ctx).newCall(ApiClient.put("/auth/profile", body)).execute().close();
        farmer("name", "Ravi P", "email", "ravi@farm.in", "phone", "9876543210", "village", "Wagholi",
                "district", "Pune", "state", "Maharashtra", "pincode", "412207", "farmSizeAcres", "2.5",
                "commodities", Arrays.asList("Wheat", "Rice"), "photoUrl", "file:///nowhere/photo.png");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor("profile", () -> text(p, R.id.user_email).equals("ravi@farm.in"));
        assertEquals("Ravi Patil", text(p, R.id.user_name));

        p.findViewById(R.id.menu_details).performClick();
        Intent toDetails = started("details");
        DetailsActivity d = Robolectric.buildActivity(DetailsActivity.class, toDetails).setup().get();
        settle();
        // Details come from Firestore, so the short name is shown here.
        assertEquals("Name: Ravi P", text(d, R.id.detail_name));
        assertEquals("Land: 2.5 acres", text(d, R.id.detail_land));
        // Village, district and state are joined with commas, and the pincode follows after a
        // dash.
        assertEquals("Address: Wagholi, Pune, Maharashtra - 412207", text(d, R.id.detail_address));
        assertEquals(2, ((ChipGroup) d.findViewById(R.id.detail_chip_group_crops)).getChildCount());
        // Closed before the profile arrives, the screen starts no photo load and shows nothing.
        Robolectric.buildActivity(DetailsActivity.class).create().destroy();
        settle();

        // With the farmer document gone, the details screen shows a dialog whose positive button
        // opens setup.
        db.collection("farmers").document(uid).delete();
        Robolectric.buildActivity(DetailsActivity.class).setup();
        settle();
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(ProfileSetupActivity.class.getName(), target(started("setup from details")));

        p.findViewById(R.id.menu_contacts).performClick();
        assertEquals(ContactsActivity.class.getName(), target(started("contacts")));

        // Logout clears both the Firebase user and the stored API token, starts login and finishes
        // the profile screen.
        p.findViewById(R.id.menu_logout).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(SessionManager.getToken(ctx));
        assertEquals(LoginActivity.class.getName(), target(started("login")));
        assertTrue(p.isFinishing());
    }
}
