/*
 * Runs a three-page profile wizard (personal, farm, crops) in a ViewPager2 with a tab strip. Next
 * checks the first two pages before moving on. On the last page it merges all form data into one
 * map and writes it to Firestore at farmers/{uid}. Only after that write succeeds does it start a
 * PUT to the backend, which it does not wait for, and open MainActivity as the only activity in
 * the task.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ProfileSetupActivity extends BaseActivity {

    private ViewPager2     viewPager;
    private TabLayout      tabLayout;
    private Button         backButton, nextButton;

    private FirebaseFirestore firestore;
    private FirebaseAuth      auth;

    /**
     * Kept as fields because validate(), getFormData() and getSelectedCommodities() are called on
     * these same instances, which are also the pages the adapter shows.
     */
    private PersonalFarmerFragment personalFragment;
    private FarmDetailsFragment    farmFragment;
    private CommoditiesFragment    commoditiesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_setup);

        viewPager  = findViewById(R.id.profileSetupViewPager);
        tabLayout  = findViewById(R.id.tabIndicator);
        backButton = findViewById(R.id.backButton);
        nextButton = findViewById(R.id.nextButton);

        firestore = FirebaseFirestore.getInstance();
        auth      = FirebaseAuth.getInstance();

        personalFragment    = new PersonalFarmerFragment();
        farmFragment        = new FarmDetailsFragment();
        commoditiesFragment = new CommoditiesFragment();

        // The order of this list sets page positions 0–2, and the tab labels and the validation
        // branch in the Next handler both rely on that order.
        List<Fragment> pages = new ArrayList<>();
        pages.add(personalFragment);
        pages.add(farmFragment);
        pages.add(commoditiesFragment);

        ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);

        // Labels are chosen by position, so a page added past position 2 would get a tab with no
        // text.
        new TabLayoutMediator(tabLayout, viewPager, (tab, pos) -> {
            switch (pos) {
                case 0: tab.setText("Personal");  break;
                case 1: tab.setText("Farm");      break;
                case 2: tab.setText("Crops");     break;
            }
        }).attach();

        backButton.setOnClickListener(v -> {
            int p = viewPager.getCurrentItem();
            // On the first page Back does nothing.
            if (p > 0) viewPager.setCurrentItem(p - 1);
        });

        nextButton.setOnClickListener(v -> {
            int p = viewPager.getCurrentItem();
            // With three pages, positions 0 and 1 validate and advance, and position 2 triggers
            // saveProfile instead.
            if (p < pagerAdapter.getItemCount() - 1) {
                boolean valid;
                if (p == 0) valid = personalFragment.validate();
                else if (p == 1) valid = farmFragment.validate();
                else valid = true;
                if (valid) viewPager.setCurrentItem(p + 1);
            } else {
                saveProfile();
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Back is invisible on the first page and Next reads "Finish" on the last, for
                // swipes as well as button taps.
                backButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                nextButton.setText(position == pagerAdapter.getItemCount() - 1 ? "Finish" : "Next →");
            }
        });
    }

    // =========================================================================
    // ── Save profile: Firestore first, then sync name/email/state/district to
    //    the backend.
    // =========================================================================
    private void saveProfile() {
        Map<String, Object> doc = new HashMap<>();
        // putAll order matters: farm keys overwrite personal keys of the same name, and
        // "commodities" and "role" are put last, so they win over any same-named form keys.
        doc.putAll(personalFragment.getFormData());
        doc.putAll(farmFragment.getFormData());
        doc.put("commodities", commoditiesFragment.getSelectedCommodities());
        doc.put("role", "farmer");

        // The profile is stored under the signed-in user's uid, where MainActivity and the
        // profile screens look for it; without a user it could never be found again.
        if (auth.getCurrentUser() == null) {
            Toast.makeText(this, "Not signed in", Toast.LENGTH_SHORT).show();
            return;
        }
        String uid = auth.getCurrentUser().getUid();

        // Disabled so repeated taps cannot start a second write while this one is pending; it is
        // re-enabled only in the failure listener.
        nextButton.setEnabled(false);
        nextButton.setText("Saving...");

        firestore.collection("farmers").document(uid)
                .set(doc)
                .addOnSuccessListener(aVoid -> {
                    // The backend sync is started and not awaited; navigation happens at once,
                    // whatever the sync result.
                    syncToBackend(doc);
                    Toast.makeText(this, "Profile saved ✅", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                })
                .addOnFailureListener(e -> {
                    // Restores the last-page button so the user can retry the save.
                    nextButton.setEnabled(true);
                    nextButton.setText("Finish");
                    Toast.makeText(this, "Save failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Fire-and-forget: PUT /auth/profile with name, email, state, district and language.
     * Only non-empty values are sent.
     */
    private void syncToBackend(Map<String, Object> doc) {
        // Skips the sync unless SessionManager holds a JWT that is not within 60 seconds of its
        // exp claim.
        if (!SessionManager.isLoggedIn(this)) return;
        try {
            JSONObject body = new JSONObject();
            // Only include fields that have non-empty values
            putIfPresent(body, "name",     doc.get("name"));
            putIfPresent(body, "email",    doc.get("email"));
            putIfPresent(body, "state",    doc.get("state"));
            putIfPresent(body, "district", doc.get("district"));

            // Language comes from the "farmicon_settings" preferences, defaulting to "en", and is
            // sent even when every other field is omitted.
            String lang = getSharedPreferences("farmicon_settings", MODE_PRIVATE)
                    .getString("language", "en");
            body.put("language", lang);

            Request req = ApiClient.put("/auth/profile", body);
            // The response is closed to free the connection; failures and error statuses are
            // ignored.
            ApiClient.get(this).newCall(req).enqueue(new Callback() {
                @Override public void onFailure(Call call, IOException e) {
                }
                @Override public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values are sent as their toString() text. A null or empty value leaves the key out; for
     * example, doc.get("state") being null means no "state" key.
     */
    private void putIfPresent(JSONObject obj, String key, Object value) {
        try {
            if (value != null && !value.toString().isEmpty()) {
                obj.put(key, value.toString());
            }
        } catch (Exception ignored) {}
    }
}
