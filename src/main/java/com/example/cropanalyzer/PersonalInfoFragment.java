/*
 * First step of buyer setup, editing the name, phone and email held in the activity's shared
 * BuyerSetupData. Fields are prefilled from that object and every change writes back to it, so
 * entries persist while the activity keeps that object. After each name or phone change, and once
 * at start, it tells the host to enable Next according to isStep1Valid. The host must be
 * BuyerSetupActivity, or the cast in onViewCreated throws.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PersonalInfoFragment extends Fragment {

    private TextInputEditText etFullName, etPhone, etEmail;
    private BuyerSetupData data;
    private BuyerSetupActivity parent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When detached, getActivity is null and nothing is wired, leaving the fields blank and
        // unsaved.
        parent = (BuyerSetupActivity) getActivity();
        if (parent == null) return;
        data = parent.getSetupData();

        etFullName = view.findViewById(R.id.etFullName);
        etPhone    = view.findViewById(R.id.etPhone);
        etEmail    = view.findViewById(R.id.etEmail);

        // Error rings only show when a field's direct parent is a TextInputLayout;
        // otherwise these stay null (no crash).
        TextInputLayout tlFull = null;
        TextInputLayout tlPhone = null;
        try {
            if (etPhone.getParent() instanceof TextInputLayout) {
                tlPhone = (TextInputLayout) etPhone.getParent();
            }
            if (etFullName.getParent() instanceof TextInputLayout) {
                tlFull = (TextInputLayout) etFullName.getParent();
            }
        } catch (Exception ignored) { }

        // Restore previous entries
        if (data.fullName != null) etFullName.setText(data.fullName);
        if (data.phone != null)    etPhone.setText(data.phone);
        if (data.email != null)    etEmail.setText(data.email);

        // The watchers are added after the prefill, so restoring saved text does not fire them;
        // final copies let the anonymous classes capture the layouts.
        final TextInputLayout finalTlFull = tlFull;
        etFullName.addTextChangedListener(new SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                data.fullName = s.toString().trim();
                if (finalTlFull != null) finalTlFull.setError(null);   // clear error while typing
                if (parent != null) parent.setNextEnabled(data.isStep1Valid());
            }
        });

        final TextInputLayout finalTlPhone = tlPhone;
        etPhone.addTextChangedListener(new SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // keep digits only; enforce 10
                String ph = s.toString().trim().replaceAll("\\D+", "");
                // Example: "+91 12345 67890" strips to the 12 digits "911234567890", and the last
                // ten, "1234567890", are kept. The field keeps what was typed; only data.phone
                // holds the cleaned digits.
                if (ph.length() >= 10) ph = ph.substring(ph.length() - 10); // take last 10 if user typed +91 etc
                data.phone = ph;

                // Fewer than ten digits fails the match; an empty field clears the error instead
                // of showing it, so a wiped field is not flagged.
                boolean ok = data.phone != null && data.phone.matches("\\d{10}");
                if (finalTlPhone != null) {
                    if (!ok && !ph.isEmpty()) {
                        finalTlPhone.setError("Enter a valid 10-digit phone number");
                    } else {
                        finalTlPhone.setError(null);
                    }
                }
                if (parent != null) parent.setNextEnabled(data.isStep1Valid());
            }
        });

        etEmail.addTextChangedListener(new SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // Email changes are saved but do not re-run the Next check here.
                data.email = s.toString().trim();
            }
        });

        // Initialize Next button state
        if (parent != null) parent.setNextEnabled(data.isStep1Valid());
    }

    // Small adapter to avoid boilerplate
    private static abstract class SimpleWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }
}
