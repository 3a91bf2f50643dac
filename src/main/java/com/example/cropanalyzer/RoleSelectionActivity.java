package com.example.cropanalyzer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

/**
 * Lets the user pick Farmer or Buyer, stores the choice, and passes it on to login.
 */
public class RoleSelectionActivity extends BaseActivity {

    private CardView cardFarmer, cardCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_selection);

        cardFarmer = findViewById(R.id.cardFarmer);
        cardCompany = findViewById(R.id.cardCompany);

        cardFarmer.setOnClickListener(v -> saveRoleAndNavigate("Farmer"));
        cardCompany.setOnClickListener(v -> saveRoleAndNavigate("Buyer"));
    }

    private void saveRoleAndNavigate(String role) {
        // Save role using SharedPreferences
        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // The exact strings "Farmer" and "Buyer" are stored under "user_role" and also sent as the
        // "role" extra. MainActivity reads the stored one, so the spelling must match there.
        prefs.edit().putString("user_role", role).apply();

        // Navigate to Login Screen
        Intent intent = new Intent(RoleSelectionActivity.this, LoginActivity.class);
        intent.putExtra("role", role);
        startActivity(intent);
        Toast.makeText(this, "Selected: " + role, Toast.LENGTH_SHORT).show();
        // Closed so that Back from login does not return here.
        finish();  // Finish current activity
    }
}
