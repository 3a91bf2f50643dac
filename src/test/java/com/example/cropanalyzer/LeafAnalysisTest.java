/*
 * Checks crop-leaf analysis under Robolectric in two places: the analyser tab inside MainActivity
 * and SuggestionActivity, the result screen. The tab test goes from a missing image, to a gallery
 * pick delivered as an activity result, to crop choice, then to the backend scan. That scan
 * creates a track, saves a history item in Firestore and lists it. The row can be opened and
 * deleted, and the tab must survive being destroyed mid-request. The result-screen test builds
 * SuggestionActivity from a fresh scan and from saved extras, checking the shown fields and the
 * shared text.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The analyser tab and the result screen against the backend and Firestore replacements. */
@RunWith(RobolectricTestRunner.class)
public class LeafAnalysisTest {

    /**
     * Fill value for the generated test images; scans of images made with it come back as wheat
     * brown rust.
     */
    private static final int BROWN = 0x8B4513;

    private final Context ctx = RuntimeEnvironment.getApplication();
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        uid = AppTestSupport.signIn(ctx);
    }

    // ── Helpers ──
    private List<DocumentSnapshot> history() {
        // Reads analysis_history/{uid}/history_items with an immediate getResult, so the query
        // must already have finished.
        return FirebaseFirestore.getInstance().collection("analysis_history").document(uid)
                .collection("history_items").get().getResult().getDocuments();
    }

    // ── Tests ──
    @Test
    public void analyserTabScansALeafAndKeepsItsHistory() throws Exception {
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<MainActivity> home = AppTestSupport.farmerHome(uid);
        MainActivity main = home.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_analyzer);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tab instanceof AnalyzerFragment);
        View root = tab.requireView();
        View go = root.findViewById(R.id.get_suggestion_button);

        go.performClick();
        // With no image chosen, the button only shows a toast.
        assertEquals(ctx.getString(R.string.select_image_first), ShadowToast.getTextOfLatestToast());

        // Gallery pick, answered through the activity result path
        Uri leaf = AppTestSupport.imageUri("leaf.png", BROWN);
        root.findViewById(R.id.camera_icon).performClick();
        // Item 1 of the image-source dialog is the gallery choice, which sends
        // ACTION_OPEN_DOCUMENT for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The picked image arrives through the activity result path, as if the document picker had
        // returned it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(leaf));

        go.performClick();
        // Having an image is not enough: a crop must also be chosen.
        assertEquals(ctx.getString(R.string.select_crop), ShadowToast.getTextOfLatestToast());

        ((Spinner) root.findViewById(R.id.crop_spinner)).setSelection(1);   // Wheat
        while (shadowOf(main).getNextStartedActivity() != null) { }       // drop the picker intent
        go.performClick();
        Intent result = AppTestSupport.started("the result screen");
        assertEquals(SuggestionActivity.class.getName(), result.getComponent().getClassName());
        JSONObject scan = new JSONObject(result.getStringExtra("suggestion"));
        assertEquals("Wheat__Brown_Rust", scan.getString("disease"));
        assertEquals("Wheat", result.getStringExtra("cropName"));
        // A scan on the tab creates one track named "Quick Analysis", and the scan result names
        // that track's id.
        JSONArray tracks = AppTestSupport.api(c -> FarmerApiService.getTracks(ctx, c)).getJSONArray("items");
        assertEquals(1, tracks.length());
        assertEquals("Quick Analysis", tracks.getJSONObject(0).getString("field_name"));
        assertEquals(tracks.getJSONObject(0).getString("id"), scan.getString("track_id"));

        // The history in Firestore and on screen
        List<DocumentSnapshot> saved = history();
        assertEquals(1, saved.size());
        assertEquals("Wheat", saved.get(0).getString("cropName"));
        assertEquals("Wheat__Brown_Rust", saved.get(0).getString("result"));
        // The history item stores the picked content URI as a string, not an uploaded file.
        assertEquals(leaf.toString(), saved.get(0).getString("imageUrl"));
        RecyclerView list = root.findViewById(R.id.rv_analysis_history);
        // Rows come from Firestore asynchronously, so the test waits for the row.
        AppTestSupport.waitFor("the history row", () -> list.getChildCount() == 1);
        assertEquals("⚠️ Needs attention", text(list.getChildAt(0), R.id.tvHealthStatus));
        // The shown date uses the default medium date with short time, applied to the saved
        // millisecond timestamp.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                .format(new Date((Long) saved.get(0).get("timestamp"))), text(list.getChildAt(0), R.id.tvDate));

        list.getChildAt(0).performClick();
        Intent open = AppTestSupport.started("the saved result");
        SuggestionActivity shown = Robolectric.buildActivity(SuggestionActivity.class, open).setup().get();
        // The stored result "Wheat__Brown_Rust" shows without its crop prefix and with the
        // underscore turned into a space.
        assertEquals("🩺 Brown Rust", text(shown, R.id.tvCondition));
        assertTrue(text(shown, R.id.tvAdvice).startsWith("🔍 Problem: Fungal disease: Brown Rust"));

        list.getChildAt(0).performLongClick();
        // A long press asks for confirmation, and only the positive button deletes the item.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("the row to go", () -> list.getChildCount() == 0);
        // Deletion removes the Firestore document as well as the row.
        assertTrue(history().isEmpty());

        // Closed (rotation, back) while an analysis runs, the tab drops the late answer.
        AppTestSupport.assertNoCrash(() -> {
            // Image and crop are still set, so this click starts a real request, and the activity
            // is destroyed before the answer arrives.
            go.performClick();
            home.pause().stop().destroy();
        });
    }

    @Test
    public void resultScreenShowsFreshAndSavedResultsAndSharesThem() throws Exception {
        // A wheat track is made directly, and its id is sent with the image bytes.
        String trackId = AppTestSupport.addTrack(ctx, "wheat", 0).getString("id");
        byte[] png;
        try (InputStream in = ctx.getContentResolver().openInputStream(AppTestSupport.imageUri("b.png", BROWN))) {
            png = in.readAllBytes();
        }
        // Calls the analysis endpoint directly, so the screen below is tested apart from the tab.
        JSONObject scan = AppTestSupport.api(c -> FarmerApiService.analyzeCrop(ctx, trackId, "en", png, c));

        SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class,
                new Intent(ctx, SuggestionActivity.class).putExtra("suggestion", scan.toString())
                        .putExtra("cropName", "Wheat")).setup().get();
        assertEquals("🌱 Wheat", text(a, R.id.tvCropName));
        assertEquals("🩺 Brown Rust", text(a, R.id.tvCondition));
        // Confidence is shown as a percentage with one decimal.
        assertEquals("Confidence: 95.0%", text(a, R.id.tvConfidence));
        assertEquals("CRITICAL", text(a, R.id.tvRiskLevel));
        assertEquals("Germination", text(a, R.id.tvGrowthStage));
        assertEquals("• Keep the soil moist, not waterlogged\n• Resow gaps within a week", text(a, R.id.tvStageTips));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardStageTips).getVisibility());
        String advice = text(a, R.id.tvAdvice);
        // Advice is built from the scan's fields in a fixed order, sections separated by blank
        // lines; the check covers its start and its end.
        assertTrue(advice, advice.startsWith("🔍 Problem: Fungal disease: Brown Rust\n\n⚠️ Severity: critical\n\n"
                + "💊 Chemical Treatment:\nPropiconazole 25 EC\n\n🌿 Fertilizer: Avoid excess nitrogen"));
        assertTrue(advice, advice.endsWith("📏 Dosage per Acre: 200 ml in 200 L water\n\n🕐 Best Time to Apply:\nEarly morning"
                + " or late evening on a dry, calm day"));

        a.findViewById(R.id.btnShareResult).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share button wraps an ACTION_SEND intent in a chooser, so the text is read from the
        // inner intent.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("🌱 Crop: Wheat\n🩺 Issue: Brown Rust\n📊 Confidence: 95.0%\n"
                + "⚠️ Risk: CRITICAL\n🌿 Stage: Germination\n\n🤖 Recommendation:\n" + advice + "\n\n🌱 Stage Tips:\n• Keep"));

        // A fixed timestamp; the expected text is formatted with the same pattern and default
        // locale, so the assertion holds in any time zone.
        long ts = 1_700_000_000_000L;
        SuggestionActivity s = Robolectric.buildActivity(SuggestionActivity.class,
                new Intent(ctx, SuggestionActivity.class).putExtra("saved", true).putExtra("cropName", "Rice")
                        .putExtra("condition", "Rice__Leaf_Blast").putExtra("timestamp", ts)
                        .putExtra("advice", "{\"problem_type\":\"Fungal disease\",\"severity\":\"high\"}")).setup().get();
        assertEquals("🌱 Rice", text(s, R.id.tvCropName));
        assertEquals("🩺 Leaf Blast", text(s, R.id.tvCondition));
        // Saved results carry no confidence, so that field is empty.
        assertEquals("", text(s, R.id.tvConfidence));
        assertEquals("🔍 Problem: Fungal disease\n\n⚠️ Severity: high", text(s, R.id.tvAdvice));
        assertEquals("📅 " + new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(ts)),
                text(s, R.id.tvTimestamp));
        s.findViewById(R.id.btnShareResult).performClick();
        shared = ((Intent) shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The saved share text goes from Issue straight to Recommendation, leaving out the
        // confidence, risk and stage lines it does not have.
        assertTrue(shared, shared.contains("🌱 Crop: Rice\n🩺 Issue: Leaf Blast\n\n🤖 Recommendation:"));
    }
}
