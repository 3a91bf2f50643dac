package com.example.cropanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

/**
 * SessionManager — stores and retrieves the backend session (JWT, user id, name, phone).
 */
public class SessionManager {

    private static final String TAG       = "SessionManager";
    private static final String PREF_NAME = "farmicon_session";
    private static final String KEY_TOKEN = "jwt_token";
    private static final String KEY_USER_ID  = "user_id";
    private static final String KEY_NAME  = "user_name";
    private static final String KEY_PHONE = "user_phone";
    /**
     * For example, with exp = 1000 the token counts as expired from now = 940 onward.
     */
    private static final long   EXPIRY_BUFFER_SECONDS = 60; // treat as expired 60s before actual expiry

    // ── Save full session ─────────────────────────────────────────────────────
    public static void saveSession(Context ctx, String token, String userId, String name, String phone) {
        // A null argument removes that key instead of storing null. apply() updates the in-memory
        // copy at once and writes to disk later.
        prefs(ctx).edit()
                .putString(KEY_TOKEN,   token)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_NAME,    name)
                .putString(KEY_PHONE,   phone)
                .apply();
    }

    // ── Read back ─────────────────────────────────────────────────────────────
    public static String getToken(Context ctx)   { return prefs(ctx).getString(KEY_TOKEN,   null); }
    public static String getUserId(Context ctx)  { return prefs(ctx).getString(KEY_USER_ID, null); }
    /**
     * The name and phone default to "", while the token and user id default to null.
     */
    public static String getUserName(Context ctx){ return prefs(ctx).getString(KEY_NAME,    ""); }
    public static String getUserPhone(Context ctx){return prefs(ctx).getString(KEY_PHONE,   ""); }

    /** Returns true only if a token exists AND has not expired. */
    public static boolean isLoggedIn(Context ctx) {
        String token = getToken(ctx);
        if (token == null || token.isEmpty()) return false;
        return !isTokenExpired(token);
    }

    /**
     * Parse the JWT payload (base64url, no signature verification) to read the exp claim.
     * Returns true if the token is expired or unparseable.
     */
    private static boolean isTokenExpired(String token) {
        try {
            // A JWT is header.payload.signature. The dot is escaped because split takes a regex.
            String[] parts = token.split("\\.");
            if (parts.length != 3) return true; // malformed
            // The payload is base64url without padding, so both flags are required. Plain Base64
            // would fail on '-' or '_'.
            byte[] decoded = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING);
            JSONObject payload = new JSONObject(new String(decoded, "UTF-8"));
            if (!payload.has("exp")) {
                Log.w(TAG, "JWT has no exp claim — forcing re-exchange");
                return true; // force a fresh exchange to get a valid JWT
            }
            long expSeconds = payload.getLong("exp");
            long nowSeconds = System.currentTimeMillis() / 1000;
            // Expired when now >= exp − 60. For example, exp 1000 and now 950 counts as expired.
            boolean expired = nowSeconds >= (expSeconds - EXPIRY_BUFFER_SECONDS);
            if (expired) {
                Log.d(TAG, "JWT expired — will re-exchange. exp=" + expSeconds + " now=" + nowSeconds);
            }
            return expired;
        } catch (Exception e) {
            Log.w(TAG, "JWT decode failed — treating as expired: " + e.getMessage());
            return true;
        }
    }

    /** Wipes the session on logout. */
    public static void clearSession(Context ctx) {
        // Removes every key in "farmicon_session", but other preference files such as "UserPrefs"
        // are not touched.
        prefs(ctx).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
