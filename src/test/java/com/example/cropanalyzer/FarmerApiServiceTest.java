/*
 * Drives each FarmerApiService call against BackendServer and turns its asynchronous callback into
 * a blocking Result with a one-count latch, so the assertions run in order. Before each test the
 * server is started, the shared ApiClient is reset and the session is cleared, so every test
 * begins signed out. Tests that need a session first trade a crafted unsigned ID token through
 * firebaseLogin and store the returned access token with SessionManager. They then cover tracks,
 * scans of generated PNG leaves, notifications, and how the server's error text and network
 * failures reach onError.
 */
package com.example.cropanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.example.stubs.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** FarmerApiService against the backend replacement (stubs/com/example/stubs/BackendServer). */
@RunWith(RobolectricTestRunner.class)
public class FarmerApiServiceTest {

    /**
     * Application context from Robolectric, passed to every service and session call in this
     * class.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Order matters: the server must be listening before any request, and the cleared session is
     * what makes the 401 check in errorsCarryTheServersDetail hold.
     */
    @Before
    public void setUp() {
        BackendServer.start();
        ApiClient.reset();           // the shared client keeps the Context of its first caller
        SessionManager.clearSession(ctx);
    }

    // ── Helpers ──
    /** Outcome of one callback: the response, or the error text. */
    static class Result {
        /**
         * Only the field for the callback that fired is set; the other stays null.
         */
        JSONObject ok;
        String err;
    }

    /**
     * Hands a fresh callback to the request, then blocks until onSuccess or onError counts the
     * latch down, failing with "no callback" after 20 seconds. Each callback writes its field
     * before countDown, so the await makes that write visible to the test thread.
     */
    private static Result call(Consumer<FarmerApiService.ApiCallback> request) throws Exception {
        Result r = new Result();
        CountDownLatch done = new CountDownLatch(1);
        request.accept(new FarmerApiService.ApiCallback() {
            @Override public void onSuccess(JSONObject response) { r.ok = response; done.countDown(); }
            @Override public void onError(String error) { r.err = error; done.countDown(); }
        });
        assertTrue("no callback", done.await(20, TimeUnit.SECONDS));
        return r;
    }

    /**
     * Fails with the server's own error text as the message when onError fired, so a broken call
     * shows why; otherwise returns the response.
     */
    private static JSONObject ok(Consumer<FarmerApiService.ApiCallback> request) throws Exception {
        Result r = call(request);
        assertNull(r.err, r.err);
        return r.ok;
    }

    /** The ID token format of the Firebase Auth stand-in: unsigned, payload uid/phone/email. */
    static String idToken(String uid, String phone, String email) {
        // JWT segments use the URL-safe alphabet with no '=' padding and no line breaks; the
        // header declares alg none and the third segment is left empty.
        int f = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(), f) + "."
                + Base64.encodeToString(("{\"uid\":\"" + uid + "\",\"phone\":\"" + phone
                + "\",\"email\":\"" + email + "\"}").getBytes(), f) + ".";
    }

    /**
     * Signs in with a fixed phone and an empty email, then saves the access token and user fields
     * so later calls go out authenticated.
     */
    private JSONObject signIn(String uid) throws Exception {
        JSONObject r = ok(cb -> FarmerApiService.firebaseLogin(ctx, idToken(uid, "+919876543210", ""), cb));
        JSONObject u = r.getJSONObject("user");
        SessionManager.saveSession(ctx, r.getString("access_token"), u.optString("id"), u.optString("name"), u.optString("phone"));
        return r;
    }

    /**
     * The planting date is today minus daysAgo in yyyy-MM-dd form; for example daysAgo 30 yields a
     * wheat track the server reports as 30 days since planting and at Tillering. Field name and
     * area are fixed, the last argument is null.
     */
    private String newTrack(String crop, int daysAgo) throws Exception {
        String date = LocalDate.now().minusDays(daysAgo).toString();
        return ok(cb -> FarmerApiService.createTrack(ctx, crop, "North field", date, 2.5, null, cb)).getString("id");
    }

    /** A PNG filled with one colour, with a second colour over the given share of its rows. */
    static byte[] png(int rgb, int spotRgb, double spotShare) {
        // Row y takes the spot colour while y < spotShare * 100, so with 100 rows spotShare 0.03
        // paints rows 0 to 2, 0.8 paints rows 0 to 79 and 0.0 paints none.
        BufferedImage img = new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 100; y++)
            for (int x = 0; x < 120; x++) img.setRGB(x, y, y < spotShare * 100 ? spotRgb : rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing to an in-memory stream, so the checked IOException is rethrown unchecked.
        try { ImageIO.write(img, "png", out); } catch (java.io.IOException e) { throw new RuntimeException(e); }
        return out.toByteArray();
    }

    static final int GREEN = 0x2E8B3A, BROWN = 0x8B5A2B, SKY = 0x87CEEB;

    // ── Sign-in exchange ──
    @Test
    public void firebaseTokenIsTradedForASignedJwt() throws Exception {
        JSONObject r = signIn("farmer-signin");
        // The dot is escaped because split takes a regex; three parts are header, claims and
        // signature.
        String[] jwt = r.getString("access_token").split("\\.");
        assertEquals(3, jwt.length);
        JSONObject claims = new JSONObject(new String(Base64.decode(jwt[1], Base64.URL_SAFE | Base64.NO_PADDING)));
        assertEquals("farmer-signin", claims.getString("sub"));
        // exp is in epoch seconds, hence the division; it must lie more than an hour ahead.
        assertTrue(claims.getLong("exp") > System.currentTimeMillis() / 1000 + 3600);
        assertEquals("+919876543210", r.getJSONObject("user").getString("phone"));
        assertTrue(SessionManager.isLoggedIn(ctx));

        // The profile answering with the same id shows the stored token is accepted by an
        // authenticated endpoint.
        assertEquals("farmer-signin", ok(cb -> FarmerApiService.getProfile(ctx, cb)).getString("id"));
        assertEquals("Invalid Firebase ID token",
                call(cb -> FarmerApiService.firebaseLogin(ctx, "not.a.token", cb)).err);
    }

    // ── Tracks ──
    @Test
    public void trackIsCreatedListedReadAndDeleted() throws Exception {
        signIn("farmer-tracks");
        JSONArray crops = ok(cb -> FarmerApiService.getSupportedCrops(ctx, cb)).getJSONArray("items");
        assertTrue(crops.toString().contains("\"pepper\""));

        String older = newTrack("rice", 5);
        // Created after the rice track but planted earlier; the list below must put it first.
        String id = newTrack("Wheat", 30);
        JSONArray tracks = ok(cb -> FarmerApiService.getTracks(ctx, cb)).getJSONArray("items");
        assertEquals(2, tracks.length());
        assertEquals("newest first", id, tracks.getJSONObject(0).getString("id"));
        assertEquals(older, tracks.getJSONObject(1).getString("id"));

        JSONObject t = ok(cb -> FarmerApiService.getTrack(ctx, id, cb));
        // The crop name was sent as "Wheat" and comes back lower-cased.
        assertEquals("wheat", t.getString("crop_name"));
        assertEquals(30, t.getInt("days_since_planting"));
        assertEquals("Tillering", t.getString("current_growth_stage"));
        assertEquals(0, t.getInt("total_scans"));

        ok(cb -> FarmerApiService.deleteTrack(ctx, id, cb));
        assertEquals("Track not found", call(cb -> FarmerApiService.getTrack(ctx, id, cb)).err);
        assertEquals(1, ok(cb -> FarmerApiService.getTracks(ctx, cb)).getJSONArray("items").length());
        // The rejected crop is echoed in quotes inside the server's error text.
        assertEquals("Unsupported crop 'barley'",
                call(cb -> FarmerApiService.createTrack(ctx, "barley", "F", "2024-06-01", 1, null, cb)).err);
    }

    // ── Scans ──
    @Test
    public void twoImagesGiveDifferentResultsAndAreListed() throws Exception {
        signIn("farmer-scans");
        String track = newTrack("tomato", 50);

        // Three percent brown rows on a tomato planted 50 days ago: healthy, low risk, Flowering
        // stage.
        JSONObject healthy = ok(cb -> FarmerApiService.analyzeCrop(ctx, track, "en", png(GREEN, BROWN, 0.03), cb));
        assertEquals("Tomato__healthy", healthy.getString("disease"));
        assertEquals("low", healthy.getString("risk_level"));
        assertFalse(healthy.getBoolean("is_unclear"));
        assertEquals("Flowering", healthy.getString("growth_stage"));
        assertTrue(healthy.getJSONArray("stage_tips").length() > 0);

        // Eighty percent brown rows push the result to a non-healthy tomato class at critical
        // risk.
        JSONObject sick = ok(cb -> FarmerApiService.analyzeCrop(ctx, track, "en", png(GREEN, BROWN, 0.8), cb));
        assertTrue(sick.getString("disease").startsWith("Tomato__"));
        assertFalse(sick.getString("disease").endsWith("healthy"));
        assertEquals("critical", sick.getString("risk_level"));
        double conf = sick.getDouble("confidence");
        assertTrue(conf > 0 && conf <= 1);
        // ai_insight arrives as a JSON string inside the response and is parsed a second time.
        JSONObject insight = new JSONObject(sick.getString("ai_insight"));
        assertFalse(insight.getString("chemical_treatment").isEmpty());
        assertFalse(insight.getString("dosage_per_acre").isEmpty());
        // Date and time to the second, with no zone or fraction part.
        assertTrue(sick.getString("scan_date").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));

        // Sky background with only five percent green rows still succeeds but is flagged unclear,
        // and it is counted as a scan below.
        assertTrue("too little leaf", ok(cb -> FarmerApiService.analyzeCrop(ctx, track, "en", png(SKY, GREEN, 0.05), cb))
                .getBoolean("is_unclear"));
        // Bytes that are not an image fail and add no scan, which keeps the count at three.
        assertTrue(call(cb -> FarmerApiService.analyzeCrop(ctx, track, "en", "not an image".getBytes(), cb))
                .err.startsWith("Could not read the image"));

        JSONArray scans = ok(cb -> FarmerApiService.getTrackScans(ctx, track, cb)).getJSONArray("items");
        assertEquals(3, scans.length());
        // Newest first: the unclear scan is item 0, the sick scan 1, the healthy scan 2.
        assertEquals("newest first", sick.getString("id"), scans.getJSONObject(1).getString("id"));
        assertEquals(healthy.getString("id"), scans.getJSONObject(2).getString("id"));

        JSONObject t = ok(cb -> FarmerApiService.getTrack(ctx, track, cb));
        assertEquals(3, t.getInt("total_scans"));
        // The track summary follows the newest scan.
        assertEquals(scans.getJSONObject(0).getString("disease"), t.getString("last_scan_disease"));

        // The response carries both id and scan_id; getScan and deleteScan take scan_id.
        String sickId = sick.getString("scan_id");
        assertEquals(sick.getString("disease"), ok(cb -> FarmerApiService.getScan(ctx, sickId, cb)).getString("disease"));
        ok(cb -> FarmerApiService.deleteScan(ctx, sickId, cb));
        assertEquals("Scan not found", call(cb -> FarmerApiService.getScan(ctx, sickId, cb)).err);
        assertEquals(2, ok(cb -> FarmerApiService.getTrackScans(ctx, track, cb)).getJSONArray("items").length());
    }

    // ── Notifications ──
    @Test
    public void highRiskScansNotifyAndCanBeMarkedRead() throws Exception {
        signIn("farmer-notes");
        String track = newTrack("potato", 40);
        assertEquals(0, ok(cb -> FarmerApiService.getNotifications(ctx, cb)).getJSONArray("items").length());
        // Of these three scans, the 0.9 and 0.5 ones each add a notification and the scan with no
        // brown rows adds none, giving two.
        ok(cb -> FarmerApiService.analyzeCrop(ctx, track, "en", png(GREEN, BROWN, 0.9), cb));
        ok(cb -> FarmerApiService.analyzeCrop(ctx, track, "en", png(GREEN, BROWN, 0.5), cb));
        ok(cb -> FarmerApiService.analyzeCrop(ctx, track, "en", png(GREEN, BROWN, 0.0), cb));

        JSONArray notes = ok(cb -> FarmerApiService.getNotifications(ctx, cb)).getJSONArray("items");
        assertEquals(2, notes.length());
        assertEquals("high_risk", notes.getJSONObject(0).getString("notification_type"));
        assertEquals("critical", notes.getJSONObject(1).getString("notification_type"));
        String first = notes.getJSONObject(0).getString("id");
        assertFalse(notes.getJSONObject(0).getBoolean("is_read"));

        // Marking one read leaves the other unread, then markAllRead covers the rest.
        ok(cb -> FarmerApiService.markNotificationRead(ctx, first, cb));
        notes = ok(cb -> FarmerApiService.getNotifications(ctx, cb)).getJSONArray("items");
        assertTrue(notes.getJSONObject(0).getBoolean("is_read"));
        assertFalse(notes.getJSONObject(1).getBoolean("is_read"));

        ok(cb -> FarmerApiService.markAllRead(ctx, cb));
        notes = ok(cb -> FarmerApiService.getNotifications(ctx, cb)).getJSONArray("items");
        assertTrue(notes.getJSONObject(1).getBoolean("is_read"));
    }

    // ── Error paths ──
    @Test
    public void errorsCarryTheServersDetail() throws Exception {
        // With no session the server's detail text is passed through unchanged as the error.
        assertEquals("401 without a session", "Not authenticated", call(cb -> FarmerApiService.getTracks(ctx, cb)).err);

        signIn("farmer-errors");
        assertEquals("Track not found", call(cb -> FarmerApiService.getTrackScans(ctx, "no-such-track", cb)).err);
        assertEquals("Notification not found", call(cb -> FarmerApiService.markNotificationRead(ctx, "nope", cb)).err);

        JSONObject wrapped = ok(cb -> FarmerApiService.getTracks(ctx, cb));
        // The endpoint's list reaches the callback under an "items" key.
        assertNotNull("a top-level array comes wrapped", wrapped.optJSONArray("items"));

        // The restart sits in finally so a failed assertion cannot leave the server down; the call
        // after it shows the same session works again.
        BackendServer.stop();
        try {
            assertTrue(call(cb -> FarmerApiService.getTracks(ctx, cb)).err.startsWith("Network error: "));
        } finally {
            BackendServer.start();
        }
        assertEquals(0, ok(cb -> FarmerApiService.getTracks(ctx, cb)).getJSONArray("items").length());
    }
}
