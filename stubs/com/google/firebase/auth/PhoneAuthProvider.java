// Part of the stand-in for Firebase Auth (sign-in service): phone verification. For an E.164 number
// it makes a fresh verification id and 6-digit code, writes the code to the log as the SMS would
// bring it (tag "PhoneAuthProvider", "Verification code 123456 for +91..."), then calls onCodeSent;
// a malformed number gets onVerificationFailed. Callbacks run on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Verification id -> {phone, code}. */
    private static final Map<String, String[]> pending = new HashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks cb = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        String phone = options.phoneNumber;
        if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> cb.onVerificationFailed(new FirebaseException(
                    "The format of the phone number provided is incorrect. Please enter the phone number in E.164 format.")));
            return;
        }
        String id = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        synchronized (pending) {
            pending.put(id, new String[]{phone, code});
        }
        Log.i(TAG, "Verification code " + code + " for " + phone);
        main.post(() -> cb.onCodeSent(id, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number verified by this credential, or null if its id is unknown or its code wrong. */
    static String phoneFor(PhoneAuthCredential c) {
        synchronized (pending) {
            String[] p = pending.get(c.verificationId);
            return p != null && p[1].equals(c.smsCode) ? p[0] : null;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) { }
    }

    public static class ForceResendingToken { }
}
