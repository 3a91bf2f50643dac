/*
 * Picks the first screen from the Firebase auth state and the stored session. The only
 * asynchronous path is the token exchange. That path always ends in goToMain: on success, on a
 * malformed reply, on an API error and on a failed token refresh. So the user can reach
 * MainActivity without a saved session.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;

/**
 * LauncherActivity — auto-login entry point.
 *
 * Flow:
 *  1. If no Firebase user  → RoleSelectionActivity (which opens LoginActivity)
 *  2. If Firebase user + stored SessionManager JWT → MainActivity
 *  3. If Firebase user + no stored JWT → call firebaseLogin to obtain a JWT,
 *     then MainActivity
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser  user = auth.getCurrentUser();

        // ── Not logged in at all ───────────────────────────────────────────
        if (user == null) {
            // This activity finishes before going on, so it is not left behind the role screen.
            startActivity(new Intent(this, RoleSelectionActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }

        // ── Firebase user exists but no stored JWT yet ───────────────────
        if (!SessionManager.isLoggedIn(this)) {
            exchangeTokenThenNavigate(user);
            return;
        }

        // ── Both exist → go straight to Main ────────────────────────────
        goToMain();
    }

    private void exchangeTokenThenNavigate(FirebaseUser user) {
        // true forces a fresh ID token for the exchange.
        user.getIdToken(true)
                .addOnSuccessListener(result -> {
                    String idToken = result.getToken();
                    FarmerApiService.firebaseLogin(this, idToken,
                            new FarmerApiService.ApiCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    // A reply missing access_token or user throws before
                                    // saveSession, so nothing is stored and the next launch tries
                                    // the exchange again.
                                    try {
                                        String jwt   = response.getString("access_token");
                                        JSONObject u = response.getJSONObject("user");
                                        SessionManager.saveSession(LauncherActivity.this, jwt,
                                                u.optString("id"),
                                                u.optString("name"),
                                                u.optString("phone"));
                                    } catch (Exception e) { e.printStackTrace(); }
                                    goToMain();
                                }

                                @Override
                                public void onError(String err) {
                                    // Still go to main
                                    goToMain();
                                }
                            });
                })
                .addOnFailureListener(e -> goToMain()); // fallback
    }

    private void goToMain() {
        // The launcher finishes after starting MainActivity, so Back from Main does not return
        // here.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
