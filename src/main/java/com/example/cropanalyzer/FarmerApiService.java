/*
 * Sends backend calls as asynchronous OkHttp requests and reports each outcome through
 * ApiCallback. Every method builds its Request through ApiClient and enqueues it; most do so on
 * the client from ApiClient.get(ctx), while firebaseLogin uses a new OkHttpClient. Responses pass
 * through handleResponse, which turns a success body into a JSONObject and anything else into a
 * message. Methods that build JSON bodies also report construction errors through onError. OkHttp
 * runs these callbacks on a background thread, so a caller touching views must return to the main
 * thread.
 */
package com.example.cropanalyzer;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class FarmerApiService {

    /**
     * onSuccess only ever receives an object; a top-level array response arrives wrapped under
     * "items".
     */
    public interface ApiCallback {
        void onSuccess(JSONObject response);
        void onError(String error);
    }

    // ─── Auth ────────────────────────────────────────────────────────────────

    public static void firebaseLogin(Context ctx, String firebaseIdToken, ApiCallback cb) {
        try {
            JSONObject body = new JSONObject();
            body.put("firebase_id_token", firebaseIdToken);
            Request req = ApiClient.post("/auth/firebase-login", body);
            // Uses its own client rather than ApiClient.get(ctx), but its responses go through the
            // same handleResponse as every other call.
            new OkHttpClient().newCall(req).enqueue(new Callback() {
                @Override public void onFailure(Call c, IOException e) { cb.onError("Network error: " + e.getMessage()); }
                @Override public void onResponse(Call c, Response r) throws IOException { handleResponse(r, cb); }
            });
        } catch (Exception e) { cb.onError(e.getMessage()); }
    }

    // ─── Tracks ──────────────────────────────────────────────────────────────

    public static void getTracks(Context ctx, ApiCallback cb) {
        Request req = ApiClient.get("/tracks");
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void getSupportedCrops(Context ctx, ApiCallback cb) {
        Request req = ApiClient.get("/tracks/supported-crops");
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void createTrack(Context ctx, String cropName, String fieldName, String plantingDate, double areaAcres, String notes, ApiCallback cb) {
        try {
            JSONObject body = new JSONObject();
            body.put("crop_name", cropName);
            body.put("field_name", fieldName);
            body.put("planting_date", plantingDate);
            // org.json refuses NaN or infinite doubles, so such an area throws here and is
            // reported through onError before any request is sent.
            body.put("area_acres", areaAcres);
            // A null note leaves the key out.
            body.put("notes", notes);
            Request req = ApiClient.post("/tracks", body);
            ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
        } catch (Exception e) { cb.onError(e.getMessage()); }
    }

    public static void getTrack(Context ctx, String trackId, ApiCallback cb) {
        Request req = ApiClient.get("/tracks/" + trackId);
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void deleteTrack(Context ctx, String trackId, ApiCallback cb) {
        Request req = ApiClient.delete("/tracks/" + trackId);
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    // ─── Scans ───────────────────────────────────────────────────────────────

    public static void analyzeCrop(Context ctx, String trackId, String language, byte[] imageBytes, ApiCallback cb) {
        // The upload name is "leaf_" plus the current epoch milliseconds, so it changes each
        // millisecond.
        Request req = ApiClient.analyzeRequest(trackId, language, imageBytes,
                "leaf_" + System.currentTimeMillis() + ".jpg");
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void getTrackScans(Context ctx, String trackId, ApiCallback cb) {
        Request req = ApiClient.get("/scans/track/" + trackId);
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void deleteScan(Context ctx, String scanId, ApiCallback cb) {
        Request req = ApiClient.delete("/scans/" + scanId);
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void getScan(Context ctx, String scanId, ApiCallback cb) {
        Request req = ApiClient.get("/scans/" + scanId);
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    // ─── Profile & Notifications ─────────────────────────────────────────────

    public static void getProfile(Context ctx, ApiCallback cb) {
        Request req = ApiClient.get("/auth/me");
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void getNotifications(Context ctx, ApiCallback cb) {
        Request req = ApiClient.get("/notifications");
        ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
    }

    public static void markAllRead(Context ctx, ApiCallback cb) {
        try {
            // The PUT sends an empty JSON object, {}, as its body.
            Request req = ApiClient.put("/notifications/read-all", new JSONObject());
            ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
        } catch (Exception e) { cb.onError(e.getMessage()); }
    }

    public static void markNotificationRead(Context ctx, String notifId, ApiCallback cb) {
        try {
            Request req = ApiClient.put("/notifications/" + notifId + "/read", new JSONObject());
            ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
        } catch (Exception e) { cb.onError(e.getMessage()); }
    }

    // ─── Assistant ───────────────────────────────────────────────────────────

    public static void assistantChat(Context ctx, String message, String language, ApiCallback cb) {
        try {
            JSONObject body = new JSONObject();
            body.put("message", message);
            body.put("language", language);
            Request req = ApiClient.post("/assistant/chat", body);
            ApiClient.get(ctx).newCall(req).enqueue(wrap(cb));
        } catch (Exception e) { cb.onError(e.getMessage()); }
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    private static Callback wrap(ApiCallback cb) {
        // A transport failure such as a lost connection becomes onError with a "Network error: "
        // prefix; any HTTP response, success or not, goes to handleResponse.
        return new Callback() {
            @Override public void onFailure(Call c, IOException e) { cb.onError("Network error: " + e.getMessage()); }
            @Override public void onResponse(Call c, Response r) throws IOException { handleResponse(r, cb); }
        };
    }

    /**
     * Reads the body once as text, using an empty string when there is none. A 2xx code is parsed
     * as a JSON object, or else as an array placed under items, so [1,2] becomes {"items":[1,2]};
     * text that is neither gives onError. Any other code reports "Server error <code>", replaced
     * by the body's detail field when present; for example, 422 with {"detail":"bad crop"} reports
     * bad crop.
     */
    private static void handleResponse(Response r, ApiCallback cb) throws IOException {
        String body = r.body() != null ? r.body().string() : "";
        if (r.isSuccessful()) {
            try {
                cb.onSuccess(new JSONObject(body));
            } catch (Exception je) {
                // Response may be a JSON array; wrap it under "items"
                try {
                    JSONObject wrapper = new JSONObject();
                    wrapper.put("items", new JSONArray(body));
                    cb.onSuccess(wrapper);
                } catch (Exception ae) {
                    cb.onError("Invalid response format");
                }
            }
        } else {
            String msg = "Server error " + r.code();
            try { msg = new JSONObject(body).optString("detail", msg); } catch (Exception ignored) {}
            cb.onError(msg);
        }
    }
}
