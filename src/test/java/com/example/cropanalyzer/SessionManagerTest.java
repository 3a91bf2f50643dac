/*
 * Saves sessions with hand-built tokens and checks that SessionManager.isLoggedIn decides by the
 * token's exp claim and that clearSession logs out.
 */
package com.example.cropanalyzer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds a three-part token from a base64url header and payload plus a literal "sig" third
     * part, so isLoggedIn is expected to read exp without checking a signature.
     */
    static String jwt(String payload) {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString("{\"alg\":\"HS256\"}".getBytes(), flags) + "."
                + Base64.encodeToString(payload.getBytes(), flags) + ".sig";
    }

    private boolean loggedInWith(String token) {
        SessionManager.saveSession(ctx, token, "u1", "Asha", "+919876543210");
        return SessionManager.isLoggedIn(ctx);
    }

    @Test
    public void isLoggedInFollowsTheTokensExpiry() {
        long now = System.currentTimeMillis() / 1000;
        assertTrue(loggedInWith(jwt("{\"sub\":\"u1\",\"exp\":" + (now + 3600) + "}")));
        // With now in seconds, exp = now + 3600 passes but now + 30 fails, so a token close to
        // expiry already counts as logged out.
        assertFalse("inside the 60 s buffer", loggedInWith(jwt("{\"exp\":" + (now + 30) + "}")));
        assertFalse("malformed", loggedInWith("not-a-jwt"));
        assertFalse("no exp", loggedInWith(jwt("{\"sub\":\"u1\"}")));

        loggedInWith(jwt("{\"exp\":" + (now + 3600) + "}"));
        SessionManager.clearSession(ctx);
        assertFalse(SessionManager.isLoggedIn(ctx));
    }
}
