/*
 * Shows three language buttons, each of which saves a language code and restarts the app at
 * MainActivity. The language_selected flag is set as soon as the screen is created, before any
 * button is pressed.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

public class LanguageSelectionActivity extends BaseActivity {

    Button  english, hindi, marathi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_selection);
        english = findViewById(R.id.btnEnglish);
        hindi = findViewById(R.id.btnHindi);
        marathi = findViewById(R.id.btnMarathi);


// set click listener directly on buttons
        english.setOnClickListener(v -> setLanguage("en"));
        // Codes "en", "hi" and "mr" are stored as given and later turned into a Locale by
        // LocaleManager.
        hindi.setOnClickListener(v -> setLanguage("hi"));
        marathi.setOnClickListener(v-> setLanguage("mr"));

        // Same preferences file that LocaleManager uses for the language code.
        SharedPreferences prefs = getSharedPreferences("farmicon_settings", MODE_PRIVATE);
        prefs.edit().putBoolean("language_selected", true).apply();
    }
    private void setLanguage(String code) {
        LocaleManager.setLanguage(this, code);
        // After selecting, go to MainActivity
        Intent i = new Intent(this, MainActivity.class);
        // Clearing the task leaves no older screen on the back stack, so this screen is not
        // reached with Back.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

    }
}
