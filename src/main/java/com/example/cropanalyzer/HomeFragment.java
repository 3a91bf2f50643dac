/*
 * Builds the farmer's home dashboard from three independent sources: the first crop track returned
 * by the backend's /tracks endpoint, the current weather for a fixed city from OpenWeather, and a
 * live Firestore listener on the two newest orders. Both network fetches run off the main thread,
 * and their results reach the views through runOnUiThread. That hop is skipped if the fragment no
 * longer has an activity. The order listener is registered in onCreateView and removed in
 * onDestroyView, and on every snapshot it rebuilds the list shown by RecentOrderAdapter. A failure
 * in any source is only logged, and its views keep their layout values.
 */
package com.example.cropanalyzer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    private FirebaseFirestore db;
    private FirebaseAuth auth;

    private TextView cropName, plantingDate, duration, daysPassed, expectedHarvest;
    private ProgressBar progressBar;

    private TextView weatherTemp, weatherDescription, weatherMinMax, weatherFeelsLike;
    private TextView humidityValue, windValue, precipitationValue;

    private RecyclerView recyclerRecentOrders;
    private CardView cardRecentOrders;
    private RecentOrderAdapter orderAdapter;
    /**
     * Refilled in place by the snapshot listener and never replaced, so the reference passed to
     * RecentOrderAdapter stays the same list.
     */
    private ArrayList<RecentOrderModel> orderList = new ArrayList<>();
    private ListenerRegistration ordersListener;

    /**
     * Growth length in days, keyed by lowercase crop name; updateCropCardFromTrack lowercases
     * crop_name before the lookup and uses 120 for any crop not listed here.
     */
    private static final Map<String, Integer> CROP_TOTAL_DAYS = new HashMap<String, Integer>() {{
        put("wheat", 120);
        put("rice", 130);
        put("corn", 100);
        put("maize", 100);
        put("potato", 90);
        put("tomato", 90);
        put("pepper", 90);
        put("sugarcane", 365);
    }};

    private static final String OPENWEATHER_API_KEY = "YOUR_OPENWEATHER_API_KEY";
    /**
     * Appended to the query string as is, without URL encoding.
     */
    private static final String CITY_NAME = "Pune";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // OPEN PROFILE ACTIVITY ON CLICK
        ImageView profileImage = view.findViewById(R.id.profile_image);
        profileImage.setOnClickListener(v -> {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        });
        // Opening notification on click
        ImageView notificationIcon = view.findViewById(R.id.notification_icon);
        if (notificationIcon != null) {
            notificationIcon.setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), NotificationsActivity.class));
            });
        }

        db = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        cropName = view.findViewById(R.id.crop_name);
        plantingDate = view.findViewById(R.id.planting_date);
        duration = view.findViewById(R.id.duration);
        daysPassed = view.findViewById(R.id.days_passed);
        expectedHarvest = view.findViewById(R.id.expected_harvest);
        progressBar = view.findViewById(R.id.progress_bar);

        weatherTemp = view.findViewById(R.id.weather_temp);
        weatherDescription = view.findViewById(R.id.weather_description);
        weatherMinMax = view.findViewById(R.id.weather_min_max);
        humidityValue = view.findViewById(R.id.humidity_value);
        windValue = view.findViewById(R.id.wind_value);
        precipitationValue = view.findViewById(R.id.precipitation_value);
        weatherFeelsLike = view.findViewById(R.id.weather_feels_like);

        cardRecentOrders = view.findViewById(R.id.cardRecentOrders);
        recyclerRecentOrders = view.findViewById(R.id.recyclerRecentOrders);
        recyclerRecentOrders.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is set up before listenToRecentOrders, because the listener's callbacks call
        // orderAdapter.notifyDataSetChanged.
        orderAdapter = new RecentOrderAdapter(orderList);
        recyclerRecentOrders.setAdapter(orderAdapter);

        listenToRecentOrders();

        // A tap on the orders card only shows an informational dialog and does not open another
        // screen.
        if (cardRecentOrders != null) {
            cardRecentOrders.setOnClickListener(v -> {
                new AlertDialog.Builder(requireContext())
                        .setTitle("\ud83c\udfea Marketplace")
                        .setMessage("Buy and sell crops directly with verified buyers.\n\n" +
                                "Mandi prices, real-time demand, and secure payments \u2014 coming in V2! \ud83d\ude80")
                        .setPositiveButton("Got it", null)
                        .show();
            });
        }

        // Load data
        fetchCropDataFromBackend();
        fetchWeatherData();

        return view;
    }

    // ================ FETCH CROP DATA FROM YOUR BACKEND (/tracks) =================

    private void fetchCropDataFromBackend() {

        // Make sure a valid JWT is available before calling the backend
        JwtHelper.ensureJwt(getActivity(), () -> {
            // Runs only once ensureJwt calls this callback; the request is then queued, and its
            // callbacks arrive on OkHttp's background thread.
            OkHttpClient client = ApiClient.get(getContext());
            Request request = ApiClient.get("/tracks");

            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "Tracks fetch failed", e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // An error status or a missing body leaves the crop card at its layout values.
                    if (!response.isSuccessful() || response.body() == null) {
                        response.close();
                        return;
                    }

                    String body = response.body().string();
                    try {
                        JSONArray items = new JSONArray(body);
                        // An empty array changes nothing; otherwise only the first track is shown,
                        // whatever the array's length.
                        if (items.length() == 0) return;

                        JSONObject track = items.getJSONObject(0);
                        updateCropCardFromTrack(track);

                    } catch (Exception ex) {
                        Log.e(TAG, "Tracks parse error", ex);
                    }
                }
            });
        });
    }

    private void updateCropCardFromTrack(JSONObject track) {
        // A fragment detached before the response arrives has no activity to post to, so the
        // update is dropped.
        if (getActivity() == null) return;

        getActivity().runOnUiThread(() -> {
            try {
                String name          = track.optString("crop_name", "Unknown");
                String plantDateStr  = track.optString("planting_date", "-");
                int daysSince        = track.optInt("days_since_planting", 0);
                String growthStage   = track.optString("current_growth_stage", "-");

                String cropKey = name.toLowerCase(Locale.getDefault());
                // The raw crop_name is the key, while the localized name below is only for
                // display; "Wheat" becomes "wheat" and gives 120, and "Barley" gets the 120
                // default.
                int totalDays = CROP_TOTAL_DAYS.containsKey(cropKey)
                        ? CROP_TOTAL_DAYS.get(cropKey)
                        : 120;
                String harvestDateStr = "-";
                try {
                    // Expects yyyy-MM-dd; the "-" default or any unparsable date throws, is
                    // ignored, and leaves the harvest text as "-".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date planted = sdf.parse(plantDateStr);
                    if (planted != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(planted);
                        // The expected harvest is the planting date plus the crop's total days, so
                        // wheat planted on a given day is due 120 days later.
                        cal.add(Calendar.DAY_OF_YEAR, totalDays);
                        harvestDateStr = sdf.format(cal.getTime());
                    }
                } catch (Exception ignored) {}
                String displayName = CropNameHelper.getLocalizedName(getContext(), name);
                String translatedStage = TranslationHelper.translateStageName(getContext(), growthStage);
                cropName.setText(displayName);
                plantingDate.setText(plantDateStr);
                duration.setText(totalDays + " days");
                daysPassed.setText(daysSince + " days  \u2022  " + translatedStage);
                expectedHarvest.setText(harvestDateStr);

                // Integer percent of the growth period, capped at 100: 60 of 120 days gives 50,
                // and 150 of 120 days gives 125, which is capped to 100.
                int progress = totalDays > 0 ? Math.min((daysSince * 100) / totalDays, 100) : 0;
                progressBar.setProgress(progress);

            } catch (Exception e) {
                Log.e(TAG, "Error updating crop card", e);
            }
        });
    }

    // ================ WEATHER ===================

    private void fetchWeatherData() {
        // A new single-thread executor per call keeps the blocking HTTP read off the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            fetchCurrentWeather();
        });
        // The queued fetch still runs; the thread ends after it.
        executor.shutdown();
    }

    private void fetchCurrentWeather() {
        try {

            // The endpoint can be overridden through the openweather.url system property;
            // units=metric returns temperatures in °C.
            String urlStr = System.getProperty("openweather.url", "https://api.openweathermap.org/data/2.5/weather") +
                    "?q=" + CITY_NAME +
                    "&units=metric" +
                    "&appid=" + OPENWEATHER_API_KEY;

            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestMethod("GET");

            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, which is harmless for a JSON body.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) sb.append(line);
            } finally {
                conn.disconnect();
            }

            // getJSONObject and getJSONArray throw if main, wind or weather is absent; the outer
            // catch then logs the error and leaves all weather views unchanged.
            JSONObject json = new JSONObject(sb.toString());

            JSONObject main = json.getJSONObject("main");
            JSONObject wind = json.getJSONObject("wind");
            JSONObject weather = json.getJSONArray("weather").getJSONObject(0);

            double temp = main.getDouble("temp");
            double feelsLike = main.getDouble("feels_like");
            double tMin = main.getDouble("temp_min");
            double tMax = main.getDouble("temp_max");
            int humidity = main.getInt("humidity");
            double windSpeed = wind.getDouble("speed");
            String desc = weather.getString("description");

            // OpenWeather includes rain only when it has rain data, so its absence means 0; within
            // it only the one-hour amount is read.
            double rain1h = 0;
            if (json.has("rain")) {
                rain1h = json.getJSONObject("rain").optDouble("1h", 0);
            }

            // The lambda below can capture only effectively final variables, and rain1h is
            // reassigned above, so it is copied first.
            double finalRain = rain1h;

            // The request runs on the executor thread, so the views are set on the UI thread, and
            // only while the fragment still has an activity.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {

                    weatherTemp.setText(Math.round(temp) + "\u00b0");
                    weatherDescription.setText(capitalize(desc));

                    weatherMinMax.setText(
                            Math.round(tMin) + "\u00b0/" + Math.round(tMax) + "\u00b0"
                    );

                    weatherFeelsLike.setText("Feels like " + Math.round(feelsLike) + "\u00b0");

                    humidityValue.setText(humidity + "%");
                    // With units=metric the wind speed comes in m/s; 1 m/s is 3.6 km/h.
                    windValue.setText(Math.round(windSpeed * 3.6) + " km/h");

                    // Any rain shows one decimal, so 1.27 becomes "1.3 mm"; zero shows as "0 mm".
                    precipitationValue.setText(
                            finalRain > 0 ? String.format(Locale.getDefault(), "%.1f mm", finalRain) : "0 mm"
                    );
                });
            }

        } catch (Exception e) {
            Log.e(TAG, "Current weather error", e);
        }
    }

    // ======================== ORDERS ===============

    private void listenToRecentOrders() {
        // With no signed-in user no listener is registered, and the recent-orders list stays
        // empty.
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) return;

        // Reads orders/{uid}/user_orders, the same path the order tracking screen reads, and keeps
        // only the two documents with the highest timestamp.
        ordersListener = db.collection("orders")
                .document(user.getUid())
                .collection("user_orders")
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .limit(2)
                .addSnapshotListener((snapshots, e) -> {

                    if (e != null) {
                        Log.e(TAG, "Listen failed", e);
                        return;
                    }

                    // Each snapshot holds the full current result, so the list is rebuilt from
                    // scratch instead of merged.
                    orderList.clear();

                    if (snapshots != null && !snapshots.isEmpty()) {
                        for (DocumentSnapshot doc : snapshots.getDocuments()) {

                            String orderId = safeGetString(doc, "order_id");

                            String crop = safeGetString(doc, "produce");
                            // Falls back to crop_name when the document has no non-empty produce.
                            if (crop.isEmpty()) crop = safeGetString(doc, "crop_name");

                            String variety = safeGetString(doc, "variety");

                            double quantity = safeGetDouble(doc, "quantity", 0);

                            String unit = safeGetString(doc, "unit");

                            double ppu = safeGetDouble(doc, "price_per_unit", Double.NaN);
                            // The total is computed on the device: a price of 20 and a quantity of
                            // 5 give 100. A missing or unparsable price leaves ppu as NaN, and
                            // together with a zero quantity both give a total of 0.
                            double total = (!Double.isNaN(ppu) && quantity > 0) ? ppu * quantity : 0;

                            String status = safeGetString(doc, "status");
                            // An order without a status is shown as pending.
                            if (status.isEmpty()) status = "pending";

                            String address = safeGetString(doc, "address");

                            String contact = safeGetString(doc, "contact_number");

                            String imageUrl = safeGetString(doc, "image_1");

                            // Only numeric timestamps are read; a value of any other type, such as
                            // a Firestore Timestamp, leaves ts at 0.
                            long ts = 0;
                            Object tsObj = doc.get("timestamp");
                            if (tsObj instanceof Number) ts = ((Number) tsObj).longValue();

                            orderList.add(
                                    new RecentOrderModel(
                                            orderId,
                                            crop,
                                            variety,
                                            quantity,
                                            unit,
                                            total,
                                            status,
                                            address,
                                            contact,
                                            imageUrl,
                                            ts
                                    )
                            );
                        }

                        orderAdapter.notifyDataSetChanged();

                    } else {
                        // An empty result is also announced, so rows from the previous snapshot
                        // disappear.
                        orderAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops snapshot callbacks once the view is gone, so they no longer touch the adapter.
        if (ordersListener != null) ordersListener.remove();
    }

    // ================= HELPERS ================

    private String safeGetString(DocumentSnapshot doc, String key) {
        // A missing field and a null value both give "", and any other value is returned as its
        // trimmed string.
        if (doc != null && doc.contains(key)) {
            Object v = doc.get(key);
            return v != null ? v.toString().trim() : "";
        }
        return "";
    }

    /**
     * Accepts both stored numbers and numeric strings such as "12.5"; a missing, null or
     * unparsable value returns def.
     */
    private double safeGetDouble(DocumentSnapshot doc, String key, double def) {
        if (doc != null && doc.contains(key)) {
            Object v = doc.get(key);
            if (v == null) return def;
            try {
                return Double.parseDouble(v.toString());
            } catch (Exception e) {
                return def;
            }
        }
        return def;
    }

    private String capitalize(String text) {
        if (text == null || text.isEmpty()) return "";
        // Uppercases only the first character: "light rain" becomes "Light rain".
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
