package com.example.cropanalyzer;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers this device's messaging token with the backend, so the server can push notifications.
 */
public class FCMService {

    /**
     * Fire-and-forget: PUTs {"fcm_token"} to /auth/profile once the token is known. Nothing is sent
     * without a session JWT, and failures are dropped.
     */
    public static void sendTokenToBackend(Context context) {
        Context ctx = context.getApplicationContext();
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            if (token == null || !SessionManager.isLoggedIn(ctx)) return;
            try {
                JSONObject body = new JSONObject();
                body.put("fcm_token", token);
                Request req = ApiClient.put("/auth/profile", body);
                ApiClient.get(ctx).newCall(req).enqueue(new Callback() {
                    @Override public void onFailure(Call call, IOException e) {
                    }
                    @Override public void onResponse(Call call, Response response) {
                        response.close();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
