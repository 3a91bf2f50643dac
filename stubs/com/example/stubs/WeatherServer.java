package com.example.stubs;

// Small working replacement for the OpenWeather current-weather service that
// HomeFragment.fetchCurrentWeather calls (GET /data/2.5/weather?q=CITY&units=...&appid=KEY).
// It runs in-process on 127.0.0.1 with the JDK's HTTP server, on the port and path of the
// "openweather.url" system property. Readings come from stubs/com/example/stubs/weather-cities.csv
// (read from the working directory, the project root); the answer converts them to the units
// asked for (metric, imperial, or Kelvin by default) and works out "feels like" from
// temperature, humidity and wind. Unknown city: 404; no appid: 401.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer {

    static final String DATA = "stubs/com/example/stubs/weather-cities.csv";
    private static HttpServer server;

    // ── Start / stop ──
    public static synchronized void start() {
        if (server == null)
            server = BackendServer.listen(System.getProperty("openweather.url", "http://127.0.0.1:18081/data/2.5/weather"),
                    WeatherServer::handle);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    // ── Request ──
    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String out;
        try {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : (raw == null ? "" : raw).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            String city = q.getOrDefault("q", "").split(",")[0].trim();
            String[] row = null;
            for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
                String[] f = line.split(",");
                if (!line.startsWith("#") && f.length == 9 && f[0].equalsIgnoreCase(city)) row = f;
            }
            if (q.getOrDefault("appid", "").isEmpty()) {
                code = 401;
                out = error(401, "Invalid API key. Please see https://openweathermap.org/faq#error401 for more info.");
            } else if (city.isEmpty()) {
                code = 400;
                out = error(400, "Nothing to geocode");
            } else if (row == null) {
                code = 404;
                out = error(404, "city not found");
            } else {
                out = weather(row, q.getOrDefault("units", "standard"));
            }
        } catch (Exception e) {
            code = 500;
            out = error(500, e.toString());
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** row: city, country, temp, min, max (°C), humidity %, wind m/s, description, rain mm/h. */
    private static String weather(String[] row, String units) throws Exception {
        double t = Double.parseDouble(row[2]), rh = Double.parseDouble(row[5]), ws = Double.parseDouble(row[6]);
        // Apparent temperature (Steadman): water vapour pressure raises it, wind lowers it.
        double e = rh / 100 * 6.105 * Math.exp(17.27 * t / (237.7 + t));
        double feels = t + 0.33 * e - 0.70 * ws - 4.00;
        JSONObject main = new JSONObject()
                .put("temp", temp(t, units)).put("feels_like", temp(feels, units))
                .put("temp_min", temp(Double.parseDouble(row[3]), units))
                .put("temp_max", temp(Double.parseDouble(row[4]), units))
                .put("humidity", (int) rh);
        JSONObject o = new JSONObject()
                .put("name", row[0]).put("sys", new JSONObject().put("country", row[1]))
                .put("weather", new JSONArray().put(new JSONObject().put("description", row[7])))
                .put("main", main)
                .put("wind", new JSONObject().put("speed", round(units.equals("imperial") ? ws * 2.23694 : ws)))
                .put("cod", 200);
        double rain = Double.parseDouble(row[8]);
        if (rain > 0) o.put("rain", new JSONObject().put("1h", rain));
        return o.toString();
    }

    private static double temp(double c, String units) {
        return round(units.equals("metric") ? c : units.equals("imperial") ? c * 9 / 5 + 32 : c + 273.15);
    }

    private static double round(double d) { return Math.round(d * 100) / 100.0; }

    private static String error(int code, String msg) {
        return "{\"cod\": \"" + code + "\", \"message\": " + JSONObject.quote(msg) + "}";
    }
}
