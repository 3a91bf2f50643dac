package com.example.cropanalyzer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment collecting farm-related information.
 * This corresponds to the "fragment_farm_details.xml" layout.
 */
public class FarmDetailsFragment extends Fragment {

    // The list of Indian states for the dropdown menu.
    private static final List<String> STATES = Arrays.asList(
            "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa",
            "Gujarat", "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala",
            "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland",
            "Odisha", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana",
            "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal",
            "Delhi", "Puducherry", "Jammu and Kashmir", "Ladakh"
    );

    // Declaring variables to hold references to the UI components from the layout file.
    private AutoCompleteTextView actvState;
    /**
     * These are assigned only in onCreateView, so validate and getFormData must not run before the
     * view exists.
     */
    private TextInputEditText etVillage, etDistrict, etPincode, etFarmSize, etNotes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This method is called to "inflate" (create) the fragment's UI.
        // It converts the fragment_farm_details.xml into Java-accessible View objects.
        View v = inflater.inflate(R.layout.fragment_farm_details, container, false);

        // Linking the Java variables to their corresponding components in the XML layout.
        actvState = v.findViewById(R.id.actvState);
        etVillage = v.findViewById(R.id.etVillage);
        etDistrict = v.findViewById(R.id.etDistrict);
        etPincode = v.findViewById(R.id.etPincode);
        etFarmSize = v.findViewById(R.id.etFarmSize);
        etNotes = v.findViewById(R.id.etFarmNotes);

        // Setting up the adapter for the state dropdown.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, STATES);
        // The list only offers suggestions. getFormData keeps whatever text is typed, even a state
        // not in STATES.
        actvState.setAdapter(adapter);

        // Setting a click listener to make the dropdown appear when the state field is tapped.
        actvState.setOnClickListener(vv -> actvState.showDropDown());

        return v;
    }

    /**
     * Validates the user's input in the required text fields.
     *
     * @return true if all required fields are valid, false otherwise.
     */
    public boolean validate() {
        // Reading text from the input fields and removing any extra whitespace.
        String village = etVillage.getText().toString().trim();
        // Only village and farm size are required, and only to be non-blank after trimming. The
        // first failing field gets the error and the focus.
        String farmSize = etFarmSize.getText().toString().trim();

        // Checking if the village field is empty.
        if (TextUtils.isEmpty(village)) {
            etVillage.setError("Village is required"); // Shows an error message on the field.
            etVillage.requestFocus(); // Moves the cursor to the field for the user.
            return false; // Validation fails.
        }

        // Checking if the farm size field is empty.
        if (TextUtils.isEmpty(farmSize)) {
            etFarmSize.setError("Farm size is required");
            etFarmSize.requestFocus();
            return false; // Validation fails.
        }

        // If all checks pass, the input is valid.
        return true;
    }

    /**
     * Collects all the form data from the fields and packages it into a Map.
     *
     * @return A Map containing all farm details.
     */
    public Map<String, Object> getFormData() {
        // The keys match the ones DetailsActivity reads first (farmSizeAcres, farmNotes). Every
        // value is a trimmed string, "" when blank, so farm size is stored as text.
        Map<String, Object> m = new HashMap<>();
        // Putting each piece of data into the map with a standard key name.
        m.put("village", etVillage.getText().toString().trim());
        m.put("district", etDistrict.getText().toString().trim());
        m.put("state", actvState.getText().toString().trim());
        m.put("pincode", etPincode.getText().toString().trim());
        m.put("farmSizeAcres", etFarmSize.getText().toString().trim());
        m.put("farmNotes", etNotes.getText().toString().trim());
        return m;
    }
}
