/*
 * Checks the app's start-up and sign-in paths under Robolectric. These are the launcher's choice
 * between role selection and home, the role saved from the role cards, phone sign-in with a
 * one-time code, email sign-up and sign-in, and the stored Hindi language. Activities are built
 * directly, and their next screens are read from the application's started-activity queue through
 * next, or through AppTestSupport.started where a screen starts only after asynchronous work. The
 * phone code is read back from the PhoneAuthProvider log by requestCode and typed in by enterCode.
 * signOut clears both the FirebaseAuth user and SessionManager, so a later sign-in starts from
 * nothing.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.target;
import static com.example.cropanalyzer.AppTestSupport.started;
import static com.example.cropanalyzer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 1-5: start, role, phone and email sign-in, language. */
@RunWith(RobolectricTestRunner.class)
public class FarmerStartTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // No sign-in here, unlike the other test classes, because these tests cover the paths that
        // sign the user in.
        AppTestSupport.startServers();
    }

    // ── Helpers ──
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Reads the application's queue, so it sees starts from any activity, including ones that have
     * already finished. Each call takes one intent off the queue and returns null when it is
     * empty.
     */
    private static Intent next() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    private static LoginActivity login(Intent intent) {
        // A null intent is allowed and gives a login screen with no extras.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void signOut(Context ctx) {
        // The auth user and the stored session are both cleared. Clearing only one leaves the
        // launcher a signed-in path, as the first test shows for a cleared session.
        FirebaseAuth.getInstance().signOut();
        SessionManager.clearSession(ctx);
    }

    private static void emailSignIn(LoginActivity l, String email, String password) {
        // The email fields sit behind this toggle, so it is tapped before the text is set.
        l.findViewById(R.id.tvShowEmail).performClick();
        ((TextView) l.findViewById(R.id.etEmail)).setText(email);
        ((TextView) l.findViewById(R.id.etPassword)).setText(password);
        l.findViewById(R.id.btnEmailLogin).performClick();
        idle();
    }

    /** Taps the given view (Send OTP or Resend) and returns the code the stand-in "texted". */
    private static String requestCode(LoginActivity l, int button, String e164) {
        l.findViewById(button).performClick();
        idle();
        // Only the newest log line matters, because Resend adds a new line with a new code.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String msg = logs.get(logs.size() - 1).msg;
        // The trailing " for +91…" check shows the number was normalised to E.164 before the code
        // was requested.
        assertTrue(msg, msg.endsWith(" for " + e164));
        // Skips leading non-digits and keeps the next six digits. The code must therefore be the
        // first number in the message, ahead of the phone number's digits; with no match the
        // message comes back unchanged.
        return msg.replaceAll("\\D*(\\d{6}).*", "$1");
    }

    private static void enterCode(LoginActivity l, String code) {
        ((TextView) l.findViewById(R.id.etOtp)).setText(code);
        l.findViewById(R.id.btnVerifyOtp).performClick();
        idle();
    }

    /** Role screen -> login by email -> MainActivity with a complete farmer profile. */
    private MainActivity signInAs(int card, String email) {
        RoleSelectionActivity r = Robolectric.buildActivity(RoleSelectionActivity.class).setup().get();
        // The tapped card decides the role stored in UserPrefs before the login screen opens.
        r.findViewById(card).performClick();
        Intent toLogin = next();
        assertEquals(LoginActivity.class.getName(), target(toLogin));
        emailSignIn(login(toLogin), email, "secret1");
        Intent toMain = started("main after sign-in");
        assertEquals(MainActivity.class.getName(), target(toMain));
        Map<String, Object> farmer = new HashMap<>();
        farmer.put("name", "Asha");
        farmer.put("phone", "9876543210");
        // A farmers document with name and phone is written before MainActivity is built, so home
        // finds a complete profile and stays open.
        FirebaseFirestore.getInstance().collection("farmers")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).set(farmer);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        idle();
        return m;
    }

    // ── Tests ──
    @Test
    public void startOpensRoleSelectionOrMainAndTradesTheTokenWhenMissing() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // With no signed-in user, the launcher sends the user to role selection.
        assertEquals(RoleSelectionActivity.class.getName(), target(next()));

        String uid = AppTestSupport.signIn(ctx);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The FirebaseAuth user and the session both exist, so the launcher goes straight to home.
        assertEquals(MainActivity.class.getName(), target(next()));   // at once, no exchange

        // Only the session is cleared while the FirebaseAuth user stays, so the launcher must
        // rebuild the session before opening home.
        SessionManager.clearSession(ctx);
        LauncherActivity l = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), target(started("main after the exchange")));
        assertTrue(SessionManager.isLoggedIn(ctx));
        // The rebuilt session carries the same user id that signIn returned.
        assertEquals(uid, SessionManager.getUserId(ctx));
        assertTrue(l.isFinishing());
    }

    @Test
    public void roleIsStoredAndABuyerGetsTheBuyerHomeAfterSignIn() {
        // Marks a language as already chosen, so sign-in leads to MainActivity instead of language
        // selection.
        ctx.getSharedPreferences("farmicon_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("language_selected", true).apply();

        // The company card maps to the "Buyer" role. MainActivity then hands buyers to
        // BuyerMainActivity and finishes itself.
        MainActivity buyer = signInAs(R.id.cardCompany, "buyer@example.com");
        assertEquals("Buyer", ctx.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getString("user_role", null));
        assertEquals(BuyerMainActivity.class.getName(), target(next()));
        assertTrue(buyer.isFinishing());

        signOut(ctx);
        MainActivity farmer = signInAs(R.id.cardFarmer, "farmer@example.com");
        assertEquals("Farmer", ctx.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getString("user_role", null));
        assertFalse(farmer.isFinishing());
        assertNotNull(farmer.findViewById(R.id.bottom_navigation));
    }

    @Test
    public void phoneSignInChecksNumberAndCodeThenOpensLanguageOrMain() {
        LoginActivity l = login(null);
        TextView phone = l.findViewById(R.id.etPhone);
        // Nine digits are refused before any code is requested, so no PhoneAuthProvider log
        // appears.
        phone.setText("987654321");
        l.findViewById(R.id.btnSendOtp).performClick();
        idle();
        assertNotNull(phone.getError());
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthProvider").isEmpty());

        // A leading 0 on an 11-digit number is dropped, and +91 is added to give +919876543210.
        phone.setText("09876543210");
        String code = requestCode(l, R.id.btnSendOtp, "+919876543210");
        assertEquals(View.VISIBLE, l.findViewById(R.id.otpInputLayout).getVisibility());
        // Enters any six digits other than the real code, so the check surely fails.
        enterCode(l, code.equals("000000") ? "111111" : "000000");
        assertEquals("Verification Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Resend issues a new code, and only that one is entered.
        String resent = requestCode(l, R.id.tvResendOtp, "+919876543210");
        enterCode(l, resent);
        // The first successful sign-in has no language saved yet, so the next screen is language
        // selection.
        assertEquals(LanguageSelectionActivity.class.getName(), target(started("language selection")));
        assertTrue(SessionManager.isLoggedIn(ctx));
        assertEquals("+919876543210", SessionManager.getUserPhone(ctx));

        // Once a language has been chosen, the next sign-in goes straight to MainActivity.
        Robolectric.buildActivity(LanguageSelectionActivity.class).setup();
        signOut(ctx);
        l = login(null);
        ((TextView) l.findViewById(R.id.etPhone)).setText("9876543210");
        // The code is requested and entered in one step, and this time the 10-digit number needs
        // no trimming.
        enterCode(l, requestCode(l, R.id.btnSendOtp, "+919876543210"));
        assertEquals(MainActivity.class.getName(), target(started("main")));
        assertTrue(SessionManager.isLoggedIn(ctx));
        // FCMService registered the messaging token with the backend after the exchange.
        waitFor("the messaging token on the backend",
                () -> !AppTestSupport.backendProfile(ctx).optString("fcm_token").isEmpty());
    }

    @Test
    public void emailSignsUpUnknownSignsInKnownAndFailsOnAWrongPassword() {
        // An unknown email and password create the account, so the user goes on to language
        // selection.
        emailSignIn(login(null), "asha@farm.in", "secret1");
        assertEquals(LanguageSelectionActivity.class.getName(), target(started("next screen")));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertTrue(SessionManager.isLoggedIn(ctx));
        idle();
        // Sign-up also writes a Users/{uid} document with the email and the role "farmer".
        DocumentSnapshot user = FirebaseFirestore.getInstance().collection("Users").document(uid).get().getResult();
        assertEquals("asha@farm.in", user.getString("email"));
        assertEquals("farmer", user.getString("role"));

        signOut(ctx);
        emailSignIn(login(null), "asha@farm.in", "secret1");
        started("next screen");
        // The same email and password sign in to the account created above rather than creating
        // another.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());

        signOut(ctx);
        emailSignIn(login(null), "asha@farm.in", "wrong-password");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Failed", shadowOf(alert).getTitle().toString());
        // The asserted message is the account-collision text, not a wrong-password text, and no
        // user is left signed in.
        assertEquals("The email address is already in use by another account.", shadowOf(alert).getMessage().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // No screen is started on failure.
        assertNull(next());
    }

    @Test
    public void hindiIsStoredAndTheHomeCropCardShowsIt() throws Exception {
        LanguageSelectionActivity a = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        a.findViewById(R.id.btnHindi).performClick();
        // Tapping Hindi stores the language code "hi" through LocaleManager.
        assertEquals("hi", LocaleManager.getLanguage(ctx));
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), target(toMain));

        String uid = AppTestSupport.signIn(ctx);
        AppTestSupport.addTrack(ctx, "wheat", 30);
        Map<String, Object> farmer = new HashMap<>();
        farmer.put("name", "Asha");
        farmer.put("phone", "9876543210");
        FirebaseFirestore.getInstance().collection("farmers").document(uid).set(farmer);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // MainActivity applies the stored language to its own resources configuration.
        assertEquals("hi", m.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The crop card is filled asynchronously, so the test waits until the crop name shows the
        // Hindi name for wheat.
        AppTestSupport.waitFor("crop card", () -> m.findViewById(R.id.crop_name) != null
                && ((TextView) m.findViewById(R.id.crop_name)).getText().toString().equals("गेहूं"));
        assertTrue(((TextView) m.findViewById(R.id.days_passed)).getText().toString().endsWith("कल्ले फूटना"));
    }
}
