/*
 * Collects a farmer's name, email and phone from a form and exposes checks and values to the host.
 * validate checks name, then phone, flagging and focusing the first bad field and stopping there;
 * email is never checked. getFormData returns the trimmed values plus fixed entries for photo and
 * verification. The public methods read fields set in onCreateView, so the view must exist first.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

public class PersonalFarmerFragment extends Fragment {

    private TextInputEditText etName, etEmail, etPhone;

    // Inflate fragment_farmerpersonal.xml
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_farmerpersonal, container, false);
        etName  = v.findViewById(R.id.etName);
        etEmail = v.findViewById(R.id.etEmail);
        etPhone = v.findViewById(R.id.etPhone);
        return v;
    }

    /**
     * Validates name and phone only (no OTP is sent).
     */
    public boolean validate() {
        String name  = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            etName.setError("Name is required");
            etName.requestFocus();
            return false;
        }

        // Only length is checked, so any text of ten or more characters passes, e.g. "12345abcde".
        if (TextUtils.isEmpty(phone) || phone.length() < 10) {
            etPhone.setError("Enter a valid 10-digit phone number");
            etPhone.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Phone verification is not required; always returns true.
     */
    public boolean isPhoneVerified() {
        return true;
    }

    public Map<String, Object> getFormData() {
        Map<String, Object> m = new HashMap<>();
        m.put("name",          etName.getText().toString().trim());
        m.put("email",         etEmail.getText().toString().trim());
        m.put("phone",         etPhone.getText().toString().trim());
        m.put("photoUrl",      "");
        m.put("phoneVerified", false);
        return m;
    }
}
