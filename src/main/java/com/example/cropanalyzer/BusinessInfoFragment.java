/*
 * Second step of buyer setup: it collects a company name, a buyer type picked from a fixed list, a
 * GST number and a business proof file (PDF or image). On view creation the saved values from
 * BuyerSetupData are first put back into the views, and only then are the listeners attached.
 * Validity is always recomputed from the shared data object through isStep2Valid, never from the
 * views, so the activity's Next button reflects what is stored.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.cropanalyzer.databinding.FragmentBusinessBinding;

import java.util.Arrays;
import java.util.List;

/**
 * Business step of buyer setup. Each edit is written straight into the activity's shared
 * BuyerSetupData, and the Next button is re-checked after every change.
 */
public class BusinessInfoFragment extends Fragment {

    private BuyerSetupActivity parent;
    private BuyerSetupData data;
    private FragmentBusinessBinding binding;

    private ActivityResultLauncher<String[]> filePickerLauncher;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBusinessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        parent = (BuyerSetupActivity) getActivity();
        // Without the host activity there is no shared data to bind, so the view is left without
        // listeners.
        if (parent == null) return;
        data = parent.getSetupData();

        // ── Buyer types dropdown ──
        List<String> types = Arrays.asList("Wholesaler", "Retailer", "Exporter", "Food Processor", "Trader");
        binding.actvBuyerType.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, types));
        // A tap opens the full list at once instead of waiting for typed text to filter it.
        binding.actvBuyerType.setOnClickListener(v -> binding.actvBuyerType.showDropDown());

        // ── Restore ──
        if (data.companyName != null) binding.etCompanyName.setText(data.companyName);
        // Restoring happens before the watchers are attached, so putting back saved text does not
        // rewrite the data. Passing false stops the restored buyer type from filtering or popping
        // up the list.
        if (data.buyerType != null) binding.actvBuyerType.setText(data.buyerType, false);
        if (data.gstNumber != null) binding.etGst.setText(data.gstNumber);
        showProof(data.businessProofUri);

        // ── Validation listeners ──
        binding.actvBuyerType.setOnItemClickListener((p, v, pos, id) -> {
            // buyerType changes only through a pick here, because no text watcher is attached to
            // this view.
            data.buyerType = (String) p.getItemAtPosition(pos);
            parent.setNextEnabled(data.isStep2Valid());
        });

        binding.etCompanyName.addTextChangedListener(new AddressInfoFragment.SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // The value is stored trimmed, so input of only spaces is saved as an empty
                // string.
                data.companyName = s.toString().trim();
                parent.setNextEnabled(data.isStep2Valid());
            }
        });

        binding.etGst.addTextChangedListener(new AddressInfoFragment.SimpleWatcher() {
            @Override public void afterTextChanged(Editable s) {
                data.gstNumber = s.toString().trim();
                parent.setNextEnabled(data.isStep2Valid());
            }
        });

        // ── File picker: PDF + Image ──
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.OpenDocument(),
                uri -> {
                    // uri is null when the picker is cancelled, and the current proof is then left
                    // as it was.
                    if (uri != null) {
                        try {
                            // Keeps read access to the document beyond this session so the stored
                            // Uri can be opened later. A failure here is ignored and the Uri is
                            // kept anyway.
                            requireContext().getContentResolver().takePersistableUriPermission(
                                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception ignored) {}

                        data.businessProofUri = uri;
                        showProof(uri);
                        parent.setNextEnabled(data.isStep2Valid());
                    }
                }
        );

        binding.btnUploadBusiness.setOnClickListener(v ->
                filePickerLauncher.launch(new String[]{"application/pdf", "image/*"}));

        binding.btnRemoveBusiness.setOnClickListener(v -> {
            data.businessProofUri = null;
            showProof(null);
            parent.setNextEnabled(data.isStep2Valid());
        });

        // Sets Next once for the restored data, since no listener has fired yet.
        parent.setNextEnabled(data.isStep2Valid());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy.
        binding = null;
    }

    /**
     * Shows the picked file's name with a tap to preview, or "No file uploaded" for null.
     */
    private void showProof(Uri uri) {
        if (uri != null) {
            binding.tvBusinessFileName.setText(AddressInfoFragment.getFilenameFromUri(uri));
            binding.btnRemoveBusiness.setVisibility(View.VISIBLE);
            // The click listener captures this uri, so it is replaced on each call and removed
            // when there is no file.
            binding.tvBusinessFileName.setOnClickListener(v -> previewUri(uri));
        } else {
            binding.tvBusinessFileName.setText("No file uploaded");
            binding.btnRemoveBusiness.setVisibility(View.GONE);
            binding.tvBusinessFileName.setOnClickListener(null);
        }
    }

    // ── Preview PDF/image ──
    private void previewUri(Uri uri) {
        try {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setData(uri);
            // Passes this screen's read grant on to the viewing app so it can open the content
            // Uri.
            view.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(view);
        } catch (Exception e) {
            e.printStackTrace();
            // startActivity throws when no app can show the file. getContext is null once the
            // fragment is detached, so the message is shown only while it is attached.
            if (getContext() != null) {
                Toast.makeText(getContext(), "No app available to preview this file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
