/*
 * Runs a callback only once a backend session exists. If SessionManager already reports a login,
 * the callback runs at once. Otherwise the helper refreshes the Firebase ID token, exchanges it
 * through FarmerApiService.firebaseLogin, and saves the returned access_token and user fields.
 * Then it runs the callback on the UI thread. Each failure shows a toast and skips the callback,
 * so a caller continues only through onReady.
 */
package com.example.cropanalyzer;

import android.app.Activity;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;

public class JwtHelper {

    public interface OnReady { void onReady(); }

    public static void ensureJwt(Activity activity, OnReady onReady) {
        if (SessionManager.isLoggedIn(activity)) {
            onReady.onReady();
            return;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no Firebase user, no dialog is shown and onReady never runs.
        if (user == null) {
            Toast.makeText(activity,"Session expired. Please log in again.",Toast.LENGTH_LONG).show();
            return;
        }

        // Indeterminate dialog; every success and failure path below dismisses it.
        android.app.ProgressDialog pd = android.app.ProgressDialog.show(
                activity, "", "Authenticating...", true);

        // Passing true forces a fresh ID token, not a cached one.
        user.getIdToken(true)
                .addOnSuccessListener(result -> {
                    String idToken = result.getToken();
                    FarmerApiService.firebaseLogin(activity, idToken, new FarmerApiService.ApiCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            // Dismissing the dialog, showing the toast and running onReady all
                            // happen on the UI thread.
                            activity.runOnUiThread(() -> {
                                pd.dismiss();
                                try {
                                    String jwt = response.getString("access_token");
                                    JSONObject u = response.getJSONObject("user");
                                    SessionManager.saveSession(activity, jwt,
                                            u.optString("id"), u.optString("name"), u.optString("phone"));
                                } catch (Exception e) {
                                    // A reply without a token or user saves no session, so the
                                    // caller does not proceed.
                                    e.printStackTrace();
                                    Toast.makeText(activity,
                                            "Authentication failed. Check your connection.",
                                            Toast.LENGTH_LONG).show();
                                    return;
                                }

                                onReady.onReady();
                            });
                        }

                        @Override
                        public void onError(String err) {
                            activity.runOnUiThread(() -> {
                                pd.dismiss();
                                Toast.makeText(activity,
                                        "Authentication failed. Check your connection.",
                                        Toast.LENGTH_LONG).show();
                            });
                        }
                    });
                })
                .addOnFailureListener(e -> {
                    pd.dismiss();
                    Toast.makeText(activity,"Session error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                });
    }
}
