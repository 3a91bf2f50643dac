/*
 * Shows one crop analysis result, read either as a JSON string from the "suggestion" extra or,
 * when "saved" is true, from plain saved extras. onCreate binds the views and then runs exactly
 * one load path; both paths write shared fields and views, and both pass advice through
 * parseAiInsight. parseInsight turns a JSON insight object into labelled lines and keeps plain
 * text as it is. shareResult later rebuilds a plain-text summary from those same fields.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestionActivity extends BaseActivity {

    private TextView tvCropName;
    private TextView tvCondition;
    private TextView tvConfidence;
    private TextView tvModelVersion;
    private TextView tvRiskLevel;
    private TextView tvGrowthStage;
    private TextView tvTimestamp;
    private TextView tvAdvice;
    private TextView tvStageTips;
    private TextView tvUnclearWarning;

    private View cardAiInsight;
    private View cardStageTips;

    private Button btnShareResult;
    private Button analyzeAnotherButton;
    private Button btnSaveResult;

    /**
     * Whichever load path runs fills these fields, and shareResult reads them again; a saved
     * result or a failed parse leaves the initial values in place.
     */
    private String cropName = "Unknown Crop";
    private String condition = "";
    private String adviceText = "";
    private String stageTipsText = "";
    private String riskLevel = "low";
    private String growthStage = "";
    private double confidence = 0.0;
    private boolean isUnclear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        bindViews();

        // The crop name is read before branching, so both paths start from the same name;
        // loadSavedResult reads it again and applies the same fallback.
        cropName = getIntent().getStringExtra("cropName");
        // A missing or empty extra falls back to the placeholder, on the saved path too.
        if (cropName == null || cropName.isEmpty()) cropName = "Unknown Crop";

        boolean isSaved = getIntent().getBooleanExtra("saved", false);

        if (isSaved) {
            loadSavedResult();
        } else {
            parseNewApiResult();
        }

        btnSaveResult.setVisibility(View.GONE);
        btnShareResult.setOnClickListener(v -> shareResult());
        analyzeAnotherButton.setOnClickListener(v -> finish());
    }

    private void bindViews() {
        tvCropName         = findViewById(R.id.tvCropName);
        tvCondition        = findViewById(R.id.tvCondition);
        tvConfidence       = findViewById(R.id.tvConfidence);
        tvModelVersion     = findViewById(R.id.tvModelVersion);
        tvRiskLevel        = findViewById(R.id.tvRiskLevel);
        tvGrowthStage      = findViewById(R.id.tvGrowthStage);
        tvTimestamp        = findViewById(R.id.tvTimestamp);
        tvAdvice           = findViewById(R.id.tvAdvice);
        tvStageTips        = findViewById(R.id.tvStageTips);
        tvUnclearWarning   = findViewById(R.id.tvUnclearWarning);
        cardAiInsight      = findViewById(R.id.cardAiInsight);
        cardStageTips      = findViewById(R.id.cardStageTips);
        btnShareResult     = findViewById(R.id.btnShareResult);
        analyzeAnotherButton = findViewById(R.id.analyzeAnotherButton);
        btnSaveResult      = findViewById(R.id.btnSaveResult);
    }

    // ── Parse API result ──
    private void parseNewApiResult() {
        String json = getIntent().getStringExtra("suggestion");
        // With no payload, bindNewResult is never called and the views are left untouched.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(this, "No result received", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);

            // Disease label
            String rawDisease = obj.optString("disease", "Unknown");
            // The label is made readable first, so the translator receives the spaced form rather
            // than the raw label.
            condition = formatDiseaseLabel(rawDisease);
            condition = TranslationHelper.translateDiseaseName(this, condition);

            // Fields
            isUnclear    = obj.optBoolean("is_unclear", false);
            riskLevel    = obj.optString("risk_level", "low");
            growthStage  = obj.optString("growth_stage", "");
            String modelVersion = obj.optString("model_version", "");

            double rawConf = obj.optDouble("confidence", 0.0);
            // Values up to 1.0 are treated as fractions and scaled to percent, and larger values
            // are taken as already being percent: 0.873 becomes 87.3, 92.5 stays 92.5, and exactly
            // 1.0 becomes 100.
            confidence = rawConf <= 1.0 ? rawConf * 100 : rawConf;

            // A null fallback marks a missing key; a JSON null comes back as the text "null",
            // which the checks below also reject.
            String aiInsight = obj.optString("ai_insight", null);
            String recommendation = obj.optString("recommendation", null);

            // ai_insight wins when it is usable and recommendation is only a fallback; with
            // neither, adviceText stays empty and the insight card is hidden.
            if (aiInsight != null && !aiInsight.isEmpty() && !aiInsight.equals("null")) {
                adviceText = parseAiInsight(aiInsight);
            } else if (recommendation != null && !recommendation.isEmpty() && !recommendation.equals("null")) {
                adviceText = parseAiInsight(recommendation);
            }

            JSONArray tipsArr = obj.optJSONArray("stage_tips");
            // Each tip gets a bullet and the tips go on separate lines with no trailing newline,
            // so ["Water","Weed"] becomes two bulleted lines; an absent or empty array leaves the
            // tips card hidden.
            if (tipsArr != null && tipsArr.length() > 0) {
                StringBuilder tips = new StringBuilder();
                for (int i = 0; i < tipsArr.length(); i++) {
                    tips.append("• ").append(tipsArr.getString(i));
                    if (i < tipsArr.length() - 1) tips.append("\n");
                }
                stageTipsText = tips.toString();
            }

            // Binding runs only when every step above succeeded; an exception skips it but keeps
            // the fields already assigned, and shareResult still uses them.
            bindNewResult(modelVersion);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,
                    "Failed to parse result: " + e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accepts plain text, a JSON object, or a JSON object wrapped in quotes with escaped quotes
     * and newlines. The wrapping is removed and those escapes are undone first, then text starting
     * with "{" is formatted by formatJsonInsight. Anything that fails to parse, or is not an
     * object, comes back trimmed but otherwise unchanged.
     */
    private String parseAiInsight(String raw) {
        if (raw == null || raw.trim().isEmpty()) return "";
        raw = raw.trim();

        try {
            if (raw.startsWith("\"") && raw.endsWith("\"")) {
                raw = raw.substring(1, raw.length() - 1);
                raw = raw.replace("\\\"", "\"");
                raw = raw.replace("\\n", "\n");
            }

            if (raw.startsWith("{")) {
                JSONObject obj = new JSONObject(raw);
                return formatJsonInsight(obj);
            }

        } catch (Exception ignored) {}

        return raw;
    }

    /**
     * Builds labelled paragraphs from known keys in a fixed order, separated by blank lines.
     * Problem and cause each take the first key present from a list of alternatives, so "issue" is
     * used only when "problem_type" is absent.
     */
    private String formatJsonInsight(JSONObject obj) {
        StringBuilder sb = new StringBuilder();

        String problemType = obj.optString("problem_type",
                obj.optString("issue",
                        obj.optString("condition", "")));
        if (!problemType.isEmpty()) {
            sb.append("🔍 Problem: ").append(problemType).append("\n\n");
        }

        String severity = obj.optString("severity", "");
        if (!severity.isEmpty() && !severity.equals("null")) {
            sb.append("⚠️ Severity: ").append(severity).append("\n\n");
        }

        String cause = obj.optString("cause",
                obj.optString("description", ""));
        if (!cause.isEmpty() && !cause.equals("null")) {
            sb.append("📋 Cause: ").append(cause).append("\n\n");
        }

        // Treatment and timing may be either text or a nested object; extractStringOrNested
        // handles both.
        String chemical = extractStringOrNested(obj, "chemical_treatment");
        if (!chemical.isEmpty()) {
            sb.append("💊 Chemical Treatment:\n").append(chemical).append("\n\n");
        }

        String fertilizer = obj.optString("fertilizer", "");
        if (!fertilizer.isEmpty() && !fertilizer.equals("null")) {
            sb.append("🌿 Fertilizer: ").append(fertilizer).append("\n\n");
        }

        String dosage = obj.optString("dosage_per_acre", "");
        if (!dosage.isEmpty() && !dosage.equals("null")) {
            sb.append("📏 Dosage per Acre: ").append(dosage).append("\n\n");
        }

        String bestTime = extractStringOrNested(obj, "best_time_to_apply");
        if (!bestTime.isEmpty()) {
            sb.append("🕐 Best Time to Apply:\n").append(bestTime).append("\n\n");
        }

        String precautions = obj.optString("precautions", "");
        if (!precautions.isEmpty() && !precautions.equals("null")) {
            sb.append("⚡ Precautions: ").append(precautions).append("\n\n");
        }

        String recovery = obj.optString("expected_recovery_days", "");
        if (!recovery.isEmpty() && !recovery.equals("null")) {
            // " days" is appended to the raw value, so "10" shows as "Expected Recovery: 10 days".
            sb.append("📅 Expected Recovery: ").append(recovery).append(" days\n\n");
        }

        // A nested advice object is formatted recursively and its paragraphs are appended; when
        // advice is plain text, getJSONObject throws and that text is appended as it is.
        if (obj.has("advice")) {
            try {
                JSONObject adviceObj = obj.getJSONObject("advice");
                String adviceStr = formatJsonInsight(adviceObj);
                if (!adviceStr.isEmpty()) sb.append(adviceStr);
            } catch (Exception e) {
                String adviceStr = obj.optString("advice", "");
                if (!adviceStr.isEmpty()) sb.append(adviceStr).append("\n");
            }
        }

        String result = sb.toString().trim();
        // When no known key matched, the object's own JSON text is flattened: braces and quotes
        // are removed, commas become line breaks and underscores become spaces. For example,
        // {"soil_ph":"6.5","note":"ok"} shows as "soil ph:6.5" and "note:ok" on two lines.
        if (result.isEmpty()) {
            return obj.toString()
                    .replace("{", "")
                    .replace("}", "")
                    .replace("\"", "")
                    .replace(",", "\n")
                    .replace("_", " ")
                    .trim();
        }

        return result;
    }

    /**
     * A non-empty plain value is returned as text. A nested object becomes one bulleted "key:
     * value" line per entry, with underscores in keys turned to spaces, so {"early_morning":"yes"}
     * gives "• early morning: yes". An absent key, a JSON null or any failure while reading gives
     * an empty string.
     */
    private String extractStringOrNested(JSONObject obj, String key) {
        if (!obj.has(key)) return "";
        try {
            String val = obj.optString(key, "");
            // optString on a nested object returns its JSON text, which starts with "{", so this
            // branch only takes plain values.
            if (!val.isEmpty() && !val.equals("null") && !val.startsWith("{")) {
                return val;
            }
            JSONObject nested = obj.optJSONObject(key);
            if (nested != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < nested.names().length(); i++) {
                    String k = nested.names().getString(i);
                    sb.append("  • ").append(k.replace("_", " "))
                            .append(": ").append(nested.optString(k))
                            .append("\n");
                }
                return sb.toString().trim();
            }
        } catch (Exception ignored) {}
        return "";
    }

    /**
     * Keeps only the text after the first "__" and turns underscores into spaces:
     * "Tomato___Late_blight" gives "_Late_blight", then " Late blight", which trims to "Late
     * blight". Null or empty input gives "Unknown".
     */
    private String formatDiseaseLabel(String label) {
        if (label == null || label.isEmpty()) return "Unknown";
        String formatted = label.contains("__")
                ? label.substring(label.indexOf("__") + 2)
                : label;
        formatted = formatted.replace("_", " ").trim();
        return formatted;
    }

    // ── Bind new result ──
    private void bindNewResult(String modelVersion) {
        String localizedCrop = CropNameHelper.getLocalizedName(this, cropName);
        tvCropName.setText(localizedCrop.isEmpty() ? "🌱 Crop" : "🌱 " + localizedCrop);

        if (!modelVersion.isEmpty()) {
            tvModelVersion.setVisibility(View.VISIBLE);
            tvModelVersion.setText("Model: " + modelVersion.toUpperCase());
        } else {
            tvModelVersion.setVisibility(View.GONE);
        }

        tvCondition.setText("🩺 " + condition);
        // Formatted with the default locale, so the decimal separator follows the device; 87.34
        // shows as "Confidence: 87.3%".
        tvConfidence.setText(String.format("Confidence: %.1f%%", confidence));

        tvRiskLevel.setText(riskLevel.toUpperCase());
        tvRiskLevel.setBackgroundColor(getRiskColor(riskLevel));

        tvGrowthStage.setText(!growthStage.isEmpty()
                ? TranslationHelper.translateStageName(this, growthStage)
                : "—");

        tvUnclearWarning.setVisibility(isUnclear ? View.VISIBLE : View.GONE);

        // The timestamp is the moment of display, because the new result carries no time of its
        // own.
        String timestamp = new SimpleDateFormat(
                "dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date());
        tvTimestamp.setText("📅 " + timestamp);

        if (!adviceText.isEmpty()) {
            cardAiInsight.setVisibility(View.VISIBLE);
            tvAdvice.setText(adviceText);
        } else {
            cardAiInsight.setVisibility(View.GONE);
        }

        if (!stageTipsText.isEmpty()) {
            cardStageTips.setVisibility(View.VISIBLE);
            tvStageTips.setText(stageTipsText);
        } else {
            cardStageTips.setVisibility(View.GONE);
        }
    }

    /**
     * Saved extras carry only crop, condition, advice and timestamp. Other fields keep their
     * defaults (confidence 0.0, risk "low", no stage or tips), which shareResult leaves out.
     */
    private void loadSavedResult() {
        cropName  = getIntent().getStringExtra("cropName");
        condition = getIntent().getStringExtra("condition");
        adviceText = getIntent().getStringExtra("advice");
        long ts   = getIntent().getLongExtra("timestamp", 0);

        if (cropName == null || cropName.isEmpty()) cropName = "Unknown Crop";
        if (condition == null) condition = "Unknown";
        if (adviceText == null) adviceText = "";

        // Saved conditions get the same formatting and translation as a new result, so both paths
        // show the same text.
        condition = formatDiseaseLabel(condition);
        condition = TranslationHelper.translateDiseaseName(this, condition);
        String localizedCrop = CropNameHelper.getLocalizedName(this, cropName);
        tvCropName.setText("🌱 " + localizedCrop);
        tvCondition.setText("🩺 " + condition);
        // Confidence, model version, stage and the unclear warning are blanked or hidden, because
        // saved extras carry none of them.
        tvConfidence.setText("");
        tvModelVersion.setVisibility(View.GONE);
        tvGrowthStage.setText("—");
        tvUnclearWarning.setVisibility(View.GONE);

        if (ts > 0) {
            tvTimestamp.setText("📅 " + new SimpleDateFormat(
                    "dd MMM yyyy, hh:mm a", Locale.getDefault())
                    .format(new Date(ts)));
        }

        // The formatted advice replaces adviceText, so sharing uses it too; empty advice leaves
        // the card's visibility untouched.
        if (!adviceText.isEmpty()) {
            adviceText = parseAiInsight(adviceText);
            cardAiInsight.setVisibility(View.VISIBLE);
            tvAdvice.setText(adviceText);
        }
    }

    /**
     * Builds the share text from the fields the load path left behind, omitting stage, advice and
     * tips when they are empty, and hands it to a system chooser as plain text.
     */
    private void shareResult() {
        String localizedCrop = CropNameHelper.getLocalizedName(this, cropName);
        StringBuilder sb = new StringBuilder();
        sb.append("🌾 Farmicon Crop Analysis\n\n");
        sb.append("🌱 Crop: ").append(localizedCrop).append("\n");
        sb.append("🩺 Issue: ").append(condition).append("\n");
        // A saved result carries no confidence or risk, so it claims none.
        if (!getIntent().getBooleanExtra("saved", false)) {
            sb.append(String.format("📊 Confidence: %.1f%%\n", confidence));
            sb.append("⚠️ Risk: ").append(riskLevel.toUpperCase()).append("\n");
        }
        if (!growthStage.isEmpty()) {
            sb.append("🌿 Stage: ").append(
                    TranslationHelper.translateStageName(this, growthStage)).append("\n");
        }
        if (!adviceText.isEmpty()) {
            sb.append("\n🤖 Recommendation:\n").append(adviceText).append("\n");
        }
        if (!stageTipsText.isEmpty()) {
            sb.append("\n🌱 Stage Tips:\n").append(stageTipsText).append("\n");
        }
        sb.append("\n📅 ").append(new SimpleDateFormat(
                "dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date()));
        sb.append("\n\nPowered by Farmicon 🌾");

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivity(Intent.createChooser(share,
                getString(R.string.share_result)));
    }

    /**
     * Matching ignores case, so "HIGH" and "high" get the same color; null gets the "low" color,
     * and any unlisted value gets its own default.
     */
    private int getRiskColor(String risk) {
        if (risk == null) return 0xFF43A047;
        switch (risk.toLowerCase()) {
            case "critical": return 0xFFB71C1C;
            case "high":     return 0xFFE53935;
            case "medium":   return 0xFFFB8C00;
            case "low":      return 0xFF43A047;
            default:         return 0xFF81C784;
        }
    }
}
