/*
 * Each request enters handle, which runs route while holding the USERS lock, so requests are
 * served one at a time. A Fail thrown anywhere becomes its status code with a {"detail"} body, and
 * any other exception becomes a 500. route answers the login path first; every other path must get
 * past userOf, which checks the Bearer JWT's HMAC signature, its expiry and that the user exists.
 * Every created track, scan and notification takes its id from the shared IDS counter and is
 * recorded in OWNER. own and mine read that map, so a user reaches only their own records and gets
 * a 404 for anyone else's.
 */
package com.example.stubs;

// Small working replacement for the app's own backend (the REST API that ApiClient.BASE_URL
// names, ".../api/v1"), written from what the app's callers send and read. It runs in-process on
// 127.0.0.1 with the JDK's HTTP server, on the port and path of the "harvest.api.url" system
// property, and keeps its data in memory:
// accounts (a Firebase-stand-in ID token is traded for an HS256 JWT), crop tracks with stage
// tables, leaf scans computed from the colours of the uploaded image, notifications, and an
// assistant whose replies come from the same crop, stage and disease tables.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {

    // ── Tables: key, days to harvest, Hindi, Marathi, stages (name:first day), diseases ──
    private static final String[][] CROPS = {
            {"wheat", "120", "गेहूं", "गहू", "Germination:0,Tillering:20,Flowering:55,Grain Filling:75,Ripening:100",
                    "Brown_Rust,Black_Rust,Septoria,Loose_Smut,Powdery_Mildew,Yellow_Rust"},
            {"rice", "130", "चावल", "तांदूळ", "Nursery:0,Transplanting:25,Tillering:35,Panicle Init:60,Flowering:80,Grain Filling:95,Maturity:115",
                    "Brown_Spot,Sheath_Blight,Neck_Blast,Leaf_Blast,Hispa,Tungro"},
            {"corn", "100", "मक्का", "मका", "Germination:0,Vegetative V3:10,Vegetative V6:25,Flowering:50,Grain Fill:65,Maturity:85",
                    "Northern_Leaf_Blight,Gray_Leaf_Spot,Common_Rust,Fall_Armyworm"},
            {"potato", "90", "आलू", "बटाटा", "Sprouting:0,Vegetative:15,Tuber Init:35,Tuber Bulking:50,Maturity:75",
                    "Late_Blight,Early_Blight,Black_Scurf"},
            {"sugarcane", "365", "गन्ना", "ऊस", "Germination:0,Tillering:45,Grand Growth:120,Maturity:270",
                    "Red_Rot,Smut,Wilt,Grassy_Shoot,Yellowing"},
            {"tomato", "90", "टमाटर", "टोमॅटो", "Seedling:0,Vegetative:20,Flowering:40,Fruiting:55,Harvest:75",
                    "Late_Blight,Early_Blight,Target_Spot,Bacterial_Spot,Septoria_Leaf_Spot,Leaf_Mold,Spider_Mites,Mosaic_Virus,Yellow_Leaf_Curl_Virus"},
            {"pepper", "90", "शिमला मिर्च", "ढोबळी मिरची", "Seedling:0,Vegetative:20,Flowering:45,Fruiting:60,Harvest:80",
                    "Anthracnose,Bacterial_Spot,Bacterial_Wilt,Chilli_Mosaic_Virus"},
    };

    // disease -> problem type | treatment | dosage per acre
    private static final Map<String, String> DISEASES = new HashMap<>();
    private static final Map<String, String> TIPS = new HashMap<>();

    static {
        String f = "Fungal disease|", b = "Bacterial disease|", v = "Viral disease|", p = "Insect pest|";
        String[] d = {
                "Brown_Rust", f + "Propiconazole 25 EC|200 ml",
                "Yellow_Rust", f + "Propiconazole 25 EC|200 ml",
                "Black_Rust", f + "Tebuconazole 25.9 EC|200 ml",
                "Loose_Smut", f + "Carboxin + Thiram seed treatment for the next sowing|2.5 g per kg seed",
                "Powdery_Mildew", f + "Wettable sulphur 80 WP|1 kg",
                "Septoria", f + "Mancozeb 75 WP|600 g",
                "Brown_Spot", f + "Mancozeb 75 WP|600 g",
                "Leaf_Blast", f + "Tricyclazole 75 WP|120 g",
                "Neck_Blast", f + "Tricyclazole 75 WP spray at heading|120 g",
                "Hispa", p + "Chlorpyrifos 20 EC spray; clip and destroy affected leaf tips|500 ml",
                "Sheath_Blight", f + "Hexaconazole 5 EC spray at the base of the plants|400 ml",
                "Tungro", v + "Imidacloprid 17.8 SL against the leafhopper vector; remove infected hills|50 ml",
                "Common_Rust", f + "Mancozeb 75 WP|600 g",
                "Gray_Leaf_Spot", f + "Azoxystrobin 23 SC|200 ml",
                "Northern_Leaf_Blight", f + "Mancozeb 75 WP|600 g",
                "Fall_Armyworm", p + "Emamectin benzoate 5 SG spray into the whorls|80 g",
                "Early_Blight", f + "Mancozeb 75 WP|600 g",
                "Late_Blight", f + "Metalaxyl 8% + Mancozeb 64% WP|500 g",
                "Black_Scurf", f + "Carbendazim 50 WP treatment of seed tubers|2 g per kg tubers",
                "Red_Rot", f + "Uproot affected clumps; Carbendazim 50 WP sett treatment|1 g per litre for the dip",
                "Smut", f + "Remove smut whips in bags; Propiconazole sett dip|1 ml per litre for the dip",
                "Wilt", f + "Carbendazim 50 WP soil drench around affected clumps|400 g",
                "Grassy_Shoot", "Phytoplasma disease|Remove affected clumps; Imidacloprid against the vector|50 ml",
                "Yellowing", "Nutrient deficiency|Ferrous sulphate 0.5% + urea 1% foliar|1 kg ferrous sulphate + 2 kg urea",
                "Bacterial_Spot", b + "Copper oxychloride 50 WP + Streptocycline|500 g + 20 g",
                "Leaf_Mold", f + "Chlorothalonil 75 WP spray; improve air flow|400 g",
                "Mosaic_Virus", v + "Remove infected plants; Imidacloprid against aphids|50 ml",
                "Septoria_Leaf_Spot", f + "Chlorothalonil 75 WP|400 g",
                "Spider_Mites", "Mite pest|Spiromesifen 22.9 SC spray on leaf undersides|160 ml",
                "Target_Spot", f + "Azoxystrobin 23 SC|200 ml",
                "Yellow_Leaf_Curl_Virus", v + "Imidacloprid 17.8 SL against whitefly; remove infected plants|50 ml",
                "Anthracnose", f + "Carbendazim 50 WP|200 g",
                "Bacterial_Wilt", b + "Copper oxychloride soil drench; pull out wilted plants|500 g",
                "Chilli_Mosaic_Virus", v + "Remove infected plants; Imidacloprid against aphids|50 ml",
        };
        for (int i = 0; i < d.length; i += 2) DISEASES.put(d[i], d[i + 1] + (d[i + 1].contains(" per ") ? "" : " in 200 L water"));
        String[] t = {
                "germination", "Keep the soil moist, not waterlogged|Resow gaps within a week",
                "tillering", "Top-dress the first nitrogen|Keep the field weed-free",
                "flowering", "Avoid water stress|No insecticide sprays at peak bloom",
                "grain filling", "Keep the soil moist|Watch for rust and lodging",
                "grain fill", "Keep the soil moist|Watch for ear rot after rain",
                "ripening", "Stop irrigation 10-15 days before harvest|Harvest when grain is hard and golden",
                "nursery", "Keep beds moist and weed-free|Transplant at 20-25 days",
                "transplanting", "Plant 2-3 seedlings per hill|Keep 2-5 cm standing water",
                "panicle init", "Top-dress nitrogen and potash|Keep water standing",
                "maturity", "Reduce irrigation|Plan harvest and storage",
                "sprouting", "Keep ridges moist|Check seed tubers for rot",
                "vegetative", "Split the nitrogen doses|Weed and earth up",
                "vegetative v3", "Apply the first nitrogen dose|Weed early",
                "vegetative v6", "Top-dress nitrogen and earth up|Scout whorls for armyworm",
                "tuber init", "Earth up to cover tubers|Keep the soil evenly moist",
                "tuber bulking", "Irrigate regularly|Scout for late blight in cool wet weather",
                "grand growth", "Irrigate every 7-10 days|Tie canes against lodging",
                "seedling", "Harden seedlings|Drain well against damping off",
                "fruiting", "Apply potash for fruit quality|Stake plants, remove diseased fruit",
                "harvest", "Pick ripe fruit every 3-4 days|Keep produce cool and shaded",
        };
        for (int i = 0; i < t.length; i += 2) TIPS.put(t[i], t[i + 1]);
    }

    // ── Data (kept across stop/start) ──
    private static final Map<String, JSONObject> USERS = new HashMap<>();
    private static final Map<String, JSONObject> TRACKS = new LinkedHashMap<>();
    private static final Map<String, JSONObject> SCANS = new LinkedHashMap<>();
    private static final Map<String, JSONObject> NOTES = new LinkedHashMap<>();
    private static final Map<String, String> OWNER = new HashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);
    private static final byte[] KEY = "harvest-stub-signing-key".getBytes(StandardCharsets.UTF_8);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static HttpServer server;

    // ── Start / stop ──
    public static synchronized void start() {
        if (server == null)
            server = listen(System.getProperty("harvest.api.url", "http://127.0.0.1:18080/api/v1"), new BackendServer());
    }

    /** Serves {@code handler} at the URL's port and path on this machine; null when that port is taken. */
    static HttpServer listen(String url, HttpHandler handler) {
        URI u = URI.create(url);
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", u.getPort()), 0);
            s.createContext(u.getPath(), handler);
            s.start();
            return s;
        } catch (BindException e) {
            return null;    // Already running (started by another class loader in this JVM).
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String detail) { super(detail); this.code = code; }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            synchronized (USERS) { out = route(ex); }
        } catch (Fail f) {
            code = f.code;
            out = "{\"detail\": " + JSONObject.quote(f.getMessage()) + "}";
        } catch (Exception e) {
            code = 500;
            out = "{\"detail\": " + JSONObject.quote("Server error: " + e) + "}";
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    // ── Routes ──
    private Object route(HttpExchange ex) throws Exception {
        String m = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        String[] s = path.replaceAll("^/+|/+$", "").split("/");
        byte[] raw = ex.getRequestBody().readAllBytes();
        String r = m + " " + path.replaceAll("/+$", "");
        if (r.equals("POST /auth/firebase-login")) return login(json(raw).optString("firebase_id_token"));
        String uid = userOf(ex);
        JSONObject user = USERS.get(uid);
        switch (r) {
            case "GET /auth/me": return user;
            case "PUT /auth/profile": {
                JSONObject body = json(raw);
                for (String k : new String[]{"name", "email", "state", "district", "language", "fcm_token"})
                    if (body.has(k)) user.put(k, body.optString(k));
                return user;
            }
            case "GET /tracks": {
                JSONArray a = new JSONArray();
                for (JSONObject t : mine(TRACKS, uid)) a.put(track(t));
                return a;
            }
            case "GET /tracks/supported-crops": {
                JSONArray a = new JSONArray();
                for (String[] c : CROPS) a.put(c[0]);
                return a;
            }
            case "POST /tracks": return createTrack(uid, json(raw));
            case "POST /tracker/analyze": return analyze(uid, ex.getRequestHeaders().getFirst("Content-Type"), raw);
            case "GET /notifications": return new JSONArray(mine(NOTES, uid));
            case "PUT /notifications/read-all": {
                int n = 0;
                for (JSONObject o : mine(NOTES, uid)) if (!o.getBoolean("is_read")) { o.put("is_read", true); n++; }
                return new JSONObject().put("updated", n);
            }
            case "POST /assistant/chat": return new JSONObject().put("reply", chat(json(raw).optString("message")));
        }
        if (s.length == 2 && s[0].equals("tracks") && m.equals("GET")) return track(own(TRACKS, s[1], uid, "Track"));
        if (s.length == 2 && s[0].equals("tracks") && m.equals("DELETE")) {
            own(TRACKS, s[1], uid, "Track");
            TRACKS.remove(s[1]);
            SCANS.values().removeIf(c -> c.optString("track_id").equals(s[1]));
            return new JSONObject().put("deleted", s[1]);
        }
        if (s.length == 3 && s[0].equals("scans") && s[1].equals("track") && m.equals("GET")) {
            own(TRACKS, s[2], uid, "Track");
            return new JSONArray(scansOf(s[2]));
        }
        if (s.length == 2 && s[0].equals("scans") && m.equals("GET")) return own(SCANS, s[1], uid, "Scan");
        if (s.length == 2 && s[0].equals("scans") && m.equals("DELETE")) {
            own(SCANS, s[1], uid, "Scan");
            SCANS.remove(s[1]);
            return new JSONObject().put("deleted", s[1]);
        }
        if (s.length == 3 && s[0].equals("notifications") && s[2].equals("read") && m.equals("PUT"))
            return own(NOTES, s[1], uid, "Notification").put("is_read", true);
        throw new Fail(404, "Not found: " + m + " " + path);
    }

    // ── Accounts ──
    private JSONObject login(String idToken) throws Exception {
        String[] t = idToken.split("\\.", -1);
        JSONObject claims = new JSONObject();
        try {
            // Claims are read only from an unsigned token: its header must say alg "none" and its
            // third part must be empty, and the uid, phone and email then come from its payload.
            // An ID token issued by Firebase Auth carries an RS256 signature, so such a token
            // fails this check and ends in the 401 below.
            if (t.length == 3 && t[2].isEmpty() && "none".equals(new JSONObject(unb64(t[0])).optString("alg")))
                claims = new JSONObject(unb64(t[1]));
        } catch (Exception ignored) { }
        String uid = claims.optString("uid");
        if (uid.isEmpty()) throw new Fail(401, "Invalid Firebase ID token");
        if (!USERS.containsKey(uid)) USERS.put(uid, new JSONObject().put("id", uid).put("name", "").put("language", "en"));
        JSONObject user = USERS.get(uid);
        for (String k : new String[]{"phone", "email"})
            if (!claims.optString(k).isEmpty()) user.put(k, claims.optString(k));
            else if (!user.has(k)) user.put(k, "");
        long now = Instant.now().getEpochSecond();
        String body = b64(("{\"alg\":\"HS256\",\"typ\":\"JWT\"}").getBytes(StandardCharsets.UTF_8)) + "."
                + b64(new JSONObject().put("sub", uid).put("iat", now).put("exp", now + 7 * 86400)
                .toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("access_token", body + "." + sign(body)).put("user", user);
    }

    private String userOf(HttpExchange ex) throws Exception {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        if (a == null || !a.startsWith("Bearer ")) throw new Fail(401, "Not authenticated");
        String[] t = a.substring(7).split("\\.", -1);
        if (t.length != 3 || !MessageDigest.isEqual(sign(t[0] + "." + t[1]).getBytes(), t[2].getBytes()))
            throw new Fail(401, "Invalid token");
        JSONObject c = new JSONObject(unb64(t[1]));
        if (c.optLong("exp") <= Instant.now().getEpochSecond()) throw new Fail(401, "Token expired");
        if (!USERS.containsKey(c.optString("sub"))) throw new Fail(401, "User not found");
        return c.optString("sub");
    }

    private static String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
        return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    private static String unb64(String s) { return new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8); }

    // ── Tracks ──
    private JSONObject createTrack(String uid, JSONObject b) throws Exception {
        String crop = b.optString("crop_name").toLowerCase(Locale.ROOT).trim();
        if (crop(crop) == null) throw new Fail(422, "Unsupported crop '" + b.optString("crop_name") + "'");
        LocalDate d;
        try { d = LocalDate.parse(b.optString("planting_date")); }
        catch (Exception e) { throw new Fail(422, "planting_date must be a date as YYYY-MM-DD"); }
        if (d.isAfter(LocalDate.now())) throw new Fail(422, "planting_date is in the future");
        String id = "trk" + IDS.incrementAndGet();
        JSONObject t = new JSONObject().put("id", id).put("crop_name", crop)
                .put("field_name", b.optString("field_name", "Field")).put("planting_date", d.toString())
                .put("area_acres", b.optDouble("area_acres", 0)).put("notes", b.optString("notes"));
        TRACKS.put(id, t);
        OWNER.put(id, uid);
        return track(t);
    }

    /** The stored track with the day count, stage and last-scan fields worked out now. */
    private JSONObject track(JSONObject t) throws Exception {
        JSONObject o = new JSONObject(t.toString());
        int days = days(t);
        o.put("days_since_planting", days).put("current_growth_stage", stage(crop(t.getString("crop_name")), days));
        List<JSONObject> sc = scansOf(t.getString("id"));
        o.put("total_scans", sc.size());
        o.put("last_scan_disease", sc.isEmpty() ? JSONObject.NULL : sc.get(0).get("disease"))
                .put("last_risk_level", sc.isEmpty() ? JSONObject.NULL : sc.get(0).get("risk_level"));
        return o;
    }

    private static int days(JSONObject t) throws Exception {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(t.getString("planting_date")), LocalDate.now());
    }

    private static String[] crop(String key) {
        for (String[] c : CROPS) if (c[0].equals(key)) return c;
        return null;
    }

    private static String stage(String[] crop, int days) {
        String name = "";
        for (String st : crop[4].split(",")) {
            String[] p = st.split(":");
            if (days >= Integer.parseInt(p[1])) name = p[0];
        }
        return name;
    }

    // ── Scans ──
    private JSONObject analyze(String uid, String ctype, byte[] raw) throws Exception {
        Map<String, byte[]> f = multipart(ctype, raw);
        if (!f.containsKey("track_id") || !f.containsKey("image")) throw new Fail(422, "track_id and image are required");
        JSONObject t = own(TRACKS, new String(f.get("track_id"), StandardCharsets.UTF_8).trim(), uid, "Track");
        BufferedImage img;
        try { img = ImageIO.read(new ByteArrayInputStream(f.get("image"))); } catch (Exception e) { img = null; }
        if (img == null) throw new Fail(400, "Could not read the image; send a JPEG or PNG photo of a leaf");

        // Count leaf-coloured pixels: green (healthy), yellow and brown (lesions), on a grid of at most ~200x200.
        int step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 200);
        int all = 0, green = 0, yellow = 0, brown = 0;
        float[] hsb = new float[3];
        for (int y = 0; y < img.getHeight(); y += step)
            for (int x = 0; x < img.getWidth(); x += step, all++) {
                int rgb = img.getRGB(x, y);
                Color.RGBtoHSB(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, hsb);
                float h = hsb[0] * 360;
                if (hsb[1] < 0.15f || hsb[2] < 0.12f) continue;
                if (h >= 70 && h < 170) green++;
                else if (h >= 45 && h < 70) yellow++;
                else if (h < 45 || h >= 345) brown++;
            }
        int leaf = green + yellow + brown;
        String[] crop = crop(t.getString("crop_name")), ds = crop[5].split(",");
        String cropName = cap(crop[0]), stg = stage(crop, days(t)), disease = cropName + "__healthy", risk = "low", rec;
        boolean unclear = leaf < all * 0.15;
        double sick = leaf == 0 ? 0 : (yellow + brown) / (double) leaf, conf = 0.95 - sick * 2;
        JSONObject ai = new JSONObject();
        if (unclear) {
            disease = cropName + "__Unknown";
            conf = 0.2 + leaf / (double) all;
            ai.put("problem_type", "Unclear photo").put("severity", "unknown");
            rec = "Too little leaf in the photo (" + pct(leaf / (double) all) + "). Take a close, well-lit photo of one leaf.";
        } else if (sick < 0.1) {
            ai.put("problem_type", "No disease seen").put("severity", "none").put("chemical_treatment", "No spray needed")
                    .put("fertilizer", "Normal NPK schedule for the " + stg + " stage");
            rec = "The leaf looks healthy (" + pct(1 - sick) + " green).";
        } else {
            String name = ds[Math.min(ds.length - 1, (int) (yellow / (double) (yellow + brown) * ds.length))];
            String[] info = DISEASES.get(name).split("\\|");
            disease = cropName + "__" + name;
            risk = sick < 0.2 ? "low" : sick < 0.35 ? "medium" : sick < 0.6 ? "high" : "critical";
            conf = 0.6 + 0.35 * sick;
            ai.put("problem_type", info[0] + ": " + name.replace('_', ' ')).put("severity", risk)
                    .put("chemical_treatment", info[1])
                    .put("fertilizer", info[0].startsWith("Nutrient") ? info[1] : "Avoid excess nitrogen; apply potash (MOP) 20 kg per acre")
                    .put("dosage_per_acre", info[2])
                    .put("best_time_to_apply", "Early morning or late evening on a dry, calm day");
            rec = pct(sick) + " of the leaf area shows lesions. " + info[1] + " (" + info[2] + " per acre).";
        }
        String id = "scn" + IDS.incrementAndGet();
        JSONArray tips = new JSONArray();
        for (String tip : TIPS.getOrDefault(stg.toLowerCase(Locale.ROOT), "").split("\\|")) if (!tip.isEmpty()) tips.put(tip);
        JSONObject scan = new JSONObject().put("id", id).put("scan_id", id).put("track_id", t.getString("id"))
                .put("disease", disease).put("confidence", Math.round(Math.min(conf, 0.99) * 1000) / 1000.0)
                .put("risk_level", risk).put("growth_stage", stg).put("model_version", "leaf-colour-1")
                .put("ai_insight", ai.toString()).put("recommendation", rec).put("stage_tips", tips)
                .put("is_unclear", unclear).put("scan_date", LocalDateTime.now().format(ISO));
        SCANS.put(id, scan);
        OWNER.put(id, uid);
        if (risk.equals("high") || risk.equals("critical")) {
            String nid = "ntf" + IDS.incrementAndGet();
            NOTES.put(nid, new JSONObject().put("id", nid).put("is_read", false)
                    .put("title", cap(risk) + " risk: " + disease.substring(disease.indexOf("__") + 2).replace('_', ' '))
                    .put("body", cropName + " in " + t.optString("field_name") + ": " + rec)
                    .put("notification_type", risk.equals("high") ? "high_risk" : "critical")
                    .put("created_at", scan.getString("scan_date")));
            OWNER.put(nid, uid);
        }
        return scan;
    }

    private static List<JSONObject> scansOf(String trackId) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : SCANS.values()) if (c.optString("track_id").equals(trackId)) l.add(0, c);
        return l;
    }

    // ── Assistant ──
    private String chat(String msg) {
        String q = " " + msg.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{M}\\p{N}]+", " ") + " ";
        StringBuilder sb = new StringBuilder();
        for (String name : DISEASES.keySet()) {
            if (!q.contains(" " + name.replace('_', ' ').toLowerCase(Locale.ROOT) + " ")) continue;
            String[] info = DISEASES.get(name).split("\\|");
            List<String> on = new ArrayList<>();
            for (String[] c : CROPS) if (Arrays.asList(c[5].split(",")).contains(name)) on.add(cap(c[0]));
            sb.append(name.replace('_', ' ')).append(" (").append(info[0].toLowerCase(Locale.ROOT)).append(", seen on ")
                    .append(String.join(", ", on)).append("): ").append(info[1]).append(", ").append(info[2])
                    .append(" per acre, early morning or late evening on a dry day.\n");
        }
        Matcher dm = Pattern.compile("(\\d+) ?(day|दिन|दिवस)").matcher(q);
        Integer day = dm.find() ? Integer.valueOf(dm.group(1)) : null;
        for (String[] c : CROPS) {
            if (!q.contains(" " + c[0] + " ") && !q.contains(" " + c[2] + " ") && !q.contains(" " + c[3] + " ")) continue;
            sb.append(cap(c[0])).append(": about ").append(c[1]).append(" days from planting to harvest. Stages: ")
                    .append(c[4].replaceAll(":(\\d+)", " (day $1)").replace(",", ", ")).append(". Watch for ")
                    .append(c[5].replace('_', ' ').replace(",", ", ")).append(".\n");
            String st = day != null ? stage(c, day) : null;
            for (String s : c[4].split(",")) {
                String n = s.split(":")[0];
                if (n.equals(st) || q.contains(" " + n.toLowerCase(Locale.ROOT) + " "))
                    sb.append(day != null && n.equals(st) ? "At day " + day + " it is in " : "").append(n).append(": ")
                            .append(TIPS.get(n.toLowerCase(Locale.ROOT)).replace("|", "; ")).append(".\n");
            }
        }
        if (sb.length() > 0) return sb.toString().trim();
        StringBuilder keys = new StringBuilder();
        for (String[] c : CROPS) keys.append(keys.length() > 0 ? ", " : "").append(c[0]);
        return "I can tell you the growth stages, care tips and diseases of " + keys
                + ", and how to treat a disease you name. Try \"wheat stages\", \"potato at 40 days\" or \"late blight\".";
    }

    // ── Helpers ──
    private static List<JSONObject> mine(Map<String, JSONObject> m, String uid) {
        List<JSONObject> l = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : m.entrySet()) if (uid.equals(OWNER.get(e.getKey()))) l.add(0, e.getValue());
        return l;
    }

    private static JSONObject own(Map<String, JSONObject> m, String id, String uid, String what) {
        if (!m.containsKey(id) || !uid.equals(OWNER.get(id))) throw new Fail(404, what + " not found");
        return m.get(id);
    }

    private static JSONObject json(byte[] raw) {
        try { return raw.length == 0 ? new JSONObject() : new JSONObject(new String(raw, StandardCharsets.UTF_8)); }
        catch (Exception e) { throw new Fail(400, "Body must be a JSON object"); }
    }

    private static Map<String, byte[]> multipart(String ctype, byte[] body) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype == null ? "" : ctype);
        if (!bm.find()) throw new Fail(400, "Expected multipart/form-data");
        Map<String, byte[]> parts = new HashMap<>();
        // ISO-8859-1 maps each byte to one char, so the image bytes survive the round trip.
        for (String p : ("\r\n" + new String(body, StandardCharsets.ISO_8859_1)).split(Pattern.quote("\r\n--" + bm.group(1)))) {
            int head = p.indexOf("\r\n\r\n");
            Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : p.substring(0, head));
            if (nm.find()) parts.put(nm.group(1), p.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String cap(String s) { return s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1); }

    private static String pct(double d) { return Math.round(d * 100) + "%"; }
}
