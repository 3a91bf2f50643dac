/*
 * Shows the signed-in farmer's name and email and links to the other account screens. Once
 * JwtHelper.ensureJwt calls back, the screen asks the backend for the profile and then tops up the
 * fields from the Firestore document farmers/{uid}. Whether that second step fills every field or
 * only blank ones depends on whether the backend call succeeded. The menu rows are titled and
 * wired here: they open other screens, show "coming soon" dialogs or log out.
 */
package com.example.cropanalyzer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {

    /**
     * These views start with whatever text the layout gives them, and loadFirestoreExtras treats
     * blank text as "not yet filled".
     */
    private TextView userName, userEmail;
    private ImageView profileImage;
    private Button editProfileButton, changeLanguageButton;
    private FirebaseAuth mAuth;
    private FirebaseFirestore db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        userName = findViewById(R.id.user_name);
        userEmail = findViewById(R.id.user_email);
        profileImage = findViewById(R.id.profile_image);
        editProfileButton = findViewById(R.id.edit_profile_button);
        changeLanguageButton = findViewById(R.id.change_language_button);

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        // loadFromBackend is passed as the callback, and it uses the views, mAuth and db assigned
        // above, so this call must stay after those assignments.
        JwtHelper.ensureJwt(this, this::loadFromBackend);

        editProfileButton.setOnClickListener(v ->
                startActivity(new Intent(this, ProfileSetupActivity.class)));

        changeLanguageButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, LanguageSelectionActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing activities from the task, so Back
            // cannot return to the profile under the old language.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });

        setupMenuItems();
        setupMenuClickListeners();
    }

    private void loadFromBackend() {
        // Both callbacks post their work with runOnUiThread before touching any view.
        FarmerApiService.getProfile(this, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> {
                    String name  = response.optString("name",  "");
                    String email = response.optString("email", "");
                    // An empty backend value leaves the current text in place, so the Firestore
                    // step can still fill that field.
                    if (!name.isEmpty())  userName.setText(name);
                    if (!email.isEmpty()) userEmail.setText(email);
                    // false means Firestore only fills fields still blank after the backend
                    // response, so backend values win.
                    loadFirestoreExtras(false);
                });
            }
            @Override
            public void onError(String errorMessage) {
                // When the backend fails, Firestore may fill both fields, and "No Name"/"No Email"
                // appear only if Firestore fails too.
                runOnUiThread(() -> loadFirestoreExtras(true));
            }
        });
    }

    /**
     * fillAll true overwrites both fields from the document; false fills only blank ones. Example:
     * the backend returned name "Asha" and no email, so with false the name stays and the email
     * comes from the document if it is non-empty.
     */
    private void loadFirestoreExtras(boolean fillAll) {
        // With no Firebase user the views keep their current text and no placeholders are shown.
        if (mAuth.getCurrentUser() == null) return;
        String uid = mAuth.getCurrentUser().getUid();

        db.collection("farmers").document(uid).get()
                .addOnSuccessListener(doc -> {
                    // A missing document changes nothing, even when fillAll is true, because
                    // placeholders are set only in the failure listener.
                    if (!doc.exists()) return;
                    if (fillAll || userName.getText().toString().trim().isEmpty()) {
                        String n = doc.getString("name");
                        if (n != null && !n.isEmpty()) userName.setText(n);
                    }
                    if (fillAll || userEmail.getText().toString().trim().isEmpty()) {
                        String e = doc.getString("email");
                        if (e != null && !e.isEmpty()) userEmail.setText(e);
                    }
                })
                .addOnFailureListener(e -> {
                    if (fillAll) {
                        userName.setText("No Name");
                        userEmail.setText("No Email");
                    }
                });
    }

    private void setupMenuItems() {
        setMenuItem(R.id.menu_details,  "Details",           R.drawable.user);
        setMenuItem(R.id.menu_orders,   "Orders 🔒",         R.drawable.tractor);
        setMenuItem(R.id.menu_kyc,      "KYC 🔒",           R.drawable.kyc);
        setMenuItem(R.id.menu_contacts, "Contacts",          R.drawable.user);
        setMenuItem(R.id.menu_logout,   "Logout",            R.drawable.logout);
    }

    private void setMenuItem(int layoutId, String title, int iconRes) {
        // Each menu row is a container whose children share the ids menu_item_title and
        // menu_item_icon, so the lookup is scoped to the row first to reach that row's own child.
        TextView menuTitle = findViewById(layoutId).findViewById(R.id.menu_item_title);
        ImageView menuIcon = findViewById(layoutId).findViewById(R.id.menu_item_icon);
        menuTitle.setText(title);
        menuIcon.setImageResource(iconRes);
    }

    private void setupMenuClickListeners() {
        findViewById(R.id.menu_details).setOnClickListener(v ->
                startActivity(new Intent(this, DetailsActivity.class)));

        // Orders and KYC open an informational dialog instead of a screen.
        findViewById(R.id.menu_orders).setOnClickListener(v ->
                showComingSoonDialog("Orders",
                        "Track and manage your crop sale orders.\nComing in V2! 🚀"));

        findViewById(R.id.menu_kyc).setOnClickListener(v ->
                showComingSoonDialog("KYC Verification",
                        "Verify your identity to unlock full marketplace access.\nComing in V2! 🚀"));

        findViewById(R.id.menu_contacts).setOnClickListener(v ->
                startActivity(new Intent(this, ContactsActivity.class)));

        findViewById(R.id.menu_logout).setOnClickListener(v -> logoutUser());
    }

    private void showComingSoonDialog(String title, String message) {
        // A null positive-button listener means "Got it" just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("🚀 " + title)
                .setMessage(message)
                .setPositiveButton("Got it", null)
                .show();
    }

    private void logoutUser() {
        // Firebase is signed out first, then SessionManager.clearSession wipes the stored JWT and
        // user details, then ApiClient.reset() runs, all before LoginActivity starts.
        mAuth.signOut();
        SessionManager.clearSession(this);
        ApiClient.reset();
        Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP plus NEW_TASK brings LoginActivity forward, and finish() removes this screen
        // from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
