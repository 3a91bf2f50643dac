/*
 * Shows the growth progress and scan history for one tracked crop, and lets the user upload a
 * photo for analysis. The intent supplies the track id, crop name, planting date and field name.
 * Two independent server calls then fill the screen: one for stage and progress, one for the scan
 * list. These can finish in either order, and both write the stage and care-tip views. An image
 * picked from the camera or the gallery goes through onActivityResult into analyzeCropImage. That
 * method reads the image on a worker thread, uploads it, refreshes the history and opens
 * SuggestionActivity with the result.
 */
package com.example.cropanalyzer;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CropDetailActivity extends BaseActivity {

    /**
     * The camera and the gallery share one request code, so onActivityResult cannot tell which
     * source answered. It relies on whether a Uri or a bitmap came back.
     */
    private static final int PICK_IMAGE = 101;

    private TextView tvCropName, tvCurrentStage, tvDaysRemaining, tvProgressPercent, tvCareTip, tvNextStage;
    private ProgressBar progressBar;
    private LinearLayout historyContainer;
    private Button btnUploadImage;

    private String cropName;
    private String plantingDate;
    /**
     * When this is null, neither server call is made and uploads are refused. The screen then
     * shows only the local day-count estimate.
     */
    private String trackId;
    private Uri imageUri;
    private String fieldName;
    
    /**
     * Holds the last value passed to animateProgress, so the next animation starts from where the
     * bar was left rather than from zero.
     */
    private int lastProgress = 0;
    /**
     * Computed once from the planting date, and used as the fallback when the server omits
     * days_since_planting.
     */
    private int daysPassed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_detail);

        tvCropName = findViewById(R.id.tvCropName);
        tvCurrentStage = findViewById(R.id.tvCurrentStage);
        tvDaysRemaining = findViewById(R.id.tvDaysRemaining);
        tvProgressPercent = findViewById(R.id.tvProgressPercent);
        tvCareTip = findViewById(R.id.tvCareTip);
        tvNextStage = findViewById(R.id.tvNextStage);
        progressBar = findViewById(R.id.progressBar);
        historyContainer = findViewById(R.id.historyContainer);
        btnUploadImage = findViewById(R.id.btnUploadImage);

        trackId = getIntent().getStringExtra("track_id");
        cropName = getIntent().getStringExtra("cropName");
        plantingDate = getIntent().getStringExtra("plantingDate");
        fieldName = getIntent().getStringExtra("fieldName");

        String displayName = CropNameHelper.getLocalizedName(this, cropName);
        if (fieldName != null && !fieldName.isEmpty()) {
            displayName += " — " + fieldName;
        }
        tvCropName.setText(displayName);

        // Computed before loadTrackDetails, because that method uses daysPassed as its default
        // when the response lacks a day count.
        daysPassed = calculateDaysPassed(plantingDate);

        loadTrackDetails();
        loadScanHistory();

        btnUploadImage.setOnClickListener(v -> {
            // The picker only opens after JwtHelper has a token ready, so the later upload is not
            // started without one.
            JwtHelper.ensureJwt(this, this::openImagePicker);
        });
    }

    /**
     * Asks the server for the track and derives progress from its day count. Any failure,
     * including a missing track id or an exception while reading the response, falls back to the
     * local estimate.
     */
    private void loadTrackDetails() {
        if (trackId == null) {
            showFallbackStageData();
            return;
        }

        FarmerApiService.getTrack(this, trackId, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> {
                    try {
                        int days = response.optInt("days_since_planting", daysPassed);
                        String stage = response.optString("current_growth_stage", "—");

                        // Integer arithmetic truncates and caps the result at 100. For rice (100
                        // days) at 45 days: 4500 / 100 = 45%. Wheat (84) at 90 days gives 107,
                        // which is capped to 100.
                        int progress = Math.min(100, (days * 100) / estimateTotalDays(cropName));
                        animateProgress(progress, days);

                        tvCurrentStage.setText(TranslationHelper.translateStageName(CropDetailActivity.this, stage));
                        tvNextStage.setText("—");
                        // The scan list may have answered first; its tips are not overwritten.
                        if (tvCareTip.length() == 0) tvCareTip.setText("📸 Scan your crop for detailed stage tips");
                    } catch (Exception e) {
                        showFallbackStageData();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> showFallbackStageData());
            }
        });
    }

    /**
     * Uses only the locally computed daysPassed. It overwrites the care tip unconditionally,
     * unlike the success path.
     */
    private void showFallbackStageData() {
        int progress = Math.min(100, (daysPassed * 100) / estimateTotalDays(cropName));
        animateProgress(progress, daysPassed);
        tvCurrentStage.setText("—");
        tvCareTip.setText("Scan your crop to get stage-wise care tips");
        tvNextStage.setText("—");
    }

    /**
     * Total days used as the 100% mark for each crop. The lookup ignores case, and null or
     * unlisted crops get 120. A zero return would divide by zero in the callers, and every branch
     * here is positive.
     */
    private int estimateTotalDays(String crop) {
        if (crop == null) return 120;
        switch (crop.toLowerCase()) {
            case "rice":    return 100;
            case "wheat":   return 84;
            case "corn":    return 77;
            case "potato":  return 106;
            case "sugarcane": return 314;
            case "tomato":  return 90;
            case "pepper":  return 90;
            default:        return 120;
        }
    }

    private void animateProgress(int progress, int days) {
        // Animates the bar's "progress" property from the previous value to the new one over 700
        // ms. The percent and day labels change at once, without waiting for the animation.
        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, progress);
        anim.setDuration(700);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        lastProgress = progress;
        tvProgressPercent.setText(progress + "%");
        tvDaysRemaining.setText("Days Passed: " + days);
    }

    /**
     * Clears old cards before any early return, so a reload never leaves stale entries, even for a
     * missing track id.
     */
    private void loadScanHistory() {
        historyContainer.removeAllViews();

        if (trackId == null) return;

        FarmerApiService.getTrackScans(this, trackId, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> {
                    try {
                        JSONArray scans = response.getJSONArray("items");
                        if (scans.length() == 0) {
                            TextView empty = new TextView(CropDetailActivity.this);
                            empty.setText("No scans yet. Tap below to analyze your crop.");
                            empty.setPadding(0, 8, 0, 8);
                            historyContainer.addView(empty);
                            return;
                        }
                        // At most five cards are shown. Each addScanCard inserts at index 0, so
                        // the list ends up in the reverse of response order. For items A, B, C the
                        // screen shows C, B, A.
                        int limit = Math.min(scans.length(), 5);
                        for (int i = 0; i < limit; i++) {
                            addScanCard(scans.getJSONObject(i));
                        }
                        // Update stage and tips from most recent scan
                        if (scans.length() > 0) {
                            updateStageFromLatestScan(scans.getJSONObject(0));
                        }
                    } catch (Exception e) {
                        // A malformed response, such as one with no "items" array, is only logged.
                        // The container then stays empty with no message.
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> {
                    TextView err = new TextView(CropDetailActivity.this);
                    err.setText("⚠️ Could not load scan history");
                    err.setPadding(0, 8, 0, 8);
                    historyContainer.addView(err);
                });
            }
        });
    }

    /**
     * Updates the stage label only when the scan has a real stage. For the care tip, stage_tips
     * takes priority and ai_insight is used only when there are no tips. When neither is present,
     * the tip from loadTrackDetails stays.
     */
    private void updateStageFromLatestScan(JSONObject latestScan) {
        try {
            String stage = latestScan.optString("growth_stage", null);
            // A JSON null comes back from optString as the text "null", which is why that text is
            // rejected for the stage here and in parseAiInsightForDisplay.
            String aiInsight = latestScan.optString("ai_insight", null);
            JSONArray tips = latestScan.optJSONArray("stage_tips");

            if (stage != null && !stage.isEmpty() && !stage.equals("null")) {
                tvCurrentStage.setText(
                    TranslationHelper.translateStageName(this, stage)
                );
            }

            // Parse stage_tips array into readable bullet text
            if (tips != null && tips.length() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tips.length(); i++) {
                    // getString throws on a missing element. The outer catch then leaves the
                    // previous tip in place.
                    sb.append("• ").append(tips.getString(i)).append("\n");
                }
                tvCareTip.setText(sb.toString().trim());

            } else if (aiInsight != null && !aiInsight.isEmpty()
                    && !aiInsight.equals("null")) {
                // Fallback: parse ai_insight, show only key agronomic fields
                tvCareTip.setText(parseAiInsightForDisplay(aiInsight));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an ai_insight value into short labelled lines. It returns the input unchanged when the
     * input is not a JSON object, fails to parse, or has none of the listed fields.
     */
    private String parseAiInsightForDisplay(String raw) {
        if (raw == null || raw.trim().isEmpty()) return "";
        raw = raw.trim();

        try {
            // Unescape double-encoded JSON string
            if (raw.startsWith("\""))
                raw = raw.substring(1, raw.length()-1)
                         .replace("\\\"", "\"")
                         .replace("\\n", "\n");

            if (raw.startsWith("{")) {
                JSONObject obj = new JSONObject(raw);
                StringBuilder sb = new StringBuilder();

                // Only show agronomic fields, not ai_response
                String problem = obj.optString("problem_type", "");
                if (!problem.isEmpty() && !problem.equals("null"))
                    sb.append("🔍 ").append(problem).append("\n\n");

                String severity = obj.optString("severity", "");
                if (!severity.isEmpty() && !severity.equals("null"))
                    sb.append("⚠️ Severity: ").append(severity).append("\n\n");

                String chem = obj.optString("chemical_treatment", "");
                if (!chem.isEmpty() && !chem.equals("null"))
                    sb.append("💊 Treatment: ").append(chem).append("\n\n");

                String fert = obj.optString("fertilizer", "");
                // Generic placeholder advice is left out, so only specific fertilizer and dosage
                // text reaches the user.
                if (!fert.isEmpty() && !fert.equals("null")
                        && !fert.equalsIgnoreCase("Consult local agriculture officer"))
                    sb.append("🌿 Fertilizer: ").append(fert).append("\n\n");

                String dosage = obj.optString("dosage_per_acre", "");
                if (!dosage.isEmpty() && !dosage.equals("null")
                        && !dosage.equalsIgnoreCase("As per label instructions"))
                    sb.append("📏 Dosage: ").append(dosage).append("\n\n");

                String time = obj.optString("best_time_to_apply", "");
                if (!time.isEmpty() && !time.equals("null"))
                    sb.append("🕐 Apply: ").append(time);

                String result = sb.toString().trim();
                // When no field qualified, the cleaned raw text is shown instead of an empty tip.
                return result.isEmpty() ? raw : result;
            }
        } catch (Exception ignored) {}
        return raw;
    }

    /**
     * Inflates one history card and fills its date, disease and confidence. Delete and open
     * actions are wired only where they apply. The card is inserted at the top of the container.
     */
    private void addScanCard(JSONObject scan) {
        try {
            View card = getLayoutInflater().inflate(R.layout.item_scan_history, historyContainer, false);

            String disease = scan.optString("disease", "Unknown");
            String scanDate = scan.optString("scan_date", "");
            String scanId = scan.optString("scan_id", "");
            // Uses "scan_id" when present and falls back to "id". An empty result hides the delete
            // button.
            if (scanId.isEmpty()) scanId = scan.optString("id", "");
            double rawConf = scan.optDouble("confidence", 0);
            // Values up to 1.0 are treated as fractions and larger ones as percentages. So 0.873
            // shows as 87.3% and 92 stays 92.0%.
            double confPct = rawConf <= 1.0 ? rawConf * 100 : rawConf;

            ((TextView) card.findViewById(R.id.tvHistoryDate)).setText(formatDate(scanDate));
            // Strip crop prefix like "Potato__" to get clean disease name
            String cleanDisease = disease.contains("__")
                    ? disease.substring(disease.indexOf("__") + 2)
                    : disease;
            // Text after the first "__" is kept and the remaining underscores become spaces. For
            // example, "Tomato__Leaf_Mold" becomes "Leaf Mold".
            String formattedDisease = cleanDisease.replace("_", " ").trim();
            ((TextView) card.findViewById(R.id.tvHistoryDisease)).setText(
                TranslationHelper.translateDiseaseName(this, formattedDisease)
            );

            TextView tvConf = card.findViewById(R.id.tvHistoryConfidence);
            if (tvConf != null) {
                tvConf.setText(String.format("Confidence: %.1f%%", confPct));
            }

            // Delete button
            View deleteBtn = card.findViewById(R.id.btnDeleteScan);
            if (deleteBtn != null) {
                if (!scanId.isEmpty()) {
                    deleteBtn.setVisibility(View.VISIBLE);
                    final String finalScanId = scanId;
                    deleteBtn.setOnClickListener(v -> confirmDeleteScan(finalScanId, card));
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }

            // Single tap on entire card opens full report
            final String finalId = scanId;
            card.setOnClickListener(v -> openScanDetail(finalId, scan));

            // Index 0 puts each new card above those added before it.
            historyContainer.addView(card, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void confirmDeleteScan(String scanId, View card) {
        new AlertDialog.Builder(this)
                .setTitle("Delete Scan")
                .setMessage("Delete this scan record?")
                .setPositiveButton("Delete", (dialog, which) -> deleteScan(scanId, card))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * The card is removed only after the server confirms the delete. On failure the card stays and
     * the server message is shown.
     */
    private void deleteScan(String scanId, View card) {
        FarmerApiService.deleteScan(this, scanId, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> {
                    historyContainer.removeView(card);
                    Toast.makeText(CropDetailActivity.this, "Scan deleted ✅", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() ->
                        Toast.makeText(CropDetailActivity.this, "Delete failed: " + errorMessage, Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void openScanDetail(String scanId, JSONObject scanData) {
        try {
            Intent intent = new Intent(CropDetailActivity.this, SuggestionActivity.class);
            // The whole scan object is passed as a JSON string, and from_history tells the next
            // screen that the data comes from a past scan.
            intent.putExtra("suggestion", scanData.toString());
            intent.putExtra("from_history", true);
            intent.putExtra("cropName", cropName);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openImagePicker() {
        // Index 0 is the camera and any other index the gallery; both use PICK_IMAGE, and
        // onActivityResult takes the camera's bitmap where no Uri comes back.
        String[] options = {getString(R.string.camera), getString(R.string.gallery)};

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.select_image))
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, PICK_IMAGE);
                    } else {
                        Intent galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        galleryIntent.setType("image/*");
                        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(galleryIntent, PICK_IMAGE);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // A gallery pick returns its content Uri here. The camera without an output Uri
            // returns null.
            imageUri = data.getData();
            // Without an output Uri the camera returns only a small bitmap under "data"; it is
            // stored in MediaStore so the upload, which reads imageUri, gets a Uri too.
            if (imageUri == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                        (Bitmap) data.getExtras().get("data"), "analysis_image", null);
                // If insertImage fails, imageUri stays null and the upload still runs.
                if (path != null) imageUri = Uri.parse(path);
            }
            JwtHelper.ensureJwt(this, this::analyzeCropImage);
        }
    }

    /**
     * Requires a track id and a non-null imageUri. It shows a modal progress dialog, and every
     * outcome path dismisses that dialog.
     */
    private void analyzeCropImage() {
        if (trackId == null) {
            Toast.makeText(this, "Track ID missing. Please go back and reopen this crop.", Toast.LENGTH_LONG).show();
            return;
        }

        ProgressDialog dialog = ProgressDialog.show(this,
                getString(R.string.analyzing),
                getString(R.string.please_wait),
                true);

        // Reading the content stream is blocking I/O, so it runs off the main thread. All view and
        // toast work is posted back with runOnUiThread.
        new Thread(() -> {
            try {
                InputStream input = getContentResolver().openInputStream(imageUri);
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int bytesRead;
                // Copies the stream in 4096-byte chunks until read returns -1, buffering the whole
                // image in memory.
                while ((bytesRead = input.read(chunk)) != -1) {
                    buffer.write(chunk, 0, bytesRead);
                }
                input.close();
                byte[] imgBytes = buffer.toByteArray();

                String language = getSelectedLanguage();

                FarmerApiService.analyzeCrop(this, trackId, language, imgBytes,
                        new FarmerApiService.ApiCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    // Reloads the history so the new scan appears. The full report
                                    // opens at the same time.
                                    loadScanHistory();

                                    // Open full report screen immediately after scan
                                    Intent intent = new Intent(CropDetailActivity.this, SuggestionActivity.class);
                                    intent.putExtra("suggestion", response.toString());
                                    intent.putExtra("cropName", cropName);
                                    startActivity(intent);
                                });
                            }

                            @Override
                            public void onError(String errorMessage) {
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Toast.makeText(CropDetailActivity.this,
                                            "Analysis failed: " + errorMessage, Toast.LENGTH_LONG).show();
                                });
                            }
                        });

            } catch (Exception e) {
                // Any exception in the read or the upload call ends up here, including a null
                // input stream.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    Toast.makeText(this, "Error reading image: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        }).start();
    }

    private String getSelectedLanguage() {
        // The language setting defaults to "en" when it was never saved.
        return getSharedPreferences("farmicon_settings", MODE_PRIVATE).getString("language", "en");
    }

    /**
     * Returns whole days since a yyyy-MM-dd date, truncated: a date planted 36 hours ago gives 1.
     * A null or unparseable date gives 0, and a future date gives a negative count.
     */
    private int calculateDaysPassed(String plantingDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date plant = sdf.parse(plantingDate);
            Date today = new Date();
            long diff = today.getTime() - plant.getTime();
            return (int) (diff / DateUtils.DAY_IN_MILLIS);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reformats an ISO-style timestamp for display. parse reads only the leading part, so trailing
     * fractional seconds or a zone suffix are ignored. An unparseable or empty value is returned
     * unchanged.
     */
    private String formatDate(String isoDate) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            SimpleDateFormat out = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());
            return out.format(in.parse(isoDate));
        } catch (Exception e) {
            return isoDate;
        }
    }
}
