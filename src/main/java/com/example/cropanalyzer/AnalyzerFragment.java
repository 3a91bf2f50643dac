/*
 * Lets a signed-in user photograph or pick a crop image, choose a crop label, send both to a
 * backend, and browse past results kept in Firestore. onCreateView wires the views. An image tap
 * runs openImageChooser, and onActivityResult then sets imageUri. The button runs validateAndSend,
 * which checks imageUri and the spinner before createTrackAndAnalyze reads the image on a worker
 * thread, creates a track and uploads the image into it. A successful scan is saved to the user's
 * history_items and opens SuggestionActivity. The snapshot listener from loadAnalysisHistory
 * refills historyList, which the adapter shares, until onDestroyView removes it.
 */
package com.example.cropanalyzer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AnalyzerFragment extends Fragment {

    private Spinner cropSpinner;
    private ImageView selectedImage;
    /**
     * Set by onActivityResult, either to the picked document or to the stored copy of a camera
     * thumbnail; while it is null, validateAndSend refuses to send.
     */
    private Uri imageUri;

    private FirebaseFirestore db;
    private FirebaseAuth auth;

    private RecyclerView historyRecycler;
    /**
     * The same list instance is handed to historyAdapter, and the snapshot listener mutates it in
     * place, so it must not be reassigned after setupHistoryRecycler.
     */
    private ArrayList<AnalysisHistoryModel> historyList;
    private AnalysisHistoryAdapter historyAdapter;
    /**
     * Stays null when no user was signed in as the view was created, hence the null check in
     * onDestroyView.
     */
    private ListenerRegistration historyListener;

    /**
     * Request codes that let onActivityResult tell the two launches apart; they only need to
     * differ.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int CAPTURE_IMAGE_REQUEST = 2;

    /**
     * Maps spinner labels in Latin and Devanagari script to the lowercase English crop name sent
     * to the backend; setupCropMapping fills it each time the view is created.
     */
    private final Map<String, String> cropMap = new HashMap<>();

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_analyzer, container, false);

        db = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        cropSpinner = root.findViewById(R.id.crop_spinner);
        selectedImage = root.findViewById(R.id.camera_icon);
        Button uploadBtn = root.findViewById(R.id.get_suggestion_button);
        historyRecycler = root.findViewById(R.id.rv_analysis_history);

        // The entries come from R.array.crop_options, and validateAndSend treats entry 0 as a
        // placeholder prompt rather than a crop.
        ArrayAdapter<CharSequence> spinnerAdapter =
                ArrayAdapter.createFromResource(
                        requireContext(),
                        R.array.crop_options,
                        android.R.layout.simple_spinner_dropdown_item
                );

        cropSpinner.setAdapter(spinnerAdapter);

        // Must run before any send, because getEnglishCrop looks labels up in cropMap.
        setupCropMapping();

        selectedImage.setOnClickListener(v -> openImageChooser());
        uploadBtn.setOnClickListener(v -> validateAndSend());

        // setupHistoryRecycler must come first, since the listener started by loadAnalysisHistory
        // writes into historyList and calls historyAdapter, both created there.
        setupHistoryRecycler();
        loadAnalysisHistory();

        return root;
    }

    private void setupCropMapping() {
        cropMap.put("Wheat", "wheat");
        cropMap.put("Rice", "rice");
        cropMap.put("Corn", "corn");
        cropMap.put("Potato", "potato");
        cropMap.put("Sugarcane", "sugarcane");
        cropMap.put("Tomato", "tomato");
        cropMap.put("Pepper", "pepper");

        cropMap.put("गेहूं", "wheat");
        cropMap.put("गेहू", "wheat");
        cropMap.put("गहू", "wheat");
        cropMap.put("चावल", "rice");
        cropMap.put("मक्का", "corn");
        cropMap.put("आलू", "potato");
        cropMap.put("गन्ना", "sugarcane");
        cropMap.put("टमाटर", "tomato");
        cropMap.put("शिमला मिर्च", "pepper");

        cropMap.put("गहू", "wheat");
        cropMap.put("तांदूळ", "rice");
        cropMap.put("मका", "corn");
        cropMap.put("बटाटा", "potato");
        cropMap.put("ऊस", "sugarcane");
        cropMap.put("टोमॅटो", "tomato");
        cropMap.put("ढोबळी मिरची", "pepper");
    }

    /**
     * A mapped label returns its mapping, e.g. "टमाटर" gives "tomato"; any other label falls back
     * to itself, lowercased with the device locale and trimmed.
     */
    private String getEnglishCrop(String selected) {
        if (cropMap.containsKey(selected)) return cropMap.get(selected);
        return selected.toLowerCase(Locale.getDefault()).trim();
    }

    /**
     * Returns the language code from the farmicon_settings preferences, or "en" when none is
     * stored; the code is passed unchanged into the analyze request.
     */
    private String getSelectedLanguage() {
        return requireContext()
                .getSharedPreferences("farmicon_settings", Context.MODE_PRIVATE)
                .getString("language", "en");
    }

    private void openImageChooser() {
        String[] options = {
                getString(R.string.camera),
                getString(R.string.gallery)
        };

        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.select_image))
                .setItems(options, (dialog, which) -> {
                    // which is the index into options: 0 is the camera entry, and anything else is
                    // the gallery.
                    if (which == 0) {
                        // Without an output URI, the capture result carries only a thumbnail
                        // Bitmap in the "data" extra, which onActivityResult reads.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAPTURE_IMAGE_REQUEST);
                    } else {
                        // The persistable grant flag lets onActivityResult keep read access to the
                        // chosen URI, so a history entry that stores it can show the image again
                        // later.
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.setType("image/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        startActivityForResult(intent, PICK_IMAGE_REQUEST);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or an empty result leaves imageUri and the preview unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        if (requestCode == PICK_IMAGE_REQUEST) {
            imageUri = data.getData();

            // Taking the persistable grant can throw when the provider does not offer one; the
            // failure is swallowed and the URI is still used for this session.
            try {
                requireContext()
                        .getContentResolver()
                        .takePersistableUriPermission(
                                imageUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        );
            } catch (Exception ignored) {}

            selectedImage.setImageURI(imageUri);

        } else if (requestCode == CAPTURE_IMAGE_REQUEST) {
            // The camera thumbnail is stored in MediaStore so that the upload can read it through
            // a content URI, the same way as a gallery pick.
            Bundle extras = data.getExtras();

            if (extras != null) {
                Bitmap bitmap = (Bitmap) extras.get("data");

                if (bitmap != null) {
                    selectedImage.setImageBitmap(bitmap);
                    // If storing fails, imageUri becomes null even though the preview shows the
                    // bitmap, and validateAndSend will then ask for an image.
                    imageUri = getImageUriFromBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Returns a content URI for a copy of the bitmap inserted into the device image store under
     * the title analysis_image, or null.
     */
    private Uri getImageUriFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, bytes);

        String path = MediaStore.Images.Media.insertImage(
                requireContext().getContentResolver(),
                bitmap,
                "analysis_image",
                null
        );

        // insertImage returns null when the image could not be stored
        return path != null ? Uri.parse(path) : null;
    }

    /**
     * Runs on the main thread from the button; each check returns early with a toast, and only
     * after both pass does the network path start.
     */
    private void validateAndSend() {
        if (imageUri == null) {
            Toast.makeText(
                    requireContext(),
                    getString(R.string.select_image_first),
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        String crop = cropSpinner.getSelectedItem().toString();

        // Entry 0 of the same array the spinner was built from marks the placeholder, whichever
        // language the resources resolve to.
        if (crop.equals(getResources().getStringArray(R.array.crop_options)[0])) {
            Toast.makeText(
                    requireContext(),
                    getString(R.string.select_crop),
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        // createTrackAndAnalyze runs only as the callback handed to JwtHelper.ensureJwt.
        JwtHelper.ensureJwt(requireActivity(),
                () -> createTrackAndAnalyze(crop));
    }

    /**
     * Chains two backend calls: createTrack must yield a non-empty id before analyzeCrop uploads
     * the image bytes to that track. Every outcome asks runOnUi to dismiss the progress dialog and
     * then either navigate or show a toast.
     */
    private void createTrackAndAnalyze(String selectedCrop) {
        String language = getSelectedLanguage();
        String englishCrop = getEnglishCrop(selectedCrop);

        // An indeterminate, cancelable dialog; each exit path below dismisses it through runOnUi.
        ProgressDialog dialog = ProgressDialog.show(
                requireContext(),
                getString(R.string.analyzing),
                getString(R.string.please_wait),
                true
        );

        // Reading the content URI is blocking I/O, so it runs off the main thread; every view
        // update from the callbacks goes back through runOnUi.
        new Thread(() -> {
            try {
                // Read image bytes
                byte[] imgBytes;
                // try-with-resources closes the stream even if getBytes throws, and any such
                // exception reaches the outer catch and shows the image_error toast.
                try (InputStream is = requireContext()
                        .getContentResolver()
                        .openInputStream(imageUri)) {
                    imgBytes = getBytes(is);
                }

                // The date is formatted as four-digit year, month and day in ASCII digits, the
                // ISO form the backend parses, whatever the device locale.
                String today = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US
                ).format(new Date());

                // Step 1 — Create track
                FarmerApiService.createTrack(
                        requireContext(),
                        englishCrop,
                        "Quick Analysis",
                        today,
                        1.0,
                        null,
                        new FarmerApiService.ApiCallback() {
                            @Override
                            public void onSuccess(JSONObject trackResponse) {
                                // optString returns "" when the response has no id, and the check
                                // below treats that as a failed track creation.
                                String trackId = trackResponse.optString("id");

                                if (trackId.isEmpty()) {
                                    runOnUi(() -> {
                                        dialog.dismiss();
                                        Toast.makeText(requireContext(),
                                                "Could not create track",
                                                Toast.LENGTH_LONG).show();
                                    });
                                    return;
                                }

                                // Step 2 — Upload image to track
                                FarmerApiService.analyzeCrop(
                                        requireContext(),
                                        trackId,
                                        language,
                                        imgBytes,
                                        new FarmerApiService.ApiCallback() {
                                            @Override
                                            public void onSuccess(JSONObject scanResult) {
                                                runOnUi(() -> {
                                                    dialog.dismiss();
                                                    // The history is saved before navigating and records
                                                    // selectedCrop as shown in the spinner, not the
                                                    // English name sent to the backend.
                                                    saveToFirestoreHistory(selectedCrop, scanResult, language);
                                                    // A fresh result hands SuggestionActivity the whole
                                                    // scan JSON as a string, unlike openSavedResult,
                                                    // which passes separate stored fields.
                                                    startActivity(
                                                            new Intent(requireContext(),
                                                                    SuggestionActivity.class)
                                                                    .putExtra("suggestion",
                                                                            scanResult.toString())
                                                                    .putExtra("image_uri",
                                                                            imageUri.toString())
                                                                    .putExtra("cropName",
                                                                            selectedCrop)
                                                    );
                                                });
                                            }

                                            @Override
                                            public void onError(String error) {
                                                runOnUi(() -> {
                                                    dialog.dismiss();
                                                    Toast.makeText(requireContext(),
                                                            getString(R.string.server_error)
                                                                    + ": " + error,
                                                            Toast.LENGTH_LONG).show();
                                                });
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onError(String error) {
                                runOnUi(() -> {
                                    dialog.dismiss();
                                    Toast.makeText(requireContext(),
                                            getString(R.string.upload_failed)
                                                    + ": " + error,
                                            Toast.LENGTH_LONG).show();
                                });
                            }
                        }
                );

            } catch (Exception e) {
                // Catches exceptions thrown on this thread, such as an unreadable image URI;
                // failures that the API service reports through onError are handled in the
                // callbacks above.
                runOnUi(() -> {
                    dialog.dismiss();
                    Toast.makeText(requireContext(),
                            getString(R.string.image_error) + ": " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                });
            }
        }).start();
    }

    private void saveToFirestoreHistory(String cropName, JSONObject scanResult, String language) {
        if (auth.getCurrentUser() == null) return;
        try {
            AnalysisHistoryModel model = new AnalysisHistoryModel(
                    cropName,
                    scanResult.optString("disease", "Unknown"),
                    scanResult.optString("ai_insight", ""),
                    System.currentTimeMillis(),
                    imageUri != null ? imageUri.toString() : ""
            );
            model.setLanguage(language);
            db.collection("analysis_history")
                    .document(auth.getCurrentUser().getUid())
                    .collection("history_items")
                    .add(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A click on a row opens the saved result, and the delete action asks for confirmation first;
     * the RecyclerView shows whatever historyList holds at the last notifyDataSetChanged.
     */
    private void setupHistoryRecycler() {
        historyList = new ArrayList<>();

        historyAdapter = new AnalysisHistoryAdapter(
                historyList,
                new AnalysisHistoryAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(AnalysisHistoryModel m) {
                        openSavedResult(m);
                    }

                    @Override
                    public void onDelete(AnalysisHistoryModel m) {
                        confirmDelete(m);
                    }
                }
        );

        historyRecycler.setLayoutManager(
                new LinearLayoutManager(requireContext())
        );
        historyRecycler.setAdapter(historyAdapter);
    }

    /**
     * Queries the current user's history newest first; each snapshot rebuilds the whole list
     * rather than applying changes, so the display follows the latest query result.
     */
    private void loadAnalysisHistory() {
        if (auth.getCurrentUser() == null) return;

        // The registration is kept so onDestroyView can remove it.
        historyListener = db.collection("analysis_history")
                .document(auth.getCurrentUser().getUid())
                .collection("history_items")
                .orderBy(
                        "timestamp",
                        com.google.firebase.firestore.Query.Direction.DESCENDING
                )
                .addSnapshotListener((snapshots, e) -> {
                    // A listener error or a null snapshot leaves the previous list on screen.
                    if (e != null || snapshots == null) return;

                    historyList.clear();

                    for (DocumentSnapshot d : snapshots.getDocuments()) {
                        AnalysisHistoryModel m =
                                d.toObject(AnalysisHistoryModel.class);

                        if (m != null) {
                            // The document id is copied onto the model because deleteHistory
                            // addresses the document by it.
                            m.setId(d.getId());
                            historyList.add(m);
                        }
                    }

                    historyAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Reopens a stored result with no network call by passing saved=true and the stored fields
     * instead of a scan JSON.
     */
    private void openSavedResult(AnalysisHistoryModel m) {
        startActivity(
                new Intent(requireContext(), SuggestionActivity.class)
                        .putExtra("saved", true)
                        .putExtra("cropName", m.getCropName())
                        .putExtra("condition", m.getResult())
                        .putExtra("advice", m.getAdvice())
                        .putExtra("timestamp", m.getTimestamp())
                        .putExtra("image_uri", m.getImageUrl())
        );
    }

    private void confirmDelete(AnalysisHistoryModel m) {
        new AlertDialog.Builder(requireContext())
                .setTitle("Delete History")
                .setMessage("Delete this analysis result?")
                .setPositiveButton("Delete", (dialog, which) -> deleteHistory(m))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Deletes only in Firestore; the snapshot listener then delivers the shortened list, so
     * historyList is not edited here.
     */
    private void deleteHistory(AnalysisHistoryModel m) {
        if (auth.getCurrentUser() == null) return;

        db.collection("analysis_history")
                .document(auth.getCurrentUser().getUid())
                .collection("history_items")
                .document(m.getId())
                .delete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops snapshots from reaching this view's adapter after it is gone.
        if (historyListener != null) historyListener.remove();
    }

    /**
     * Posts view work to the UI thread while the fragment is attached. A fragment that has left
     * its activity (rotation, navigation) drops the update instead of failing in requireContext.
     */
    private void runOnUi(Runnable work) {
        Activity activity = getActivity();
        // isAdded is checked again on the UI thread because the fragment can detach between
        // posting and running.
        if (activity != null) activity.runOnUiThread(() -> { if (isAdded()) work.run(); });
    }

    /**
     * Copies the stream into memory in 4096-byte chunks until read returns -1, so the whole image
     * is held as one array for the multipart upload.
     */
    private byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }

        return out.toByteArray();
    }
}
