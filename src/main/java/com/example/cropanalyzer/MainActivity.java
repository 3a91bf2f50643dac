package com.example.cropanalyzer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;

/**
 * Home shell with four possible destinations. With no Firebase user it goes to login. A user
 * whose stored role (UserPrefs/user_role) is "Buyer" goes to BuyerMainActivity. If
 * farmers/{uid} lacks a name or phone it goes to ProfileSetupActivity. Otherwise it builds the
 * tabbed UI.
 */
public class MainActivity extends BaseActivity {

    private FirebaseAuth mAuth;
    private FirebaseFirestore firestore;

    /**
     * All of them are requested together under PERMISSION_REQUEST_CODE, even when only one of
     * them is missing. From Android 13 the legacy storage permissions are never granted (the
     * image pickers need none), so only the camera is asked for there.
     */
    private final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.CAMERA}
            : new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int NOTIFICATION_PERMISSION_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAuth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();

        // ── 1. Check Firebase Auth ─────────────────────────────────────────────
        if (mAuth.getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // finish() plus return keeps this instance from running the profile check or inflating
            // a layout.
            finish();
            return;
        }

        // ── 2. Role chosen in RoleSelectionActivity: a Buyer has the buyer home ─
        if ("Buyer".equals(getSharedPreferences("UserPrefs", MODE_PRIVATE).getString("user_role", null))) {
            startActivity(new Intent(this, BuyerMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }

        // ── 3. Check Firestore profile completeness ────────────────────────────
        checkProfileAndProceed();
    }

    /**
     * No layout is set until this query completes, so the screen stays blank during the Firestore
     * read.
     */
    private void checkProfileAndProceed() {
        String uid = mAuth.getCurrentUser().getUid();

        firestore.collection("farmers").document(uid).get()
                .addOnCompleteListener(task -> {
                    // A screen destroyed meanwhile (rotation, back) leaves the decision to its
                    // successor.
                    if (isDestroyed()) return;
                    if (task.isSuccessful()) {
                        DocumentSnapshot doc = task.getResult();
                        boolean profileComplete = false;

                        if (doc != null && doc.exists()) {
                            // getString can still return null for a null or non-string field,
                            // hence the null checks below. A name of only spaces also counts as
                            // missing.
                            String name  = doc.contains("name")  ? doc.getString("name")  : "";
                            String phone = doc.contains("phone") ? doc.getString("phone") : "";
                            // Require non-empty name and phone
                            profileComplete = name != null && !name.trim().isEmpty()
                                           && phone != null && !phone.trim().isEmpty();
                        }

                        if (!profileComplete) {
                            // Profile missing or incomplete → show setup screen
                            startActivity(new Intent(this, ProfileSetupActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        } else {
                            // Profile complete → get JWT then show main UI
                            ensureJwtThenInitUI();
                        }
                    } else {
                        // Firestore error — show main UI anyway
                        Toast.makeText(this, "Could not verify profile. Proceeding...", Toast.LENGTH_SHORT).show();
                        ensureJwtThenInitUI();
                    }
                });
    }

    /**
     * Ensures JWT is in SessionManager before initialising the UI.
     */
    private void ensureJwtThenInitUI() {
        // A stored JWT skips the network exchange.
        if (SessionManager.isLoggedIn(this)) {
            initUI();
            return;
        }
        // JWT missing — exchange Firebase token for one
        FirebaseUser user = mAuth.getCurrentUser();
        if (user == null) { initUI(); return; }

        // Every outcome ends in initUI, so the main screen appears even without a backend JWT.
        user.getIdToken(true).addOnSuccessListener(result -> {
            String idToken = result.getToken();
            FarmerApiService.firebaseLogin(this, idToken, new FarmerApiService.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    runOnUiThread(() -> {
                        try {
                            // A missing access_token or user key throws, which skips the session
                            // save but still calls initUI.
                            String jwt   = response.getString("access_token");
                            JSONObject u = response.getJSONObject("user");
                            SessionManager.saveSession(MainActivity.this,
                                    jwt, u.optString("id"), u.optString("name"), u.optString("phone"));
                            FCMService.sendTokenToBackend(MainActivity.this);
                        } catch (Exception e) { e.printStackTrace(); }
                        initUI();
                    });
                }
                @Override
                public void onError(String msg) { runOnUiThread(() -> initUI()); }
            });
        }).addOnFailureListener(e -> initUI());
    }

    /** Initialises the main UI (bottom nav, permissions, FAB). */
    private void initUI() {
        if (isDestroyed()) return;
        // Inflated here rather than in onCreate because the auth and profile checks first decide
        // whether this screen is shown at all.
        setContentView(R.layout.activity_main);

        checkAndRequestPermissions();

        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);

        // loadFragment commits without addToBackStack.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            loadFragment(new HomeFragment());
        }

        bottomNav.setOnItemSelectedListener(item -> {
            Fragment selectedFragment = null;
            int id = item.getItemId();

            if (id == R.id.nav_home) {
                selectedFragment = new HomeFragment();
            } else if (id == R.id.nav_analyzer) {
                selectedFragment = new AnalyzerFragment();
            } else if (id == R.id.nav_tracker) {
                selectedFragment = new TrackerFragment();
            } else if (id == R.id.nav_profile) {
                // The profile and place-order tabs both show the placeholder fragment.
                selectedFragment = new ComingSoonFragment();
            } else if (id == R.id.nav_place_order) {
                selectedFragment = new ComingSoonFragment();
            }

            // Returning false for an unrecognised id leaves that item unselected.
            if (selectedFragment != null) {
                loadFragment(selectedFragment);
                return true;
            }
            return false;
        });

        FloatingActionButton fabChat = findViewById(R.id.fab_chat);
        fabChat.setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, AssistanceActivity.class)));
    }

    /**
     * Replaces whatever fills fragment_container without a back-stack entry. Back therefore leaves
     * the activity instead of returning to the previous tab. The first load can come from a
     * callback that arrives after a stopped activity saved its state, so state loss is allowed.
     */
    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    private void checkAndRequestPermissions() {
        boolean allGranted = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            // A second request made while this one is pending would be dropped, so the
            // notification request follows in onRequestPermissionsResult.
            return;
        }
        requestNotificationPermission();
    }

    private void requestNotificationPermission() {
        // Android 13+ requires runtime permission for notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera/storage request is checked here; it is followed by the notification
        // request. Results for NOTIFICATION_PERMISSION_CODE get no handling.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                Toast.makeText(this, "All permissions are required for the app to work", Toast.LENGTH_LONG).show();
            }
            requestNotificationPermission();
        }
    }
}
