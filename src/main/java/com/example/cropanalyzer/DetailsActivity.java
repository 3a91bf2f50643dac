/*
 * Shows the signed-in user's farmer profile, read from the Firestore document farmers/{uid}.
 * onCreate binds views through safeFind, then calls loadFarmerDetails, which fetches the document.
 * A result goes to onDocSuccess and then populate, which fills the labels, photo and crop chips. A
 * missing document or a failed read opens a dialog offering a retry or ProfileSetupActivity. The
 * Refresh button runs the same load again, and the spinner shown during a fetch is hidden on every
 * outcome.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.function.Function;

public class DetailsActivity extends BaseActivity {

    private static final String TAG = "FarmerDetails";

    /**
     * Any view field may be null because safeFind returns null for an id absent from the layout,
     * so every later use checks first.
     */
    private ImageView ivProfile;
    private ProgressBar pbLoading;
    private TextView tvName, tvEmail, tvPhone, tvLand, tvAddress, tvNotes;
    private ChipGroup chipGroupCrops;
    private Button btnEdit, btnRefresh;

    private FirebaseAuth auth;
    private FirebaseFirestore firestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        ivProfile = safeFind(R.id.detail_profile_img, "detail_profile_img", ImageView.class);
        pbLoading = safeFind(R.id.pbLoading, "pbLoading", ProgressBar.class);

        tvName    = safeFind(R.id.detail_name, "detail_name", TextView.class);
        tvEmail   = safeFind(R.id.detail_email, "detail_email", TextView.class);
        tvPhone   = safeFind(R.id.detail_phone, "detail_phone", TextView.class);
        tvLand    = safeFind(R.id.detail_land, "detail_land", TextView.class);
        tvAddress = safeFind(R.id.detail_address, "detail_address", TextView.class);
        tvNotes   = safeFind(R.id.detail_notes, "detail_notes", TextView.class);

        chipGroupCrops = safeFind(R.id.detail_chip_group_crops, "detail_chip_group_crops", ChipGroup.class);
        btnEdit = safeFind(R.id.btnEdit, "btnEdit", Button.class);
        btnRefresh = safeFind(R.id.btnRefresh, "btnRefresh", Button.class);

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();

        if (btnRefresh != null) btnRefresh.setOnClickListener(v -> loadFarmerDetails());
        // Edit opens the setup screen and leaves this one on the back stack, unlike the dialog
        // paths that also call finish().
        if (btnEdit != null) btnEdit.setOnClickListener(v -> startActivity(new Intent(DetailsActivity.this, ProfileSetupActivity.class)));

        // The first load comes last because loadFarmerDetails reads auth, firestore and pbLoading,
        // which must already be set.
        loadFarmerDetails();
    }

    /**
     * Finds the view and casts it to the caller's type; a missing id is logged as a warning and
     * gives null, and an exception during lookup is logged and also gives null.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T safeFind(int id, String name, Class<T> type) {
        try {
            View v = findViewById(id);
            if (v == null) {
                Log.w(TAG, "Missing view id: " + name);
                return null;
            }
            return (T) v;
        } catch (Exception e) {
            Log.e(TAG, "Error injecting view: " + name, e);
            return null;
        }
    }

    /**
     * Starts one read of farmers/{uid}; with nobody signed in, no read is made and the screen is
     * left as it is.
     */
    private void loadFarmerDetails() {
        if (pbLoading != null) pbLoading.setVisibility(View.VISIBLE);

        String uid = auth.getCurrentUser() != null ? auth.getCurrentUser().getUid() : null;
        if (uid == null) {
            if (pbLoading != null) pbLoading.setVisibility(View.GONE);
            return;
        }

        firestore.collection("farmers").document(uid).get()
                .addOnSuccessListener(this::onDocSuccess)
                .addOnFailureListener(this::onDocFailure);
    }

    /**
     * A null or absent document means there is no profile yet; Complete opens setup and closes
     * this screen, and Retry reads again.
     */
    private void onDocSuccess(DocumentSnapshot doc) {
        // A screen that is closing or gone can no longer show a dialog or start an image load.
        if (isFinishing() || isDestroyed()) return;
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        if (doc == null || !doc.exists()) {
            new AlertDialog.Builder(this)
                    .setTitle("Profile Missing")
                    .setMessage("No farmer profile found. Complete it now?")
                    .setPositiveButton("Complete", (d, w) -> {
                        startActivity(new Intent(DetailsActivity.this, ProfileSetupActivity.class));
                        finish();
                    })
                    .setNegativeButton("Retry", (d, w) -> loadFarmerDetails())
                    .show();
            return;
        }
        populate(doc);
    }

    /**
     * Offers the same two ways out as a missing profile, with the buttons swapped: Retry is the
     * positive button here.
     */
    private void onDocFailure(Exception e) {
        if (isFinishing() || isDestroyed()) return;
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        Log.e(TAG, "Firestore Load Error", e);
        new AlertDialog.Builder(this)
                .setTitle("Error Loading Profile")
                .setMessage("Error: " + e.getMessage())
                .setPositiveButton("Retry", (d, w) -> loadFarmerDetails())
                .setNegativeButton("Edit Profile", (d, w) -> {
                    startActivity(new Intent(DetailsActivity.this, ProfileSetupActivity.class));
                    finish();
                })
                .show();
    }

    private void populate(@NonNull DocumentSnapshot doc) {

        // Helper: safe string get
        Function<String, String> field = key -> {
            try {
                String x = doc.getString(key);
                if (x != null) return x;
                // A non-string value such as the number 2.5 becomes "2.5"; a missing key or a read
                // error gives an empty string, never null.
                Object o = doc.get(key);
                return o == null ? "" : String.valueOf(o);
            } catch (Exception e) {
                return "";
            }
        };

        String name      = field.apply("name");
        String email     = field.apply("email");
        String phone     = field.apply("phone");
        // farmSizeAcres is read first, and farmSize only when it gives an empty string; notes use
        // farmNotes and then notes in the same way.
        String land      = field.apply("farmSizeAcres");
        if (land.isEmpty()) land = field.apply("farmSize");
        String village   = field.apply("village");
        String district  = field.apply("district");
        String state     = field.apply("state");
        String pincode   = field.apply("pincode");
        String notes     = field.apply("farmNotes");
        if (notes.isEmpty()) notes = field.apply("notes");

        String address   = buildAddress(village, district, state, pincode);

        // Label assignments
        safeSet(tvName,    "Name: " + emptyDash(name));
        safeSet(tvEmail,   "Email: " + emptyDash(email));
        safeSet(tvPhone,   "Phone: " + emptyDash(phone));
        // Example: a stored 2.5 shows "Land: 2.5 acres", and an empty value shows "Land: —" with
        // no unit.
        safeSet(tvLand,    "Land: " + (land.isEmpty() ? "—" : land + " acres"));
        safeSet(tvAddress, "Address: " + emptyDash(address));
        safeSet(tvNotes,   "Notes: " + emptyDash(notes));

        // Photo
        String photoUrl = field.apply("photoUrl");
        if (ivProfile != null) {
            // An empty URL sets the default drawable directly, which also replaces a photo from an
            // earlier load; with a URL, that drawable shows until Glide delivers the image.
            if (!photoUrl.isEmpty()) {
                Glide.with(this).load(photoUrl).placeholder(R.drawable.profile).into(ivProfile);
            } else {
                ivProfile.setImageResource(R.drawable.profile);
            }
        }

        // Crops / commodities chips
        if (chipGroupCrops != null) {
            // Cleared first so a Retry or Refresh does not add a second set of chips.
            chipGroupCrops.removeAllViews();
            Object cropsObj = null;
            // commodities wins whenever the key exists, even if its value is null, in which case
            // no chips appear and crops is not read.
            if (doc.contains("commodities")) cropsObj = doc.get("commodities");
            else if (doc.contains("crops"))  cropsObj = doc.get("crops");
            addChips(cropsObj);
        }
    }

    /**
     * A list gives one chip per element, and a string is split on commas, so "wheat, rice,," gives
     * wheat and rice. Any other non-null value gives one chip from its toString, and null adds
     * nothing.
     */
    private void addChips(Object obj) {
        if (chipGroupCrops == null) return;
        if (obj instanceof List) {
            @SuppressWarnings("unchecked")
            List<String> crops = (List<String>) obj;
            for (String crop : crops) addChip(crop);
        } else if (obj instanceof String) {
            for (String c : ((String) obj).split(",")) {
                c = c.trim();
                if (!c.isEmpty()) addChip(c);
            }
        } else if (obj != null) {
            String s = obj.toString();
            if (!s.isEmpty()) addChip(s);
        }
    }

    /**
     * Chips are display-only, being neither clickable nor checkable.
     */
    private void addChip(String text) {
        if (chipGroupCrops == null || text.isEmpty()) return;
        Chip c = new Chip(this);
        c.setText(text);
        c.setClickable(false);
        c.setCheckable(false);
        chipGroupCrops.addView(c);
    }

    private void safeSet(TextView v, String text) {
        if (v != null) v.setText(text);
    }

    private String emptyDash(String s) { return (s == null || s.isEmpty()) ? "—" : s; }

    /**
     * Joins the non-blank parts, with commas between village, district and state and a dash before
     * the pincode. For example, "A", "", "C", "123" gives "A, C - 123", and a pincode alone gives
     * "123" with no dash.
     */
    private String buildAddress(String v, String d, String s, String p) {
        StringBuilder b = new StringBuilder();
        if (!isEmpty(v)) b.append(v);
        if (!isEmpty(d)) b.append((b.length() > 0 ? ", " : "")).append(d);
        if (!isEmpty(s)) b.append((b.length() > 0 ? ", " : "")).append(s);
        if (!isEmpty(p)) b.append((b.length() > 0 ? " - " : "")).append(p);
        return b.toString();
    }
    private boolean isEmpty(String x) { return x == null || x.trim().isEmpty(); }
}
