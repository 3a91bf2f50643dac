/*
 * Builds OkHttp requests against one base URL and supplies a lazily created shared client. The
 * client's interceptor adds a JSON Accept header to each request it sends, plus a Bearer
 * Authorization header when SessionManager holds a non-empty token. The static factories only
 * assemble the URL, method and body, and callers execute them with the client from get(Context).
 */
package com.example.cropanalyzer;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Comes from the harvest.api.url system property when set, otherwise the default; endpoints
     * are appended by plain concatenation, so each one is expected to begin with "/".
     */
    public static final String BASE_URL =
            System.getProperty("harvest.api.url", "https://api.harvest-service.example/api/v1");

    private static OkHttpClient instance;

    /**
     * Builds the client on the first call only, and the interceptor keeps the Context given then;
     * the token is read fresh per request, so a new login takes effect without a rebuild.
     */
    public static OkHttpClient get(Context ctx) {
        if (instance == null) {
            instance = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        String token = SessionManager.getToken(ctx);
                        Request.Builder builder = original.newBuilder()
                                .header("Accept", "application/json");
                        if (token != null && !token.isEmpty()) {
                            builder.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
        }
        return instance;
    }

    /**
     * Drops the shared client, so the next get(Context) builds a new one bound to the context
     * passed at that time.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * This overload of get builds a GET request for BASE_URL plus the endpoint and does not
     * execute it.
     */
    public static Request get(String endpoint) {
        return new Request.Builder()
                .url(BASE_URL + endpoint)
                .get()
                .build();
    }

    public static Request post(String endpoint, JSONObject body) {
        return new Request.Builder()
                .url(BASE_URL + endpoint)
                .post(jsonBody(body))
                .build();
    }

    public static Request put(String endpoint, JSONObject body) {
        return new Request.Builder()
                .url(BASE_URL + endpoint)
                .put(jsonBody(body))
                .build();
    }

    public static Request delete(String endpoint) {
        return new Request.Builder()
                .url(BASE_URL + endpoint)
                .delete()
                .build();
    }

    // Special method for multipart image upload
    public static Request analyzeRequest(String trackId, String language,
                                          byte[] imgBytes,
                                          String filename) {
        // The bytes are sent as they are under the image/jpeg type, as the "image" file part next
        // to the track_id and language text parts.
        okhttp3.RequestBody imgBody = okhttp3.RequestBody.create(
                imgBytes,
                okhttp3.MediaType.parse("image/jpeg")
        );

        okhttp3.MultipartBody multipart =
                new okhttp3.MultipartBody.Builder()
                        .setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("track_id", trackId)
                        .addFormDataPart("language", language)
                        .addFormDataPart("image", filename, imgBody)
                        .build();

        return new Request.Builder()
                .url(BASE_URL + "/tracker/analyze")
                .post(multipart)
                .build();
    }

    /**
     * Serializes the JSON with toString and tags it as UTF-8 JSON for the POST and PUT bodies.
     */
    private static RequestBody jsonBody(JSONObject json) {
        return RequestBody.create(
                json.toString(),
                MediaType.parse("application/json; charset=utf-8")
        );
    }
}
