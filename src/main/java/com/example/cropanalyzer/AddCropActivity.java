/*
 * Lets the user record a new crop planting by choosing a crop and a planting date, optionally
 * adding a field name, area and notes, and sending the result to the backend. On creation it reads
 * a stored language code to build a map from crop keys to display names. It then requests the
 * supported crop list and fills the spinner from it, or from a built-in list of seven crops if the
 * request fails or the response lacks the expected array. Two parallel lists hold the spinner
 * labels and their crop keys, with a prompt at index 0, so the spinner position selects the key.
 * Saving checks the crop and date, fills defaults for blank optional fields, and passes saveTrack
 * as a callback to JwtHelper.ensureJwt. A successful save closes the screen.
 */
package com.example.cropanalyzer;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Add Crop Activity
 * 
 * Features:
 * - Appbar with back navigation
 * - Fetches supported crops from API
 * - Ensures a JWT before saving
 * - Crop selection dropdown
 * - Date picker for planting date
 * - Optional field details (name, area, notes)
 * - Save track to backend API
 */
public class AddCropActivity extends BaseActivity {

    private Spinner cropSpinner;
    private TextInputEditText etFieldName, etAreaAcres, etPlantingDate, etNotes;
    private Button btnSave, btnCancel;
    private ProgressBar progressCrops;

    /**
     * Starts at the current date; the picker opens on this value and each pick overwrites it, so
     * reopening the picker shows the last chosen day.
     */
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Kept in step with cropKeys: label i is shown for the key at cropKeys index i, and index 0
     * pairs the "select crop" prompt with an empty key.
     */
    private List<String> supportedCrops = new ArrayList<>();
    private List<String> cropKeys = new ArrayList<>();
    private Map<String, String> cropDisplayMap = new HashMap<>(); // Maps crop_key to localized display name

    /**
     * A missing language value is read as "en", and any code other than "hi" or "mr" falls through
     * to the English names.
     */
    private static final String KEY_LANGUAGE = "language";
    private static final String PREFS_NAME = "farmicon_settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_crop);

        // Setup toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_add_crop));
        }

        // Initialize views
        cropSpinner = findViewById(R.id.cropSpinner);
        etFieldName = findViewById(R.id.etFieldName);
        etAreaAcres = findViewById(R.id.etAreaAcres);
        etPlantingDate = findViewById(R.id.etPlantingDate);
        etNotes = findViewById(R.id.etNotes);
        btnSave = findViewById(R.id.btnSaveCrop);
        btnCancel = findViewById(R.id.btnCancel);
        progressCrops = findViewById(R.id.progressCrops);

        // Build crop display map for localization
        buildCropDisplayMap();

        // Setup listeners
        etPlantingDate.setOnClickListener(v -> showDatePicker());
        btnSave.setOnClickListener(v -> validateAndSave());
        btnCancel.setOnClickListener(v -> finish());

        // Load supported crops from API
        loadSupportedCrops();
    }

    /**
     * Build crop display names based on current language
     */
    private void buildCropDisplayMap() {
        // Runs in onCreate before loadSupportedCrops, because both the API success path and the
        // fallback list look up labels in this map.
        String lang = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .getString(KEY_LANGUAGE, "en");

        // Emptied first so the map holds names only for the language just read.
        cropDisplayMap.clear();
        
        switch (lang) {
            case "hi":
                cropDisplayMap.put("wheat", "गेहूं");
                cropDisplayMap.put("rice", "चावल");
                cropDisplayMap.put("corn", "मक्का");
                cropDisplayMap.put("potato", "आलू");
                cropDisplayMap.put("sugarcane", "गन्ना");
                cropDisplayMap.put("tomato", "टमाटर");
                cropDisplayMap.put("pepper", "शिमला मिर्च");
                break;
            case "mr":
                cropDisplayMap.put("wheat", "गहू");
                cropDisplayMap.put("rice", "तांदूळ");
                cropDisplayMap.put("corn", "मका");
                cropDisplayMap.put("potato", "बटाटा");
                cropDisplayMap.put("sugarcane", "ऊस");
                cropDisplayMap.put("tomato", "टोमॅटो");
                cropDisplayMap.put("pepper", "ढोबळी मिरची");
                break;
            default: // English
                cropDisplayMap.put("wheat", "Wheat");
                cropDisplayMap.put("rice", "Rice");
                cropDisplayMap.put("corn", "Corn");
                cropDisplayMap.put("potato", "Potato");
                cropDisplayMap.put("sugarcane", "Sugarcane");
                cropDisplayMap.put("tomato", "Tomato");
                cropDisplayMap.put("pepper", "Pepper");
                break;
        }
    }

    /**
     * Load supported crops from API
     */
    private void loadSupportedCrops() {
        // The spinner stays hidden behind the progress bar until a callback swaps them back, so no
        // one picks from an empty spinner while the request runs.
        progressCrops.setVisibility(View.VISIBLE);
        cropSpinner.setVisibility(View.GONE);

        FarmerApiService.getSupportedCrops(this, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Callback work is posted with runOnUiThread because it changes views, which
                // Android allows only on the UI thread.
                runOnUiThread(() -> {
                    progressCrops.setVisibility(View.GONE);
                    cropSpinner.setVisibility(View.VISIBLE);

                    // If the response has no "items" array, getJSONArray throws and the catch
                    // rebuilds both lists from the fallback, replacing any entries added before
                    // the failure.
                    try {
                        // Both lists are cleared and refilled together so their indices stay
                        // aligned with each other and with spinner positions.
                        supportedCrops.clear();
                        cropKeys.clear();

                        // Add prompt as first item
                        supportedCrops.add(getString(R.string.select_crop));
                        cropKeys.add("");

                        // Add fetched crops
                        JSONArray crops = response.getJSONArray("items");
                        for (int i = 0; i < crops.length(); i++) {
                            // Keys are lower-cased so an API value like "Wheat" matches the map
                            // key "wheat"; a crop with no entry, such as "barley", is shown as
                            // "Barley" through capitalize.
                            String cropKey = crops.getString(i).toLowerCase();
                            String displayName;
                            if (cropDisplayMap.containsKey(cropKey)) {
                                displayName = cropDisplayMap.get(cropKey);
                            } else {
                                // Capitalize first letter
                                displayName = capitalize(cropKey);
                            }
                            supportedCrops.add(displayName);
                            cropKeys.add(cropKey);
                        }

                        // Update spinner
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                AddCropActivity.this,
                                android.R.layout.simple_spinner_dropdown_item,
                                supportedCrops
                        );
                        cropSpinner.setAdapter(adapter);

                    } catch (Exception e) {
                        // Fallback to default crops if parsing fails
                        loadFallbackCrops();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> {
                    // The error path restores the same visibility and then uses the built-in list,
                    // so a crop can still be chosen without the API.
                    progressCrops.setVisibility(View.GONE);
                    cropSpinner.setVisibility(View.VISIBLE);
                    // Load fallback crops
                    loadFallbackCrops();
                });
            }
        });
    }

    /**
     * Load fallback crop list if API fails
     */
    private void loadFallbackCrops() {
        supportedCrops.clear();
        cropKeys.clear();

        supportedCrops.add(getString(R.string.select_crop));
        cropKeys.add("");

        // These are the same seven keys the display map holds, so each gets a localized label;
        // capitalize covers only a key missing from the map.
        String[] defaultCrops = {"wheat", "rice", "corn", "potato", "sugarcane", "tomato", "pepper"};
        for (String crop : defaultCrops) {
            String displayName = cropDisplayMap.containsKey(crop) ? cropDisplayMap.get(crop) : capitalize(crop);
            supportedCrops.add(displayName);
            cropKeys.add(crop);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                supportedCrops
        );
        cropSpinner.setAdapter(adapter);
    }

    /**
     * Show date picker dialog
     */
    private void showDatePicker() {
        // Month is zero-based in both Calendar and DatePickerDialog, so the values pass between
        // them without adjustment.
        DatePickerDialog datePicker = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> {
                    selectedDate.set(year, month, dayOfMonth);
                    // This gives a four-digit year with two-digit month and day, separated by
                    // hyphens, in ASCII digits whatever the app language, as the API expects.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    etPlantingDate.setText(sdf.format(selectedDate.getTime()));
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        );

        datePicker.show();
    }

    /**
     * Validate input and save crop track
     */
    private void validateAndSave() {
        // Position 0 is the prompt. If no adapter has been set yet, the spinner reports no valid
        // position and cropKeys is empty, so the check below stops before cropKeys.get can run.
        int selectedPos = cropSpinner.getSelectedItemPosition();
        String dateStr = etPlantingDate.getText().toString().trim();
        String fieldName = etFieldName.getText().toString().trim();
        String areaStr = etAreaAcres.getText().toString().trim();
        String notes = etNotes.getText().toString().trim();

        // Validation
        if (selectedPos == 0 || cropKeys.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_crop), Toast.LENGTH_SHORT).show();
            return;
        }

        // The date is the only required text field; the field name, area and notes may be blank.
        if (dateStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_planting_date), Toast.LENGTH_SHORT).show();
            return;
        }

        // A blank field name defaults to the capitalized key plus " Field", so "tomato" becomes
        // "Tomato Field".
        String selectedCrop = cropKeys.get(selectedPos);

        // Default values if optional fields are empty
        String finalFieldName = fieldName.isEmpty() ? (capitalize(selectedCrop) + " Field") : fieldName;
        // Area defaults to 1.0 when blank. Text like "2.5" parses to 2.5, while text
        // Double.parseDouble rejects, such as "abc", shows an error and stops the save.
        double finalArea = 1.0;

        if (!areaStr.isEmpty()) {
            try {
                finalArea = Double.parseDouble(areaStr);
            } catch (NumberFormatException e) {
                Toast.makeText(this, getString(R.string.error_invalid_area), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Save to API
        final String finalCrop = selectedCrop;
        // finalArea is reassigned above, so the lambda cannot capture it directly; these final
        // copies give the lambda fixed values.
        final String finalFieldNameStr = finalFieldName;
        final double finalAreaFinal = finalArea;
        final String finalNotesStr = notes;
        final String finalDateStr = dateStr;

        // saveTrack is not called here; it runs only when JwtHelper.ensureJwt invokes this
        // callback.
        JwtHelper.ensureJwt(this, () -> saveTrack(finalCrop, finalFieldNameStr, finalDateStr, finalAreaFinal, finalNotesStr));
    }

    /**
     * Save track to backend API
     */
    private void saveTrack(String cropKey, String fieldName, String dateStr, double area, String notes) {
        // Indeterminate dialog with an empty title that stays up until either callback dismisses
        // it.
        ProgressDialog progressDialog = ProgressDialog.show(this, "", 
                getString(R.string.saving_crop), true);

        FarmerApiService.createTrack(this, cropKey, fieldName, dateStr, area, notes,
                new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(AddCropActivity.this, 
                            getString(R.string.crop_saved_success), 
                            Toast.LENGTH_SHORT).show();
                    // Only a successful save closes the screen and returns to the previous one.
                    finish();
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    // On error the screen stays open with its inputs intact, so Save can be
                    // pressed again; the server's message is inserted into the error string.
                    Toast.makeText(AddCropActivity.this, 
                            getString(R.string.error_save_failed, errorMessage), 
                            Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes the screen the same way Cancel does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Helper: Capitalize first letter
     */
    private String capitalize(String str) {
        // Upper-cases the first character and lower-cases the rest, so "sUGARcane" becomes
        // "Sugarcane"; null or empty input is returned unchanged.
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }
}
