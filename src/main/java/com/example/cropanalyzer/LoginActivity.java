/*
 * Signs a user in through Firebase Auth, by phone one-time code or, as a fallback, by email and
 * password, then trades the Firebase ID token for a backend JWT and leaves for the language picker
 * or the main screen. onCreate skips the layout entirely when a Firebase user already exists. The
 * phone path runs sendOtp, whose onCodeSent stores verificationId, then verifyOtp, which builds a
 * credential from it; SMS auto-retrieval goes straight to signInWithCredential. Successful
 * sign-ins normally pass through exchangeTokenThenProceed, and every navigation ends in
 * checkLanguageAndProceed, which finishes this activity.
 */
package com.example.cropanalyzer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private FirebaseAuth mAuth;

    // Phone views
    private TextInputLayout phoneInputLayout, otpInputLayout;
    private TextInputEditText etPhone, etOtp;
    private MaterialButton btnSendOtp, btnVerifyOtp;
    private TextView tvResendOtp;
    /**
     * Pairs with the typed code in verifyOtp; it stays null until onCodeSent fires, and each
     * resend replaces it with the new id.
     */
    private String verificationId;

    // Email views (secondary)
    private LinearLayout emailSection;
    private TextView tvShowEmail;
    private TextInputEditText etEmail, etPassword;
    private MaterialButton btnEmailLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ensure Firebase is initialized before any Auth access
        List<FirebaseApp> fbApps = FirebaseApp.getApps(this);
        // getApps lists the apps already initialized, so initializeApp runs only when none exists
        // and FirebaseAuth.getInstance below has a default app to bind to.
        if (fbApps.isEmpty()) {
            FirebaseApp.initializeApp(this);
        }

        mAuth = FirebaseAuth.getInstance();

        // If already logged in with Firebase
        if (mAuth.getCurrentUser() != null) {
            // Firebase session exists but JWT not yet obtained
            if (!SessionManager.isLoggedIn(this)) {
                // A Firebase session without a saved backend session gets the token exchange
                // first; both branches navigate and finish, so the layout is never inflated on
                // this path.
                exchangeTokenThenProceed(mAuth.getCurrentUser());
            } else {
                checkLanguageAndProceed();
            }
            return;
        }

        setContentView(R.layout.activity_login);

        // Views must be bound before the setup methods run, because their listeners read these
        // fields.
        bindViews();
        setupPhoneFlow();
        setupEmailFlow();
    }

    private void bindViews() {
        // Phone
        phoneInputLayout = findViewById(R.id.phoneInputLayout);
        otpInputLayout   = findViewById(R.id.otpInputLayout);
        etPhone          = findViewById(R.id.etPhone);
        etOtp            = findViewById(R.id.etOtp);
        btnSendOtp       = findViewById(R.id.btnSendOtp);
        btnVerifyOtp     = findViewById(R.id.btnVerifyOtp);
        tvResendOtp      = findViewById(R.id.tvResendOtp);

        // Email
        emailSection   = findViewById(R.id.emailSection);
        tvShowEmail    = findViewById(R.id.tvShowEmail);
        etEmail        = findViewById(R.id.etEmail);
        etPassword     = findViewById(R.id.etPassword);
        btnEmailLogin  = findViewById(R.id.btnEmailLogin);
    }

    // ─── Phone OTP Flow ────────────────────────────────────────────────────────

    private void setupPhoneFlow() {
        btnSendOtp.setOnClickListener(v -> {
            String rawPhone = etPhone.getText().toString().trim();
            // Only length is checked, so any input of 10 or more characters passes on to sendOtp.
            if (rawPhone.isEmpty() || rawPhone.length() < 10) {
                etPhone.setError("Enter a valid 10-digit number");
                return;
            }
            // Strip leading 0 if present, add +91
            if (rawPhone.startsWith("0")) rawPhone = rawPhone.substring(1);
            sendOtp("+91" + rawPhone);
        });

        btnVerifyOtp.setOnClickListener(v -> {
            String otp = etOtp.getText().toString().trim();
            // Codes shorter than 6 characters stop here; anything longer goes to Firebase, which
            // decides whether it matches.
            if (otp.isEmpty() || otp.length() < 6) {
                etOtp.setError("Enter the 6-digit OTP");
                return;
            }
            verifyOtp(otp);
        });

        tvResendOtp.setOnClickListener(v -> {
            String raw = etPhone.getText().toString().trim();
            // Resend repeats the prefixing but needs only a non-empty field; the toast shows at
            // once, before Firebase reports whether sending worked.
            if (!raw.isEmpty()) {
                if (raw.startsWith("0")) raw = raw.substring(1);
                sendOtp("+91" + raw);
                Toast.makeText(this, "OTP resent", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendOtp(String e164Phone) {
        // The button stays disabled until onVerificationFailed or onCodeSent re-enables it, so
        // repeated taps cannot start overlapping requests.
        btnSendOtp.setEnabled(false);
        btnSendOtp.setText("Sending...");

        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber(e164Phone)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    // Fires when Firebase verifies the number by itself, so verifyOtp and
                    // verificationId are bypassed.
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // Auto-verified (SMS auto-retrieval)
                        signInWithCredential(credential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        btnSendOtp.setEnabled(true);
                        btnSendOtp.setText("Send OTP");
                        // Shows Firebase's message when it has one, otherwise a generic text.
                        showAlert("OTP Failed", e.getMessage() != null ? e.getMessage() : "Could not send OTP. Try again.");
                    }

                    @Override
                    public void onCodeSent(String vid, PhoneAuthProvider.ForceResendingToken token) {
                        // Saving the id is what lets verifyOtp proceed; the resend token is not
                        // kept.
                        verificationId = vid;
                        // Show OTP field + verify button
                        otpInputLayout.setVisibility(View.VISIBLE);
                        btnVerifyOtp.setVisibility(View.VISIBLE);
                        tvResendOtp.setVisibility(View.VISIBLE);
                        btnSendOtp.setEnabled(true);
                        btnSendOtp.setText("Send OTP");
                        btnSendOtp.setStrokeColorResource(R.color.green);
                        Toast.makeText(LoginActivity.this, "OTP sent ✅", Toast.LENGTH_SHORT).show();
                    }
                })
                .build();

        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    private void verifyOtp(String otp) {
        // A code typed before onCodeSent has fired has nothing to pair with, so the user is asked
        // to request one.
        if (verificationId == null) {
            showAlert("Error", "Please request OTP first");
            return;
        }
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, otp);
        signInWithCredential(credential);
    }

    private void signInWithCredential(PhoneAuthCredential credential) {
        // The indeterminate dialog is dismissed in every branch of the completion listener, before
        // navigating or alerting.
        ProgressDialog dialog = ProgressDialog.show(this, "", "Verifying...", true);

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        if (user != null) {
                            dialog.dismiss();
                            exchangeTokenThenProceed(user);
                        } else {
                            // A successful sign-in with no current user skips the token exchange
                            // and navigates directly.
                            dialog.dismiss();
                            checkLanguageAndProceed();
                        }
                    } else {
                        dialog.dismiss();
                        // Wrong codes and expired verification ids both land here, and the user
                        // stays on this screen.
                        showAlert("Verification Failed",
                                task.getException() != null ? task.getException().getMessage() : "Invalid OTP. Please try again.");
                    }
                });
    }

    // ─── Email Flow (secondary) ───────────────────────────────────────────────

    private void setupEmailFlow() {
        tvShowEmail.setOnClickListener(v -> {
            // Toggles the secondary section between GONE and VISIBLE and swaps the link text to
            // match.
            if (emailSection.getVisibility() == View.GONE) {
                emailSection.setVisibility(View.VISIBLE);
                tvShowEmail.setText("Hide email login ▲");
            } else {
                emailSection.setVisibility(View.GONE);
                tvShowEmail.setText("Login with Email instead");
            }
        });

        btnEmailLogin.setOnClickListener(v -> {
            String email = etEmail.getText().toString().trim();
            String password = etPassword.getText().toString().trim();

            if (email.isEmpty()) { etEmail.setError("Enter email"); return; }
            if (password.isEmpty()) { etPassword.setError("Enter password"); return; }

            // One dialog covers both the sign-in and the possible sign-up, so whichever callback
            // ends the flow dismisses it.
            ProgressDialog dialog = ProgressDialog.show(this, "", "Signing in...", true);

            mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(task -> {
                        // Any sign-in failure, including a wrong password for an existing account,
                        // leads to a sign-up attempt with the same credentials; if that account
                        // exists, creation fails and its message, not the sign-in one, is shown.
                        if (task.isSuccessful()) {
                            dialog.dismiss();
                            onFirebaseAuthSuccess();
                        } else {
                            // Try creating account
                            mAuth.createUserWithEmailAndPassword(email, password)
                                    .addOnCompleteListener(t2 -> {
                                        dialog.dismiss();
                                        if (t2.isSuccessful()) {
                                            // Only newly created accounts get a Users/{uid}
                                            // document with role "farmer"; the write is not
                                            // awaited, so navigation goes ahead whatever its
                                            // outcome.
                                            saveUserToFirestore(email);
                                            onFirebaseAuthSuccess();
                                        } else {
                                            showAlert("Login Failed",
                                                    t2.getException() != null ? t2.getException().getMessage() : "Login/Signup failed");
                                        }
                                    });
                        }
                    });
        });
    }

    // ─── Post-Login Flow ───────────────────────────────────────────────────────

    private void onFirebaseAuthSuccess() {
        // Used by the email flow; like signInWithCredential, it navigates without a token exchange
        // when no user is present.
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            exchangeTokenThenProceed(user);
        } else {
            checkLanguageAndProceed();
        }
    }

    private void exchangeTokenThenProceed(FirebaseUser user) {
        // getIdToken(true) forces a fresh token from Firebase instead of a cached one before it is
        // sent to the backend.
        user.getIdToken(true).addOnSuccessListener(result -> {
            String idToken = result.getToken();
            FarmerApiService.firebaseLogin(this, idToken, new FarmerApiService.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The callback's thread is not relied on, so saving the session and starting
                    // activities are moved to the main thread.
                    runOnUiThread(() -> {
                        try {
                            // Expects {"access_token": ..., "user": {"id", "name", "phone"}}; a
                            // missing access_token or user throws and is only printed, while
                            // absent user fields become empty strings through optString.
                            String jwt    = response.getString("access_token");
                            JSONObject u  = response.getJSONObject("user");
                            SessionManager.saveSession(LoginActivity.this,
                                    jwt, u.optString("id"), u.optString("name"), u.optString("phone"));
                            // Register FCM token with the backend
                            FCMService.sendTokenToBackend(LoginActivity.this);
                        } catch (Exception e) { e.printStackTrace(); }
                        // Sits after the try block, so navigation happens whether or not the
                        // session was saved.
                        checkLanguageAndProceed();
                    });
                }
                @Override
                public void onError(String errorMessage) {
                    // Backend errors, like the token failure below, still navigate on, leaving the
                    // session unchanged.
                    runOnUiThread(() -> checkLanguageAndProceed());
                }
            });
        }).addOnFailureListener(e -> checkLanguageAndProceed());
    }

    private void checkLanguageAndProceed() {
        // The flag defaults to false, so a user who never chose a language is sent to
        // LanguageSelectionActivity first.
        SharedPreferences prefs = getSharedPreferences("farmicon_settings", MODE_PRIVATE);
        boolean selected = prefs.getBoolean("language_selected", false);

        if (!selected) {
            startActivity(new Intent(this, LanguageSelectionActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Removes the login screen so Back from the next screen does not return here.
        finish();
    }

    private void saveUserToFirestore(String email) {
        // Relies on the account just created being the current user; set replaces any existing
        // document with that uid.
        String uid = mAuth.getCurrentUser().getUid();
        Map<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("role", "farmer");
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(data);
    }

    private void showAlert(String title, String message) {
        // The OK button has no listener and simply closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }
}
