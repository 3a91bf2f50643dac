/*
 * Lists the user's tracked crops from the server and keeps a local database copy that is shown
 * when the request fails. onResume reloads on every return to the screen, so coming back from the
 * add or detail screens triggers a fresh load. Each network callback returns to the UI thread
 * through runOnUi. Deleting follows a fixed chain: confirm dialog, JWT step, server delete, local
 * delete, then a fresh load.
 */
package com.example.cropanalyzer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackerFragment extends Fragment {

    private RecyclerView rvCrops;
    private ProgressBar  progressLoading;
    private LinearLayout layoutEmpty;
    private CropTrackAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracker, container, false);

        rvCrops         = view.findViewById(R.id.rvCrops);
        progressLoading = view.findViewById(R.id.progressLoading);
        layoutEmpty     = view.findViewById(R.id.layoutEmpty);

        // Row clicks open the detail screen, and row delete actions go to the confirmation dialog.
        adapter = new CropTrackAdapter(new CropTrackAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClick(CropTrackModel track) {
                openCropDetail(track);
            }
            @Override
            public void onTrackDelete(CropTrackModel track) {
                confirmDeleteTrack(track);
            }
        });

        rvCrops.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvCrops.setAdapter(adapter);

        ImageButton btnAdd = view.findViewById(R.id.btnAddCrop);
        btnAdd.setOnClickListener(v -> openAddCrop());

        // Both add buttons start the same screen.
        Button btnAddEmpty = view.findViewById(R.id.btnAddCropEmpty);
        btnAddEmpty.setOnClickListener(v -> openAddCrop());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the list each time the fragment
        // becomes visible again, including after an opened activity returns.
        loadTracks();
    }

    private void loadTracks() {
        // The spinner stays visible until one of the callbacks replaces it with either the list or
        // the empty state.
        showLoading();

        FarmerApiService.getTracks(requireContext(), new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUi(() -> {
                    List<CropTrackModel> tracks = parseTracks(response);
                    // The tracks are cached before display, so the offline copy follows each
                    // successful response, even an empty one.
                    cacheTracksOffline(tracks);

                    if (tracks.isEmpty()) {
                        showEmpty();
                    } else {
                        showList(tracks);
                    }
                });
            }

            @Override
            public void onError(String error) {
                runOnUi(() -> {
                    List<CropTrackModel> offline = loadFromSQLite();
                    // Only a non-empty cache counts as offline data; otherwise the empty state is
                    // shown with the server's error text.
                    if (offline != null && !offline.isEmpty()) {
                        Toast.makeText(requireContext(),
                                "⚠️ Showing offline data",
                                Toast.LENGTH_SHORT).show();
                        showList(offline);
                    } else {
                        showEmpty();
                        Toast.makeText(requireContext(),
                                "Could not load crops: " + error,
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Maps each item to a CropTrackModel and fills absent fields with defaults: "Field" for the
     * field name and 0 for numbers. A missing "items" array or a bad entry stops parsing but keeps
     * the tracks read so far, so a malformed response can end in the empty state rather than an
     * error.
     */
    private List<CropTrackModel> parseTracks(JSONObject response) {
        List<CropTrackModel> list = new ArrayList<>();
        try {
            JSONArray arr = response.getJSONArray("items");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                CropTrackModel track = new CropTrackModel();
                track.setId(obj.optString("id"));
                track.setCropName(obj.optString("crop_name"));
                track.setFieldName(obj.optString("field_name", "Field"));
                track.setPlantingDate(obj.optString("planting_date"));
                track.setAreaAcres(obj.optDouble("area_acres", 0.0));
                track.setDaysSincePlanting(obj.optInt("days_since_planting", 0));
                // isNull covers both an absent key and a JSON null, which optString would turn
                // into the text "null".
                track.setCurrentGrowthStage(obj.isNull("current_growth_stage") ? null : obj.optString("current_growth_stage"));
                track.setLastScanDisease(obj.isNull("last_scan_disease") ? null : obj.optString("last_scan_disease"));
                track.setLastRiskLevel(obj.isNull("last_risk_level") ? null : obj.optString("last_risk_level"));
                track.setTotalScans(obj.optInt("total_scans", 0));
                list.add(track);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The cache is cleared before each parsed track is inserted, so crops no longer returned do
     * not remain. Failures are only logged and leave the list on screen as it is.
     */
    private void cacheTracksOffline(List<CropTrackModel> tracks) {
        try {
            CropDatabaseHelper db = new CropDatabaseHelper(requireContext());
            db.clearTracks();
            for (CropTrackModel t : tracks) db.insertTrack(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any database failure yields an empty list, which onError treats the same as an empty cache.
     */
    private List<CropTrackModel> loadFromSQLite() {
        try {
            CropDatabaseHelper db = new CropDatabaseHelper(requireContext());
            return db.getAllTracks();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The detail screen receives the track id, plus the name, planting date and field name, as
     * separate extras.
     */
    private void openCropDetail(CropTrackModel track) {
        Intent intent = new Intent(requireContext(), CropDetailActivity.class);
        intent.putExtra("track_id", track.getId());
        intent.putExtra("cropName", track.getCropName());
        intent.putExtra("plantingDate", track.getPlantingDate());
        intent.putExtra("fieldName", track.getFieldName());
        startActivity(intent);
    }

    private void openAddCrop() {
        startActivity(new Intent(requireContext(), AddCropActivity.class));
    }
    /**
     * The dialog names the crop in the local language together with its field; Cancel has no
     * listener, so it only closes the dialog.
     */
    private void confirmDeleteTrack(CropTrackModel track) {
        String localizedName = CropNameHelper
                .getLocalizedName(requireContext(), track.getCropName());

        new AlertDialog.Builder(requireContext())
                .setTitle("Delete Crop")
                .setMessage("Delete " + localizedName + " — "
                        + track.getFieldName() + "?\n\n"
                        + "All scan history for this crop will also be deleted.")
                .setPositiveButton("Delete", (d, w) -> deleteTrack(track))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void deleteTrack(CropTrackModel track) {
        // Make sure a JWT is available before deleting
        JwtHelper.ensureJwt(requireActivity(), () -> {
            FarmerApiService.deleteTrack(requireContext(), track.getId(),
                    new FarmerApiService.ApiCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            runOnUi(() -> {
                                // Localized name in success message
                                String localizedName = CropNameHelper
                                        .getLocalizedName(requireContext(),
                                                track.getCropName());
                                Toast.makeText(requireContext(),
                                        localizedName + " deleted ✅",
                                        Toast.LENGTH_SHORT).show();

                                // The local row is removed only after the server confirms the
                                // delete. A local failure is ignored, since the following
                                // loadTracks rewrites the cache on success.
                                try {
                                    CropDatabaseHelper db = new CropDatabaseHelper(
                                            requireContext());
                                    db.deleteTrack(track.getId());
                                } catch (Exception ignored) {}

                                // The list is fetched again rather than edited in place in the
                                // adapter.
                                loadTracks();
                            });
                        }

                        @Override
                        public void onError(String error) {
                            // On failure the list stays as it was, and only a toast reports the
                            // error.
                            runOnUi(() ->
                                    Toast.makeText(requireContext(),
                                            "Delete failed: " + error,
                                            Toast.LENGTH_LONG).show());
                        }
                    });
        });
    }

    /**
     * Posts view work to the UI thread while the fragment is attached. A fragment that has left
     * its activity (rotation, navigation) drops the update instead of failing in requireContext.
     */
    private void runOnUi(Runnable work) {
        Activity activity = getActivity();
        // isAdded is checked again inside the posted runnable, because the fragment can detach
        // between posting and running.
        if (activity != null) activity.runOnUiThread(() -> { if (isAdded()) work.run(); });
    }

    /**
     * Each of the three show methods leaves exactly one of the spinner, the list and the empty
     * layout visible.
     */
    private void showLoading() {
        progressLoading.setVisibility(View.VISIBLE);
        rvCrops.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
    }

    private void showList(List<CropTrackModel> tracks) {
        progressLoading.setVisibility(View.GONE);
        rvCrops.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        adapter.setTracks(tracks);
    }

    private void showEmpty() {
        progressLoading.setVisibility(View.GONE);
        rvCrops.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }
}
