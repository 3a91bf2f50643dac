// Part of the stand-in for Firebase Auth (sign-in service): what to verify and whom to tell. The
// timeout and activity are taken but not used (no auto-retrieval, no reCAPTCHA here).
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {

    final String phoneNumber;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
        this.phoneNumber = phoneNumber;
        this.callbacks = callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) { return new Builder(); }

    public static class Builder {
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        public Builder setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; return this; }

        public Builder setTimeout(Long timeout, TimeUnit unit) { return this; }

        public Builder setActivity(Activity activity) { return this; }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public PhoneAuthOptions build() { return new PhoneAuthOptions(phoneNumber, callbacks); }
    }
}
