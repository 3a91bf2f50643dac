/*
 * Shows the signed-in buyer's profile, read once from the buyers/{uid} document. onCreateView
 * finds the views, wires the toolbar and buttons, and then starts loadBuyerProfile. On success,
 * populateFromDocument reads the nested personal, business and address maps plus avatarUrl and
 * interests, fills the views, and caches businessProofRemoteUrl, which the preview button reads
 * when tapped. The edit controls open BuyerSetupActivity, and logout signs out and starts
 * RoleSelectionActivity on a cleared task. InterestsAdapter shows the interest strings as
 * display-only chips in a horizontal list.
 */
package com.example.cropanalyzer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BuyerProfileFragment
 *
 * - Loads buyer document from Firestore (/buyers/{uid})
 * - Populates UI (avatar, personal info, business doc, address, interests)
 * - "Preview" button opens uploaded business document URL (ACTION_VIEW)
 * - Edit button/menu opens BuyerSetupActivity for editing
 * - Logout button signs out Firebase and navigates to RoleSelection
 */
public class BuyerProfileFragment extends Fragment {

    /**
     * Tag used for every Log call in this fragment.
     */
    private static final String TAG = "BuyerProfileFragment";

    // Views
    private MaterialToolbar toolbar;
    private MaterialCardView cardTop;
    private CircleImageView ivBuyerAvatar;   // null if the view lookup fails
    private MaterialTextView tvBuyerName;
    private MaterialTextView tvBuyerPhone;

    private MaterialButton btnEditProfile;

    private MaterialTextView tvPersonalName, tvPersonalPhone;

    private MaterialTextView tvBusinessCompany, tvBusinessType;
    private MaterialButton btnPreviewBusinessDoc;

    private MaterialTextView tvPersonalEmail, tvAddressComplete;
    private RecyclerView rvInterests;

    private MaterialButton btnLogout;

    // Firebase
    private FirebaseFirestore firestore;
    private FirebaseAuth auth;

    // Cached remote values
    private String businessProofRemoteUrl = null;
    private String avatarUrl = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_buyer_profile, container, false);

        // ---------------- Toolbar ----------------
        toolbar = root.findViewById(R.id.toolbarProfile);
        cardTop = root.findViewById(R.id.card_top);

        // ---------------- Find views ----------------
        // avatar (CircleImageView) - left null if the lookup or cast fails
        try {
            ivBuyerAvatar = root.findViewById(R.id.ivBuyerAvatar);
        } catch (Exception e) {
            ivBuyerAvatar = null;
            Log.w(TAG, "CircleImageView not found, avatar will not be loaded into circle view.");
        }

        tvBuyerName = root.findViewById(R.id.tvBuyerName);
        tvBuyerPhone = root.findViewById(R.id.tvBuyerPhone);

        btnEditProfile = root.findViewById(R.id.btnEditProfile);

        tvPersonalName = root.findViewById(R.id.tvPersonalName);
        tvPersonalPhone = root.findViewById(R.id.tvPersonalPhone);

        tvPersonalEmail = root.findViewById(R.id.tvPersonalEmail);

        tvBusinessCompany = root.findViewById(R.id.tvBusinessCompany);
        tvBusinessType = root.findViewById(R.id.tvBusinessType);
        btnPreviewBusinessDoc = root.findViewById(R.id.btnPreviewBusinessDoc);

        tvAddressComplete = root.findViewById(R.id.tvAddressComplete);

        rvInterests = root.findViewById(R.id.rvInterests);
        // Horizontal layout so the chips scroll sideways; the adapter is attached later by
        // setupInterests once the document arrives.
        rvInterests.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

        btnLogout = root.findViewById(R.id.btnBuyerLogout);

        // ---------------- Firebase ----------------
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        // ---------------- Toolbar actions ----------------
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> {
                // behave like a back button
                if (getActivity() != null) getActivity().onBackPressed();
            });

            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.action_edit_profile) {
                    openEditFlow();
                    return true;
                }
                return false;
            });
        }

        // ---------------- Button listeners ----------------
        btnEditProfile.setOnClickListener(v -> openEditFlow());
        // The URL is read when the button is clicked, so a tap before the fetch completes, or when
        // the document has no proof URL, shows the toast.
        btnPreviewBusinessDoc.setOnClickListener(v -> {
            if (businessProofRemoteUrl != null && !businessProofRemoteUrl.isEmpty()) {
                previewUrl(businessProofRemoteUrl);
            } else {
                Toast.makeText(requireContext(), "No document to preview", Toast.LENGTH_SHORT).show();
            }
        });

        btnLogout.setOnClickListener(v -> doLogoutAndOpenLogin());

        // ---------------- Load data ----------------
        loadBuyerProfile();

        return root;
    }

    /**
     * Load buyer document from Firestore and populate UI.
     */
    private void loadBuyerProfile() {
        // Without a signed-in user no fetch is made, and the views keep their layout defaults.
        String uid = (auth.getCurrentUser() != null) ? auth.getCurrentUser().getUid() : null;
        if (uid == null) {
            Toast.makeText(requireContext(), "Not signed in", Toast.LENGTH_SHORT).show();
            return;
        }

        // The profile is fetched once, and loadBuyerProfile is called only from onCreateView, so
        // edits made in BuyerSetupActivity appear only after the view is created again.
        firestore.collection("buyers").document(uid).get()
                .addOnSuccessListener(this::populateFromDocument)
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Failed to fetch buyer doc: " + e.getMessage(), e);
                    // A fragment that has already left its activity has no context for the toast.
                    if (isAdded()) Toast.makeText(requireContext(), "Failed to load profile: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Parse Firestore snapshot and update UI elements.
     */
    @SuppressWarnings("unchecked")
    private void populateFromDocument(DocumentSnapshot doc) {
        // The casts to Map throw ClassCastException when a field holds another type, and the catch
        // below turns that into a toast. A document that does not exist contains no fields, so
        // only the interests list gets reset.
        try {
            // defensive null checks for nested maps and strings
            Map<String, Object> personal = (doc.contains("personal")) ? (Map<String, Object>) doc.get("personal") : null;
            if (personal != null) {
                String name = safeString(personal.get("name"));
                String phone = safeString(personal.get("phone"));
                String email = safeString(personal.get("email"));

                // The header row falls back to "Full Name" and "–" for empty values, while the
                // detail rows fall back to "—".
                tvBuyerName.setText(name.isEmpty() ? "Full Name" : name);
                tvBuyerPhone.setText(phone.isEmpty() ? "–" : phone);

                tvPersonalName.setText("  Name: " + (name.isEmpty() ? "—" : name));
                tvPersonalPhone.setText("  Phone: " + (phone.isEmpty() ? "—" : phone));
                tvPersonalEmail.setText("  Email: " + (email.isEmpty() ? "—" : email));
            }

            Map<String, Object> business = (doc.contains("business")) ? (Map<String, Object>) doc.get("business") : null;
            if (business != null) {
                String company = safeString(business.get("companyName"));
                String buyerType = safeString(business.get("buyerType"));
                String bizUrl = safeString(business.get("businessProofUrl"));

                tvBusinessCompany.setText("  Company: " + (company.isEmpty() ? "—" : company));
                tvBusinessType.setText("  Buyer type: " + (buyerType.isEmpty() ? "—" : buyerType));
                // An empty URL is stored as null so that the preview button's check treats it as
                // having no document.
                businessProofRemoteUrl = bizUrl.isEmpty() ? null : bizUrl;
            }

            // avatar support - optional "avatarUrl" field in doc
            if (doc.contains("avatarUrl")) {
                // The field is read only when present; an empty value still reaches
                // loadAvatarIfPossible, which returns without loading.
                avatarUrl = safeString(doc.get("avatarUrl"));
                loadAvatarIfPossible(avatarUrl);
            }

            Map<String, Object> address = (doc.contains("address")) ? (Map<String, Object>) doc.get("address") : null;
            if (address != null) {
                String state = safeString(address.get("state"));
                String district = safeString(address.get("district"));
                String city = safeString(address.get("city"));
                String pincode = safeString(address.get("pincode"));
                String fullAddress = safeString(address.get("fullAddress"));

                // The first line is fullAddress and the second is built from the four parts, with
                // spaces padding any empty part. For example, city "Pune", district "", state "MH"
                // and pincode "411001" give "Pune    , MH - 411001".
                String combined = "";
                if (!fullAddress.isEmpty()) combined += fullAddress + "  \n";

                if (!city.isEmpty() || !district.isEmpty() || !state.isEmpty() || !pincode.isEmpty()) {
                    combined += (city.isEmpty() ? "     " : city) +
                            ((!city.isEmpty() && !district.isEmpty()) ? ", " : "  ") +
                            (district.isEmpty() ? "  " : district) +
                            ((city.isEmpty() && district.isEmpty() && state.isEmpty()) ? " " : ", ") +
                            (state.isEmpty() ? " " : state) + (pincode.isEmpty() ? " " : " - " + pincode);
                }
                // When all five address parts are empty, the row shows "—".
                tvAddressComplete.setText(combined.isEmpty() ? "—" : combined);
            }

            // Interests: fall back to an empty list when the field is missing
            List<String> interests = (doc.contains("interests")) ? (List<String>) doc.get("interests") : null;
            // A missing list becomes empty so that an adapter is still set, replacing any chips
            // shown before.
            if (interests == null) interests = new ArrayList<>();
            setupInterests(interests);

        } catch (ClassCastException e) {
            Log.e(TAG, "Type casting error while parsing buyer document", e);
            Toast.makeText(requireContext(), "Profile data malformed", Toast.LENGTH_SHORT).show();
        }
    }


    private String safeString(Object o) {
        if (o == null) return "";
        return String.valueOf(o);
    }

    /**
     * Loads avatar if the avatar view is available. If Glide is missing or loading fails,
     * the error is logged instead of crashing the app.
     */
    private void loadAvatarIfPossible(@Nullable String url) {
        // Returns without loading when there is no avatar view or URL, leaving the image defined
        // by the layout.
        if (ivBuyerAvatar == null || url == null || url.isEmpty()) return;
        try {
            // If Glide is not on the classpath this will throw NoClassDefFoundError which we catch
            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .into(ivBuyerAvatar);
        } catch (NoClassDefFoundError | Exception e) {
            Log.w(TAG, "Glide not available or failed to load avatar: " + e.getMessage());
        }
    }

    /**
     * Setup a simple chip adapter for the horizontal interests list.
     */
    private void setupInterests(@NonNull List<String> interestsList) {
        // A new adapter replaces the previous one on every load instead of updating its list.
        InterestsAdapter adapter = new InterestsAdapter(interestsList);
        rvInterests.setAdapter(adapter);
    }

    /**
     * Opens BuyerSetupActivity for editing profile.
     */
    private void openEditFlow() {
        // Any failure to start the editor is printed and reported with a toast instead of being
        // thrown.
        try {
            Intent i = new Intent(requireContext(), BuyerSetupActivity.class);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), "Cannot open editor", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Preview a remote file in external viewer. Tries to open with ACTION_VIEW. If nothing can
     * handle the URL, we show a Toast. The intent carries FLAG_GRANT_READ_URI_PERMISSION.
     */
    private void previewUrl(String url) {
        // Repeats the check from the click handler so that other callers get the same toast for a
        // missing URL.
        if (url == null || url.isEmpty()) {
            Toast.makeText(requireContext(), "No document available", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), "No app found to open this file", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), "Unable to preview file", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "previewUrl error", e);
        }
    }

    /**
     * Sign out Firebase and navigate user to the RoleSelection activity.
     */
    private void doLogoutAndOpenLogin() {
        // Sign-out happens before any navigation, so the session is ended even if no activity can
        // be started below.
        auth.signOut();
        Toast.makeText(requireContext(), "Logged out", Toast.LENGTH_SHORT).show();

        // Candidate activities to open after logout, tried in order
        String[] possible = new String[]{
                "com.example.cropanalyzer.RoleSelectionActivity",
        };

        // Tries each class name in order and returns after the first one that starts.
        // ClassNotFoundException moves on silently, and other failures are logged before the next
        // name is tried.
        for (String cls : possible) {
            try {
                Class<?> clazz = Class.forName(cls);
                Intent i = new Intent(requireContext(), clazz);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return
                // to this signed-out profile.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                return;
            } catch (ClassNotFoundException ignored) {
                // try next
            } catch (Exception e) {
                Log.w(TAG, "Failed to start " + cls + ": " + e.getMessage());
            }
        }

        // Fallback: finish current host activity
        if (getActivity() != null) getActivity().finish();
    }

    // ---------------- Inner adapter for interests ----------------
    private static class InterestsAdapter extends RecyclerView.Adapter<InterestsAdapter.ChipVH> {

        private final List<String> items;

        InterestsAdapter(@Nullable List<String> items) {
            // A null list becomes empty, so getItemCount returns 0 instead of failing.
            this.items = items != null ? items : new ArrayList<>();
        }

        @NonNull
        @Override
        public ChipVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The chip is built in code rather than inflated, and is made non-clickable and
            // non-checkable so it serves only as a label.
            Chip chip = new Chip(parent.getContext());
            chip.setClickable(false);
            chip.setCheckable(false);
            chip.setTextAppearanceResource(android.R.style.TextAppearance_Material_Body1);
            // small padding for chip text
            int padH = (int) (12 * parent.getContext().getResources().getDisplayMetrics().density);
            chip.setPadding(padH, 0, padH, 0);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
            lp.rightMargin = lp.leftMargin;
            chip.setLayoutParams(lp);
            return new ChipVH(chip);
        }

        @Override
        public void onBindViewHolder(@NonNull ChipVH holder, int position) {
            holder.chip.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ChipVH extends RecyclerView.ViewHolder {
            final Chip chip;

            ChipVH(@NonNull View itemView) {
                super(itemView);
                // The cast holds because onCreateViewHolder, the only place a ChipVH is created,
                // always passes a Chip.
                chip = (Chip) itemView;
            }
        }
    }
}
