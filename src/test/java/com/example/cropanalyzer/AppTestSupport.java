package com.example.cropanalyzer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.example.stubs.BackendServer;
import com.example.stubs.WeatherServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shared set-up for the screen tests: the server replacements, a signed-in user, waiting. */
final class AppTestSupport {

    private AppTestSupport() {}

    static void startServers() {
        BackendServer.start();
        WeatherServer.start();
        ApiClient.reset();   // the shared client keeps the Context of its first caller
    }

    /** Signs a new user in through the Auth stand-in and trades its ID token for a JWT. */
    static String signIn(Context ctx) throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(
                "user" + System.nanoTime() + "@example.com", "secret1");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String idToken = user.getIdToken(true).getResult().getToken();
        JSONObject[] res = new JSONObject[1];
        CountDownLatch done = new CountDownLatch(1);
        FarmerApiService.firebaseLogin(ctx, idToken, new FarmerApiService.ApiCallback() {
            @Override public void onSuccess(JSONObject r) { res[0] = r; done.countDown(); }
            @Override public void onError(String e) { done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull("sign-in failed", res[0]);
        SessionManager.saveSession(ctx, res[0].getString("access_token"), user.getUid(), "", "");
        return user.getUid();
    }

    /** Runs the main looper until the condition holds (callbacks arrive from other threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Runs the step, then lets late answers arrive for a while; an exception that escapes any
     * thread (an app crash on a device) fails the test.
     */
    static void assertNoCrash(Runnable step) {
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            step.run();
            long end = System.currentTimeMillis() + 1500;
            waitFor("the late answers", () -> System.currentTimeMillis() > end
                    && ApiClient.get(RuntimeEnvironment.getApplication()).dispatcher().runningCallsCount() == 0);
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    /** Waits until some activity is started and returns its Intent (oldest first). */
    static android.content.Intent started(String what) {
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Adds a crop track planted daysAgo days ago for the signed-in user (POST /tracks). */
    static JSONObject addTrack(Context ctx, String crop, int daysAgo) throws Exception {
        JSONObject[] res = new JSONObject[1];
        CountDownLatch done = new CountDownLatch(1);
        FarmerApiService.createTrack(ctx, crop, "Field", java.time.LocalDate.now().minusDays(daysAgo).toString(), 1.0, null,
                new FarmerApiService.ApiCallback() {
                    @Override public void onSuccess(JSONObject r) { res[0] = r; done.countDown(); }
                    @Override public void onError(String e) { done.countDown(); }
                });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull("track not created", res[0]);
        return res[0];
    }

    /** Opens MainActivity for a farmer whose farmers/{uid} profile is complete and waits for its tabs. */
    static org.robolectric.android.controller.ActivityController<MainActivity> farmerHome(String uid) {
        java.util.Map<String, Object> profile = new java.util.HashMap<>();
        profile.put("name", "Asha Patil");
        profile.put("phone", "+919876543210");
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("farmers").document(uid).set(profile);
        org.robolectric.android.controller.ActivityController<MainActivity> c =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the farmer home", () -> c.get().findViewById(R.id.bottom_navigation) != null);
        return c;
    }

    /** GET /auth/me with the saved session, as the backend stores the profile. */
    static JSONObject backendProfile(Context ctx) {
        try (okhttp3.Response r = ApiClient.get(ctx).newCall(ApiClient.get("/auth/me")).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Makes one backend call through FarmerApiService and returns its result (fails on an error). */
    static JSONObject api(java.util.function.Consumer<FarmerApiService.ApiCallback> call) throws Exception {
        JSONObject[] res = new JSONObject[1];
        String[] err = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new FarmerApiService.ApiCallback() {
            @Override public void onSuccess(JSONObject r) { res[0] = r; done.countDown(); }
            @Override public void onError(String e) { err[0] = e; done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull("backend call failed: " + err[0], res[0]);
        return res[0];
    }

    /** Runs posted work and lets layout, scrolls and delayed posts finish. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static String text(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The class name an Intent starts. */
    static String target(android.content.Intent i) {
        return i.getComponent().getClassName();
    }

    /** A PNG of one colour (or of equal horizontal bands of the given colours), served through a content Uri. */
    static Uri imageUri(String name, int... rgb) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb[y * rgb.length / 64]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return contentUri(name, out.toByteArray());
    }

    static Uri contentUri(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://com.example.cropanalyzer.test/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }
}
