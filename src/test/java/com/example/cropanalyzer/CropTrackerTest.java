/*
 * Tests the farmer's crop tracking screens under Robolectric against a local backend that setUp
 * starts and signs into. The screens covered are the tracker tab with its offline cache, adding a
 * crop, the crop detail with its scan history and photo analysis, and the notifications list.
 * Tracks and scans are seeded directly through FarmerApiService with PNGs built from solid
 * colours. Results are checked both on screen and by asking the API again. Several tests stop
 * BackendServer to force the offline paths, and the After method starts it again.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.stubs.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.LocalDate;
import java.util.Locale;

/** Tracker tab, add crop, crop detail and notifications against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CropTrackerTest {

    /**
     * Solid fills for the generated leaf images: GREEN scans come back healthy and BROWN diseased,
     * and mixing both gives a partly diseased leaf.
     */
    private static final int GREEN = 0x228B22, BROWN = 0x8B4513;

    /**
     * The application context, used both for the API calls and for the local crop database.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        // Keeps the uid, which is needed to open the farmer home.
        uid = AppTestSupport.signIn(ctx);
    }

    @After
    public void restartServer() {
        // A test that stops the server may fail before starting it again, so the server is started
        // after every test.
        BackendServer.start();
    }

    // ── Helpers ──
    private JSONObject scan(String trackId, int... colours) throws Exception {
        byte[] png;
        // The image is written to a content URI and read back, so a scan sends the same PNG bytes
        // that a picked photo would.
        try (InputStream in = ctx.getContentResolver().openInputStream(AppTestSupport.imageUri("p.png", colours))) {
            png = in.readAllBytes();
        }
        // api waits for the callback and returns its JSON, so each scan is stored before the next
        // one begins.
        return AppTestSupport.api(c -> FarmerApiService.analyzeCrop(ctx, trackId, "en", png, c));
    }

    private JSONArray tracks() throws Exception {
        return AppTestSupport.api(c -> FarmerApiService.getTracks(ctx, c)).getJSONArray("items");
    }

    private JSONArray scansOf(String trackId) throws Exception {
        return AppTestSupport.api(c -> FarmerApiService.getTrackScans(ctx, trackId, c)).getJSONArray("items");
    }

    private static void confirm() {
        // Clicks the positive button of the latest alert, which is the confirmation raised by the
        // delete buttons.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // ── Tests ──
    @Test
    public void trackerTabListsCachesOpensAndDeletesTracks() throws Exception {
        // The days since planting, 30 and 10, set each track's growth stage.
        AppTestSupport.addTrack(ctx, "wheat", 30);
        AppTestSupport.addTrack(ctx, "rice", 10);
        ActivityController<MainActivity> c = AppTestSupport.farmerHome(uid);
        MainActivity main = c.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_tracker);
        // Idling the main looper commits the tab switch so that the fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tab instanceof TrackerFragment);
        RecyclerView list = tab.requireView().findViewById(R.id.rvCrops);
        // Tracks load over the network, so the test waits for both rows.
        AppTestSupport.waitFor("the tracks", () -> list.getChildCount() == 2);
        // The rice track, added second, is listed first; wheat at 30 days shows as Tillering.
        assertEquals("Rice", text(list.getChildAt(0), R.id.tvCropName));
        assertEquals("Tillering", text(list.getChildAt(1), R.id.tvGrowthStage));
        // With no scans yet, the risk badge is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvRiskBadge).getVisibility());
        // A successful load also caches the tracks in the local database.
        assertEquals(2, new CropDatabaseHelper(ctx).getAllTracks().size());

        list.getChildAt(0).performClick();
        Intent open = AppTestSupport.started("the crop detail");
        assertEquals(CropDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail receives the server's id for the clicked track.
        assertEquals(tracks().getJSONObject(0).getString("id"), open.getStringExtra("track_id"));

        BackendServer.stop();
        // Resuming reloads. With the server down the tab falls back to the cache, keeps the list
        // shown and says so in a toast.
        c.pause().resume();
        AppTestSupport.waitFor("the offline note", () -> "⚠️ Showing offline data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        BackendServer.start();

        list.getChildAt(0).findViewById(R.id.btnDeleteTrack).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the crop and the field before anything is deleted.
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("Delete Rice — Field?"));
        confirm();
        // The delete removes the track from the list, the server and the local cache, as checked
        // below.
        AppTestSupport.waitFor("the list after the delete", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Wheat", text(list.getChildAt(0), R.id.tvCropName));
        JSONArray left = tracks();
        assertEquals(1, left.length());
        assertEquals("wheat", left.getJSONObject(0).getString("crop_name"));
        assertEquals(1, new CropDatabaseHelper(ctx).getAllTracks().size());

        // Closed (rotation, back) while its request runs, the tab drops the late answer.
        BackendServer.stop();
        // The load is still outstanding when the activity is destroyed; the test only requires
        // that nothing crashes.
        AppTestSupport.assertNoCrash(() -> c.pause().resume().pause().stop().destroy());
    }

    @Test
    public void addCropOffersCropsValidatesAndSavesATrack() throws Exception {
        BackendServer.stop();
        AddCropActivity offline = Robolectric.buildActivity(AddCropActivity.class).setup().get();
        Spinner fallback = offline.findViewById(R.id.cropSpinner);
        AppTestSupport.waitFor("the fallback crops", () -> fallback.getVisibility() == View.VISIBLE);
        // Offline, the spinner falls back to a built-in list of eight crops.
        assertEquals(8, fallback.getCount());
        assertEquals("Pepper", fallback.getItemAtPosition(7));
        BackendServer.start();

        AddCropActivity a = Robolectric.buildActivity(AddCropActivity.class).setup().get();
        Spinner crops = a.findViewById(R.id.cropSpinner);
        AppTestSupport.waitFor("the server's crops", () -> crops.getVisibility() == View.VISIBLE);
        // Online, position 0 is the prompt, so real crops start at position 1.
        assertEquals(ctx.getString(R.string.select_crop), crops.getItemAtPosition(0));
        assertEquals("Rice", crops.getItemAtPosition(2));
        View save = a.findViewById(R.id.btnSaveCrop);

        // Each missing input blocks the save with its own toast, checked in order: crop first,
        // then planting date.
        save.performClick();
        assertEquals(ctx.getString(R.string.select_crop), ShadowToast.getTextOfLatestToast());
        crops.setSelection(2);
        save.performClick();
        assertEquals(ctx.getString(R.string.select_planting_date), ShadowToast.getTextOfLatestToast());

        LocalDate planted = LocalDate.now().minusDays(12);
        a.findViewById(R.id.etPlantingDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(planted.getYear(), planted.getMonthValue() - 1, planted.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field shows the date in ISO form, as LocalDate prints it.
        assertEquals(planted.toString(), text(a, R.id.etPlantingDate));

        ((TextView) a.findViewById(R.id.etAreaAcres)).setText(".");
        // "." is no number, so the area is refused and no track reaches the server.
        save.performClick();
        assertEquals(ctx.getString(R.string.error_invalid_area), ShadowToast.getTextOfLatestToast());
        assertEquals(0, tracks().length());

        ((TextView) a.findViewById(R.id.etAreaAcres)).setText("2.5");
        ((TextView) a.findViewById(R.id.etFieldName)).setText("Paddy east");
        ((TextView) a.findViewById(R.id.etNotes)).setText("Drip line on the east side");
        save.performClick();
        // The save is asynchronous; the activity finishes once the server accepts the track.
        AppTestSupport.waitFor("the save", a::isFinishing);
        assertEquals(ctx.getString(R.string.crop_saved_success), ShadowToast.getTextOfLatestToast());
        JSONObject t = tracks().getJSONObject(0);
        // The crop is stored in lower case, although the spinner shows it capitalised.
        assertEquals("rice", t.getString("crop_name"));
        assertEquals("Paddy east", t.getString("field_name"));
        assertEquals(planted.toString(), t.getString("planting_date"));
        assertEquals(2.5, t.getDouble("area_acres"), 0);
        assertEquals("Drip line on the east side", t.getString("notes"));

        // In Marathi the picked date still takes the API's ASCII digits.
        Locale before = Locale.getDefault();
        LocaleManager.setLanguage(ctx, "mr");
        try {
            AddCropActivity mr = Robolectric.buildActivity(AddCropActivity.class).setup().get();
            mr.findViewById(R.id.etPlantingDate).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Accepting the picker's default date gives today, still in ISO form.
            assertEquals(LocalDate.now().toString(), text(mr, R.id.etPlantingDate));
        } finally {
            // Restores the JVM default locale changed by setLanguage, so later tests format dates
            // as before.
            Locale.setDefault(before);
        }
    }

    @Test
    public void cropDetailShowsProgressAndScansAndAnalysesANewPhoto() throws Exception {
        String id = AppTestSupport.addTrack(ctx, "wheat", 42).getString("id");
        // Five healthy scans and then a diseased one, so the newest scan is brown.
        for (int i = 0; i < 5; i++) scan(id, GREEN);
        scan(id, BROWN);
        CropDetailActivity a = Robolectric.buildActivity(CropDetailActivity.class,
                new Intent(ctx, CropDetailActivity.class).putExtra("track_id", id).putExtra("cropName", "wheat")
                        .putExtra("plantingDate", LocalDate.now().minusDays(42).toString())
                        .putExtra("fieldName", "Field")).setup().get();
        LinearLayout cards = a.findViewById(R.id.historyContainer);
        // Six scans exist, but the history shows five cards.
        AppTestSupport.waitFor("the scan cards", () -> cards.getChildCount() == 5);
        AppTestSupport.waitFor("the progress", () -> text(a, R.id.tvProgressPercent).equals("50%"));
        assertEquals("Wheat — Field", text(a, R.id.tvCropName));
        assertEquals("Days Passed: 42", text(a, R.id.tvDaysRemaining));
        assertEquals("Tillering", text(a, R.id.tvCurrentStage));
        assertEquals("• Top-dress the first nitrogen\n• Keep the field weed-free", text(a, R.id.tvCareTip));
        // The last card is the newest scan.
        View latest = cards.getChildAt(4);
        assertEquals("Brown Rust", text(latest, R.id.tvHistoryDisease));
        assertEquals("Confidence: 95.0%", text(latest, R.id.tvHistoryConfidence));
        latest.performClick();
        // Tapping a card opens the report for the track's crop.
        assertEquals("wheat", shadowOf(a).getNextStartedActivity().getStringExtra("cropName"));

        latest.findViewById(R.id.btnDeleteScan).performClick();
        confirm();
        AppTestSupport.waitFor("the card to go", () -> cards.getChildCount() == 4);
        // The deleted scan is gone from the server too.
        assertFalse(scansOf(id).toString().contains("Brown_Rust"));

        a.findViewById(R.id.btnUploadImage).performClick();
        // Item 1 of the source dialog is the gallery; item 0, used further down, is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        while (shadowOf(a).getNextStartedActivity() != null) { }    // drop the picker intent
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(AppTestSupport.imageUri("new.png", GREEN, BROWN)));
        // The picked photo is uploaded and analysed, and then the report opens with the suggestion
        // JSON.
        Intent report = AppTestSupport.started("the report");
        assertEquals(SuggestionActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("high", new JSONObject(report.getStringExtra("suggestion")).getString("risk_level"));
        AppTestSupport.waitFor("the new card", () -> cards.getChildCount() == 5
                && text(cards.getChildAt(4), R.id.tvHistoryDisease).equals("Brown Rust"));
        // Five scans left after the delete, plus the new one.
        assertEquals(6, scansOf(id).length());

        // The camera hands back only a small bitmap, which is analysed too.
        a.findViewById(R.id.btnUploadImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
        while (shadowOf(a).getNextStartedActivity() != null) { }
        // A 64×64 all-green bitmap is passed as the camera's data extra.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREEN);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        report = AppTestSupport.started("the camera report");
        // All green reads as low risk and is stored as the seventh scan.
        assertEquals("low", new JSONObject(report.getStringExtra("suggestion")).getString("risk_level"));
        assertEquals(7, scansOf(id).length());
    }

    @Test
    public void notificationsAreListedAndMarkedRead() throws Exception {
        String id = AppTestSupport.addTrack(ctx, "tomato", 60).getString("id");
        scan(id, GREEN);            // healthy: no notification
        scan(id, GREEN, BROWN);     // half the leaf diseased: high risk
        scan(id, BROWN);            // all of it: critical
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvNotifications);
        // Only the high and critical scans raise notifications, so the list has two rows.
        AppTestSupport.waitFor("the notifications", () -> list.getChildCount() == 2);
        // Row 1 is the high-risk notification, from the earlier of those two scans.
        View high = list.getChildAt(1);
        assertEquals("🚨 High risk: Late Blight", text(high, R.id.tvNotifTitle));
        assertEquals(View.VISIBLE, high.findViewById(R.id.unreadDot).getVisibility());

        high.performClick();
        // The tap marks that row read on screen and on the server, while the other row stays
        // unread.
        AppTestSupport.waitFor("the row read", () -> list.getChildAt(1).findViewById(R.id.unreadDot).getVisibility() == View.INVISIBLE);
        JSONArray server = AppTestSupport.api(c -> FarmerApiService.getNotifications(ctx, c)).getJSONArray("items");
        assertTrue(server.getJSONObject(1).getBoolean("is_read"));
        assertFalse(server.getJSONObject(0).getBoolean("is_read"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.unreadDot).getVisibility());

        // Mark all read clears the last unread row, on screen and on the server.
        a.findViewById(R.id.btnMarkAllRead).performClick();
        AppTestSupport.waitFor("all read", () -> list.getChildAt(0).findViewById(R.id.unreadDot).getVisibility() == View.INVISIBLE);
        server = AppTestSupport.api(c -> FarmerApiService.getNotifications(ctx, c)).getJSONArray("items");
        assertTrue(server.getJSONObject(0).getBoolean("is_read"));
    }
}
