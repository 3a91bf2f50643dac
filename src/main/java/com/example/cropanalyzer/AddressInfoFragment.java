/*
 * Collects the address step of buyer setup: state, district, city, pincode, full address and an
 * optional proof document, and writes each value straight into the shared BuyerSetupData held by
 * BuyerSetupActivity. Saved values are put back into the views first, and only then are listeners
 * attached. Every later edit, pick or removal updates the data object and then asks the activity
 * to enable or disable Next from data.isStep3Valid(). The proof file is chosen through the system
 * document picker, shown by its last path segment, and opened in an external viewer when its name
 * is tapped.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.List;

public class AddressInfoFragment extends Fragment {

    /**
     * The host activity, cast in onViewCreated; it supplies the setup data and owns the Next
     * button.
     */
    private BuyerSetupActivity parent;
    /**
     * The activity's setup object; this fragment writes edits into it and never copies it.
     */
    private BuyerSetupData data;

    private MaterialAutoCompleteTextView actvState;
    private TextInputEditText etDistrict, etCity, etPincode, etFullAddress;
    private MaterialButton btnUploadAddress, btnRemoveAddress;
    private TextView tvAddressFileName;

    /**
     * Picks a document; a picked URI is kept in data.addressProofUri.
     */
    private ActivityResultLauncher<String[]> filePickerLauncher;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getActivity() is null only when the fragment is not attached; returning here leaves
        // every view without listeners.
        parent = (BuyerSetupActivity) getActivity();
        if (parent == null) return;
        data = parent.getSetupData();

        actvState = view.findViewById(R.id.actvState);
        etDistrict = view.findViewById(R.id.etDistrict);
        etCity = view.findViewById(R.id.etCity);
        etPincode = view.findViewById(R.id.etPincode);
        etFullAddress = view.findViewById(R.id.etFullAddress);

        tvAddressFileName = view.findViewById(R.id.tvAddressFileName);
        btnUploadAddress = view.findViewById(R.id.btnUploadAddress);
        btnRemoveAddress = view.findViewById(R.id.btnRemoveAddress);

        // States dropdown
        List<String> states = Arrays.asList(
                "Andhra Pradesh","Arunachal Pradesh","Assam","Bihar","Chhattisgarh","Goa","Gujarat","Haryana",
                "Himachal Pradesh","Jharkhand","Karnataka","Kerala","Madhya Pradesh","Maharashtra","Manipur",
                "Meghalaya","Mizoram","Nagaland","Odisha","Punjab","Rajasthan","Sikkim","Tamil Nadu","Telangana",
                "Tripura","Uttar Pradesh","Uttarakhand","West Bengal",
                "Delhi","Puducherry","Jammu and Kashmir","Ladakh"
        );

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, states);
        actvState.setAdapter(adapter);

        // A plain click opens the full list; otherwise it would appear only after typing.
        actvState.setOnClickListener(v -> actvState.showDropDown());

        // Restore
        if (data.state != null) actvState.setText(data.state, false);
        // Values are restored before the text watchers are added, so these setText calls do not
        // fire them; the state restore above passes false so the list is not filtered or opened.
        if (data.district != null) etDistrict.setText(data.district);
        if (data.city != null) etCity.setText(data.city);
        if (data.pincode != null) etPincode.setText(data.pincode);
        if (data.fullAddress != null) etFullAddress.setText(data.fullAddress);

        // With a saved proof, show its name, allow removal and make the name open a preview;
        // otherwise show the empty label and hide Remove.
        if (data.addressProofUri != null) {
            tvAddressFileName.setText(getFilenameFromUri(data.addressProofUri));
            btnRemoveAddress.setVisibility(View.VISIBLE);
            tvAddressFileName.setOnClickListener(v -> previewUri(data.addressProofUri));
        } else {
            tvAddressFileName.setText("No file uploaded");
            btnRemoveAddress.setVisibility(View.GONE);
        }

        // Validation listeners
        actvState.setOnItemClickListener((p, v, pos, id) -> {
            // data.state is set only when an item is chosen from the list; text typed into the
            // field is not stored.
            data.state = (String) p.getItemAtPosition(pos);
            if (parent != null) parent.setNextEnabled(data.isStep3Valid());
        });

        etDistrict.addTextChangedListener(new SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // The trimmed text is stored, so "  abc " becomes "abc" and a cleared field stores
                // an empty string, not null.
                data.district = s.toString().trim();
                if (parent != null) parent.setNextEnabled(data.isStep3Valid());
            }
        });

        etCity.addTextChangedListener(new SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                data.city = s.toString().trim();
                if (parent != null) parent.setNextEnabled(data.isStep3Valid());
            }
        });

        etPincode.addTextChangedListener(new SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                data.pincode = s.toString().trim();
                if (parent != null) parent.setNextEnabled(data.isStep3Valid());
            }
        });

        etFullAddress.addTextChangedListener(new SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                data.fullAddress = s.toString().trim();
                if (parent != null) parent.setNextEnabled(data.isStep3Valid());
            }
        });

        // File picker: PDF + Image
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.OpenDocument(),
                uri -> {
                    // OpenDocument returns null when the user backs out, so a cancel leaves any
                    // earlier proof in place.
                    if (uri != null) {
                        try {
                            // A persistable read grant keeps the URI readable later; if the grant
                            // fails, the exception is ignored and the file is still recorded.
                            requireContext().getContentResolver().takePersistableUriPermission(
                                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception ignored) {}

                        data.addressProofUri = uri;
                        tvAddressFileName.setText(getFilenameFromUri(uri));
                        btnRemoveAddress.setVisibility(View.VISIBLE);
                        // The preview listener captures this new URI, replacing any listener for
                        // an earlier file.
                        tvAddressFileName.setOnClickListener(v -> previewUri(uri));

                        if (parent != null) parent.setNextEnabled(data.isStep3Valid());
                    }
                }
        );

        // Only PDFs and images are offered by the picker.
        btnUploadAddress.setOnClickListener(v ->
                filePickerLauncher.launch(new String[]{"application/pdf", "image/*"}));

        btnRemoveAddress.setOnClickListener(v -> {
            // Removal clears the data and the preview listener, so tapping the label does nothing
            // afterwards.
            data.addressProofUri = null;
            tvAddressFileName.setText("No file uploaded");
            btnRemoveAddress.setVisibility(View.GONE);
            tvAddressFileName.setOnClickListener(null);
            if (parent != null) parent.setNextEnabled(data.isStep3Valid());
        });

        // Sets Next once from the restored data, before the user changes anything.
        if (parent != null) parent.setNextEnabled(data.isStep3Valid());
    }

    // view PDF/img
    private void previewUri(Uri uri) {
        try {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setData(uri);
            // setFlags replaces any flags with the read grant alone, so the viewing app may read
            // the content URI.
            view.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(view);
        } catch (Exception e) {
            // Starting the activity fails when no app can handle the URI, as with no installed PDF
            // viewer; getContext() is null once the fragment has detached, so the toast is then
            // skipped.
            e.printStackTrace();
            if (getContext() != null) {
                Toast.makeText(getContext(), "No app available to preview this file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns "file" for a null URI or segment; otherwise keeps the text after the last '/', so a
     * segment "primary:docs/proof.pdf" gives "proof.pdf".
     */
    static String getFilenameFromUri(Uri uri) {
        if (uri == null) return "file";
        String result = uri.getLastPathSegment();
        if (result == null) return "file";
        int idx = result.lastIndexOf('/');
        // The idx + 1 check keeps a segment ending in '/' whole: "docs/" stays "docs/" rather than
        // becoming empty.
        if (idx >= 0 && idx + 1 < result.length()) result = result.substring(idx + 1);
        return result;
    }

    /**
     * Leaves only afterTextChanged to implement, which is where the fields above store their
     * values.
     */
    abstract static class SimpleWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }
}
