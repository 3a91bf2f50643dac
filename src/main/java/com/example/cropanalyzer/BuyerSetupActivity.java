/*
 * A four-step buyer onboarding wizard. A ViewPager2 shows the step pages, the Back and Next
 * buttons move between them, and a step label with four progress segments tracks the position. The
 * pages share one BuyerSetupData object through getSetupData, and fragments such as
 * CommodityInterestFragment switch Next on and off through setNextEnabled as their input changes.
 * Pressing Next on the last page runs finishSetup. It rechecks each step in order, uploads the
 * business proof and then the address proof to Firebase Storage, and writes a nested profile
 * document to Firestore under the signed-in user's uid before replacing the task with
 * BuyerMainActivity.
 */
package com.example.cropanalyzer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.HashMap;
import java.util.Map;

public class BuyerSetupActivity extends BaseActivity {
    private static final String TAG = "BuyerSetupActivity";

    private ViewPager2 viewPager;
    private TextView tvStepLabel;
    private View prog1, prog2, prog3, prog4;
    private Button btnBack, btnNext;

    private BuyerSetupPagerAdapter adapter;
    /**
     * Single form state shared by reference with the fragments that call getSetupData; whatever
     * they last wrote here is what finishSetup validates and saves.
     */
    private BuyerSetupData data = new BuyerSetupData();

    private FirebaseFirestore firestore;
    private FirebaseStorage storage;

    /**
     * Non-cancelable, so the user cannot dismiss it while uploads and the Firestore write run;
     * every success and failure branch in finishSetup dismisses it again.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_setup);

        firestore = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance();

        tvStepLabel = findViewById(R.id.tvStepLabel);
        prog1 = findViewById(R.id.prog1);
        prog2 = findViewById(R.id.prog2);
        prog3 = findViewById(R.id.prog3);
        prog4 = findViewById(R.id.prog4);
        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);

        viewPager = findViewById(R.id.buyerViewPager);
        adapter = new BuyerSetupPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(true);

        // Draw the first step's label, segments and button states right away, so the screen is
        // consistent before any page callback arrives.
        updateStepUI(0);

        // Start Next disabled until fragment validates
        if (btnNext != null) btnNext.setEnabled(false);

        // Keeps the label, segments, Back visibility and Next text in step with the visible page,
        // whether it changed by swipe (user input is enabled) or by the buttons.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateStepUI(position);
                // Next follows the selected page's data: a page created earlier does not check
                // again, and ViewPager2 also repeats this call on later layout passes.
                if (btnNext != null) btnNext.setEnabled(position == 0 ? data.isStep1Valid()
                        : position == 1 ? data.isStep2Valid()
                        : position == 2 ? data.isStep3Valid() : data.isStep4Valid());
            }
        });

        // Clamped at the first page; updateStepUI also hides Back there.
        btnBack.setOnClickListener(v -> {
            int p = viewPager.getCurrentItem();
            if (p > 0) viewPager.setCurrentItem(p - 1);
        });

        btnNext.setOnClickListener(v -> {
            int p = viewPager.getCurrentItem();
            // Pages 0 to 2 advance; on page 3, where the button reads Finish, the same button
            // submits. Paging does no validation here and relies on Next having been disabled for
            // invalid pages.
            if (p < 3) {
                viewPager.setCurrentItem(p + 1);
            } else {
                finishSetup();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving your details...");

        // Pre-fills the phone from the signed-in account; step 1 only validates if this value is
        // exactly ten digits.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String phone = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            data.phone = phone;
        }
        Log.d(TAG, "Adapter set: " + (viewPager.getAdapter() != null));
        // Logging only, posted so it runs after the first layout pass, when the pager has
        // children.
        viewPager.post(() -> {
            Log.d(TAG, "ViewPager child count: " + viewPager.getChildCount());
            Log.d(TAG, "Current item: " + viewPager.getCurrentItem());
        });

    }

    /**
     * Called by fragments when their validation state changes.
     */
    public void setNextEnabled(boolean enabled) {
        if (btnNext != null) btnNext.setEnabled(enabled);
    }

    /**
     * GONE, so the Back button takes no layout space on the first step.
     */
    public void setBackVisible(boolean visible) {
        if (btnBack != null) btnBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * step is zero-based and segments fill cumulatively: for step 2 the label reads "Step 3 of 4",
     * the first three segments are active and the fourth is inactive. prog1 is active for any
     * non-negative step.
     */
    private void updateStepUI(int step) {
        if (tvStepLabel != null)
            tvStepLabel.setText("Step " + (step + 1) + " of 4");

        int active = R.drawable.progress_segment_active;
        int inactive = R.drawable.progress_segment_inactive;

        if (prog1 != null) prog1.setBackgroundResource(step >= 0 ? active : inactive);
        if (prog2 != null) prog2.setBackgroundResource(step >= 1 ? active : inactive);
        if (prog3 != null) prog3.setBackgroundResource(step >= 2 ? active : inactive);
        if (prog4 != null) prog4.setBackgroundResource(step >= 3 ? active : inactive);

        setBackVisible(step != 0);

        if (btnNext != null) btnNext.setText(step == 3 ? "Finish" : "Next");
    }

    /**
     * Returns the live object, so writes from fragments are what finishSetup sees.
     */
    public BuyerSetupData getSetupData() { return data; }

    /**
     * Rechecks every step in order and jumps to the first invalid page, because fields may have
     * changed after Next was enabled. Only when all four pass does it show the dialog and start
     * saving.
     */
    private void finishSetup() {
        // Basic validations
        if (!data.isStep1Valid()) {
            Toast.makeText(this, "Please complete personal details", Toast.LENGTH_SHORT).show();
            viewPager.setCurrentItem(0);
            return;
        }
        if (!data.isStep2Valid()) {
            Toast.makeText(this, "Please complete business details", Toast.LENGTH_SHORT).show();
            viewPager.setCurrentItem(1);
            return;
        }
        if (!data.isStep3Valid()) {
            Toast.makeText(this, "Please complete address details", Toast.LENGTH_SHORT).show();
            viewPager.setCurrentItem(2);
            return;
        }
        if (!data.isStep4Valid()) {
            Toast.makeText(this, "Please select at least one commodity", Toast.LENGTH_SHORT).show();
            viewPager.setCurrentItem(3);
            return;
        }

        // Show progress indicator while final save executes
        progressDialog.show();

        // uses the authenticated user's UID as primary key
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            // The uid names both the Storage folder and the Firestore document; with no signed-in
            // user the else branch dismisses the dialog and nothing is uploaded.
            final String buyerUid = FirebaseAuth.getInstance().getCurrentUser().getUid();

            // Upload business proof first, then address proof, then assemble document
            uploadUriAndGetDownloadUrl(data.businessProofUri, "buyers/" + buyerUid + "/business_proof")
                    .addOnSuccessListener(bizUrl -> uploadUriAndGetDownloadUrl(data.addressProofUri,
                    "buyers/" + buyerUid + "/address_proof").addOnSuccessListener(addrUrl -> {
                    // Built only after both download URLs exist; the nested maps become Firestore
                    // map fields personal, business and address, and interests is stored as an
                    // array.
                    Map<String, Object> doc = new HashMap<>();

                    // -------- personal --------
                    Map<String, Object> personal = new HashMap<>();
                    personal.put("name", data.fullName);
                    // Holds the auth prefill unless a fragment overwrote it.
                    personal.put("phone", data.phone);
                    personal.put("email", data.email);
                    doc.put("personal", personal);

                    // -------- business --------
                    Map<String, Object> business = new HashMap<>();
                    business.put("companyName", data.companyName);
                    business.put("buyerType", data.buyerType);
                    business.put("gst", data.gstNumber);
                    // bizUrl is the Uri from getDownloadUrl, stored in its string form.
                    business.put("businessProofUrl", bizUrl.toString());
                    doc.put("business", business);

                    // -------- address --------
                    Map<String, Object> address = new HashMap<>();
                    address.put("state", data.state);
                    address.put("district", data.district);
                    address.put("city", data.city);
                    address.put("pincode", data.pincode);
                    address.put("fullAddress", data.fullAddress);
                    address.put("addressProofUrl", addrUrl.toString());
                    doc.put("address", address);

                    // -------- commodity interests --------
                    doc.put("interests", data.interests);

                    // -------- system fields --------
                    doc.put("profileSetupCompleted", true);
                    // Client clock time. Because set without merge replaces the whole document,
                    // running setup again resets createdAt and drops any fields not in this map.
                    doc.put("createdAt", Timestamp.now());

                    // Document ID is always the authenticated uid
                    firestore.collection("buyers")
                            .document(buyerUid)
                            .set(doc)
                            .addOnSuccessListener(aVoid -> {
                                progressDialog.dismiss();
                                Toast.makeText(this, "Profile setup completed", Toast.LENGTH_SHORT).show();
                                // Go to BuyerMainActivity
                                Intent intent = new Intent(BuyerSetupActivity.this, BuyerMainActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                                // BuyerMainActivity cannot return to this wizard.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            })
                            .addOnFailureListener(e -> {
                                // The user stays on the last page and can press Finish again,
                                // which uploads again to the same Storage paths when the file
                                // types are unchanged.
                                progressDialog.dismiss();
                                Toast.makeText(this, "Failed saving profile: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            });

                }).addOnFailureListener(e -> {
                    // The business proof upload has already succeeded when this runs.
                    progressDialog.dismiss();
                    Toast.makeText(this, "Address proof upload failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                })).addOnFailureListener(e -> {
                // Also reached when businessProofUri is null, because the upload helper then fails
                // at once with the message "Uri is null".
                progressDialog.dismiss();
                Toast.makeText(this, "Business proof upload failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            });

        } else {
            progressDialog.dismiss();
            Toast.makeText(this,
                    "User not authenticated",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Upload a Uri to Firebase Storage and return a Task<Uri> that resolves to download URL.
     *
     * @param uri local file Uri or null
     * @param storagePathBase e.g. "buyers/uid/business_proof"
     */
    private Task<Uri> uploadUriAndGetDownloadUrl(Uri uri, String storagePathBase) {
        // A null uri yields an already-failed task, so callers handle it in the same failure
        // listener as an upload error.
        if (uri == null) {
            return Tasks.forException(new Exception("Uri is null"));
        }

        // Determine file extension using content resolver mime type
        String mime = getContentResolver().getType(uri);
        // The extension is picked by substring of the MIME type: "application/pdf" gives pdf,
        // "image/png" gives png, and "image/jpeg" gives jpg. A null or unrecognised type falls
        // back to jpg.
        String ext = "jpg";
        if (mime != null) {
            if (mime.contains("pdf")) ext = "pdf";
            else if (mime.contains("png")) ext = "png";
            else if (mime.contains("jpeg") || mime.contains("jpg")) ext = "jpg";
        }

        // For example, "buyers/abc123/business_proof" with a PDF becomes
        // "buyers/abc123/business_proof.pdf".
        String uploadPath = storagePathBase + "." + ext;
        StorageReference ref = storage.getReference().child(uploadPath);
        UploadTask uploadTask = ref.putFile(uri);

        // Chain upload -> download url
        return uploadTask.continueWithTask(task -> {
            // Rethrowing fails the chained task with the upload's own error, so the download URL
            // is requested only after a completed upload.
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return ref.getDownloadUrl();
        });
    }
}
