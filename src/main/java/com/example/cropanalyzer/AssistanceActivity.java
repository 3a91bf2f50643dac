/*
 * Runs a typed chat with the backend assistant for the signed-in user, or under the shared id
 * "guest" when nobody is signed in. A send stores the user's line in DBHelper, redraws the whole
 * conversation from DBHelper and calls FarmerApiService.assistantChat. A non-empty reply is
 * stored, redrawn and spoken through the single TextToSpeech instance in the language picked on
 * the spinner. The spinner position indexes LANGUAGE_CODES, so both arrays must keep the same
 * length and order.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.example.cropanalyzer.databinding.ActivityAssistanceBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Locale;

/**
 * Chat with the farming assistant. The conversation is kept per user in DBHelper, and each reply
 * is read aloud in the chosen language.
 */
public class AssistanceActivity extends BaseActivity {

    /**
     * Parallel to LANGUAGE_CODES: the name at index i is shown for the code at index i.
     */
    private static final String[] LANGUAGE_NAMES = {"English", "Hindi", "Marathi"};
    private static final String[] LANGUAGE_CODES = {"en", "hi", "mr"};

    private ActivityAssistanceBinding binding;
    private DBHelper dbHelper;
    private String uid;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssistanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.farmicon_assistant));
        }

        dbHelper = new DBHelper(this);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Messages are stored and read under this id, so every signed-out user shares one "guest"
        // history.
        uid = user != null ? user.getUid() : "guest";

        // ── Language spinner, starting at the app language ──
        binding.spinnerLanguage.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, LANGUAGE_NAMES));
        // indexOf gives -1 when the stored app language is none of the three codes, and Math.max
        // turns that into 0 (English). A stored "hi", for example, selects index 1 (Hindi).
        int start = Arrays.asList(LANGUAGE_CODES).indexOf(LocaleManager.getLanguage(this));
        binding.spinnerLanguage.setSelection(Math.max(start, 0));

        // The init status is ignored, and speak later runs without checking that the engine came
        // up.
        tts = new TextToSpeech(this, status -> { });

        binding.progressBar.setVisibility(View.GONE);
        showConversation();

        binding.btnSend.setOnClickListener(v -> sendMessage());
        binding.fabMicStop.setOnClickListener(v -> tts.stop());
    }

    // ── Chat ──

    private void sendMessage() {
        // The text is trimmed, so a message of only spaces counts as empty and is refused before
        // anything is stored.
        String message = binding.etMessage.getText().toString().trim();
        if (message.isEmpty()) {
            binding.etMessage.setError("Please type a message");
            return;
        }
        String language = LANGUAGE_CODES[binding.spinnerLanguage.getSelectedItemPosition()];

        // The user's line is stored and shown before the call, so it stays in the history even
        // when the call fails.
        dbHelper.insertMessage(uid, "You", message);
        binding.etMessage.setText("");
        showConversation();
        binding.progressBar.setVisibility(View.VISIBLE);

        FarmerApiService.assistantChat(this, message, language, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Because optString defaults to "", a missing reply key and an empty reply both
                // end up as no reply.
                String reply = response.optString("reply", "");
                // The views and storage are touched only on the UI thread, so the result handling
                // is moved there.
                runOnUiThread(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    if (reply.isEmpty()) {
                        Toast.makeText(AssistanceActivity.this, "No reply from assistant", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dbHelper.insertMessage(uid, "Assistant", reply);
                    showConversation();
                    // The language was captured at send time, so changing the spinner during the
                    // call does not change the voice.
                    speak(reply, language);
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(AssistanceActivity.this, "Assistant error: " + error, Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    private void showConversation() {
        // The whole text is rebuilt from storage each time, with a blank line between messages.
        // The scroll is posted so it runs after the new text is laid out.
        binding.tvConversation.setText(TextUtils.join("\n\n", dbHelper.getMessages(uid)));
        binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
    }

    // ── Speech ──

    private void speak(String text, String language) {
        // Builds a locale such as hi_IN from the two-letter code.
        tts.setLanguage(new Locale(language, "IN"));
        // QUEUE_FLUSH drops anything still being spoken, so a new reply cuts off the previous one.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "assistant_reply");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine bound in onCreate.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
