/*
 * Hosts the buyer's screens in one container switched by the bottom navigation, starting on the
 * dashboard. Each time the activity starts, it checks the signed-in user against the buyers
 * collection. With no user it goes to login; with no buyer document, or a profile not marked
 * complete, it goes to setup, with prefill true only in the second case. In each of those
 * redirects it finishes itself; otherwise it stays.
 */
package com.example.cropanalyzer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class BuyerMainActivity extends BaseActivity {

    private FirebaseAuth auth;
    private FirebaseFirestore firestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buyer_main);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        BottomNavigationView bottomNav = findViewById(R.id.buyer_bottom_navigation);
        loadFragment(new BuyerDashboardFragment());

        // Each tap builds a new fragment and replaces the one in the container, so a tab's state
        // is not kept across switches. Returning true marks the item selected even when no
        // fragment matches.
        bottomNav.setOnItemSelectedListener(item -> {
            Fragment selectedFragment = null;
            int id = item.getItemId();

            if (id == R.id.nav_buyer_home) {
                selectedFragment = new BuyerDashboardFragment();
            } else if (id == R.id.nav_buyer_orders) {
                selectedFragment = new BuyerOrdersFragment();
            } else if (id == R.id.nav_buyer_profile) {
                selectedFragment = new BuyerProfileFragment();
            }

            if (selectedFragment != null) {
                loadFragment(selectedFragment);
            }
            return true;
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so coming back from another screen repeats
        // the check.
        checkBuyerOnboarding();
    }

    private void checkBuyerOnboarding() {
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        String uid = user.getUid();

        // Not cancelable, so the screen stays covered until the profile check resolves; both
        // callbacks dismiss it.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Checking account...");
        pd.setCancelable(false);
        pd.show();

        firestore.collection("buyers").document(uid)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    pd.dismiss();

                    if (!documentSnapshot.exists()) {
                        // First-time buyer, start setup
                        Intent i = new Intent(this, BuyerSetupActivity.class);
                        i.putExtra("uid", uid);
                        // The prefill extra is false when no buyer document exists and true below
                        // when one exists but is incomplete.
                        i.putExtra("prefill", false);
                        startActivity(i);
                        finish();
                        return;
                    }

                    Boolean completed = documentSnapshot.getBoolean("profileSetupCompleted");
                    // A missing flag counts as incomplete, the same as false.
                    if (completed == null || !completed) {
                        // Incomplete profile — go to setup with prefill
                        Intent i = new Intent(this, BuyerSetupActivity.class);
                        i.putExtra("uid", uid);
                        i.putExtra("prefill", true);
                        startActivity(i);
                        finish();
                        return;
                    }

                    // Else, profile complete – stay here
                })
                .addOnFailureListener(e -> {
                    pd.dismiss();
                    // On failure the user stays on this screen, with the error shown.
                    Toast.makeText(this, "Could not verify profile: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }



    /**
     * replace removes whatever fragment the container held before adding this one.
     */
    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.buyer_fragment_container, fragment)
                .commit();
    }
}
