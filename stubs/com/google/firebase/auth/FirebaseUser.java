// Part of the stand-in for Firebase Auth (sign-in service): a signed-in account. Its ID token is
// unsigned: base64url({"alg":"none","typ":"JWT"}) + "." + base64url({"uid","phone","email"}) + "."
// (no padding; phone and email are "" when absent), which the backend replacement reads.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseUser {

    private final String uid, phone, email;

    FirebaseUser(String uid, String phone, String email) {
        this.uid = uid;
        this.phone = phone;
        this.email = email;
    }

    public String getUid() { return uid; }

    /** E.164 number for phone accounts, null for email accounts. */
    public String getPhoneNumber() { return phone; }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        String payload = "{\"uid\":" + JSONObject.quote(uid) + ",\"phone\":" + JSONObject.quote(phone == null ? "" : phone)
                + ",\"email\":" + JSONObject.quote(email == null ? "" : email) + "}";
        return Tasks.forResult(new GetTokenResult(b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload) + "."));
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
