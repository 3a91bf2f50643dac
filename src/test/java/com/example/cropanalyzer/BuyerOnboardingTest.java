/*
 * Drives the buyer setup wizard end to end under Robolectric. The test fills each page through the
 * helpers and checks that the Next button stays disabled until that page is valid. A page's view
 * is found through the fragment manager, so a page must be scrolled to and settled before it is
 * looked up. Proof files are supplied by answering the document picker's intent. After Finish, the
 * saved buyers document is read back from Firestore and the stored proof bytes are compared with
 * the ones picked. A second test checks the reverse redirect: a signed-in buyer with no profile is
 * sent from the buyer home to the wizard.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Buyer onboarding (job 17): the four-page wizard against the Auth, Firestore and Storage replacements. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOnboardingTest {

    /**
     * Id of the account made in setUp; the buyers document and the proof folders are keyed by it.
     */
    private String uid;

    @Before
    public void setUp() {
        // This call's task is not awaited: the next line needs the new user to be current as soon
        // as the call returns.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@example.com", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    // ── Helpers ──
    /** Runs posted work and lets layout and page scrolls finish. */
    /** The view of the wizard page at {@code position} (ViewPager2 tags its fragments "f" + position). */
    private static View page(BuyerSetupActivity a, int position) {
        // findFragmentByTag gives null for a page not yet created, and requireView throws without
        // a view, so callers settle after each page change.
        return a.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /**
     * setText fires the field's text watchers as typing would, so validity and the Next button
     * update at once.
     */
    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Opens the dropdown and picks the entry at {@code position}, as a tap on it does. */
    private static void choose(View page, int id, int position) {
        AutoCompleteTextView field = page.findViewById(id);
        field.showDropDown();
        // The popup that showDropDown opened is taken from Robolectric's record of the latest
        // ListPopupWindow.
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        list.getListView().setSelection(position);   // scrolled into view, as the finger does
        // Settling lays out the list so that the row at this position exists before it is clicked.
        settle();
        // performItemClick returns true only when an item-click listener handled the tap.
        assertTrue(list.performItemClick(position));
    }

    /** Taps the upload button and answers the document picker with {@code uri}. */
    private static void pickFile(BuyerSetupActivity a, View page, int buttonId, Uri uri) {
        // Robolectric records a for-result start in both its started list and its for-result list.
        // The first call pops the plain record to check its action; the second takes the request
        // to answer.
        page.findViewById(buttonId).performClick();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(a).getNextStartedActivity().getAction());
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // Answering against the original intent routes the result to that request, with the chosen
        // content URI as its data.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    /**
     * Reads the path of the saved download URL as a local file, so that the bytes actually written
     * can be compared with the bytes picked.
     */
    private static byte[] stored(Object downloadUrl) throws Exception {
        return Files.readAllBytes(new File(Uri.parse((String) downloadUrl).getPath()).toPath());
    }

    // ── Tests ──
    @Test
    public void wizardRefusesInvalidPagesThenUploadsProofsAndSavesTheBuyer() throws Exception {
        BuyerSetupActivity a = Robolectric.buildActivity(BuyerSetupActivity.class).setup().get();
        Button next = a.findViewById(R.id.btnNext);
        // Lets the pager create page 0 so that page(a, 0) finds its fragment.
        settle();

        View personal = page(a, 0);
        type(personal, R.id.etFullName, "Asha Patil");
        type(personal, R.id.etPhone, "987654321");
        // The phone needs ten digits; nine keeps Next disabled even with a name already set.
        assertFalse("9-digit phone", next.isEnabled());
        type(personal, R.id.etPhone, "9876543210");
        type(personal, R.id.etEmail, "asha@example.com");
        assertTrue(next.isEnabled());
        next.performClick();
        // Lets the page scroll finish so that page 1's fragment exists.
        settle();

        View business = page(a, 1);
        assertEquals("Step 2 of 4", ((TextView) a.findViewById(R.id.tvStepLabel)).getText().toString());
        type(business, R.id.etCompanyName, "Asha Foods");
        // Position 0 of the buyer type list; the assertion below pins which entry that is.
        choose(business, R.id.actvBuyerType, 0);
        assertEquals("Wholesaler", ((TextView) business.findViewById(R.id.actvBuyerType)).getText().toString());
        // Company and type are not enough: this page also needs a business proof file.
        assertFalse("no business proof", next.isEnabled());
        byte[] gstBytes = "%PDF-1.4 gst".getBytes(StandardCharsets.UTF_8);
        pickFile(a, business, R.id.btnUploadBusiness, AppTestSupport.contentUri("gst.pdf", gstBytes));
        // The picked file's display name, which comes from the content URI, is shown under the
        // button.
        assertEquals("gst.pdf", ((TextView) business.findViewById(R.id.tvBusinessFileName)).getText().toString());
        assertTrue(next.isEnabled());
        next.performClick();
        settle();

        View address = page(a, 2);
        // Position 13 of the state list; the stored address.state checked at the end pins which
        // state that is.
        choose(address, R.id.actvState, 13);
        type(address, R.id.etDistrict, "Nashik");
        type(address, R.id.etCity, "Nashik Road");
        type(address, R.id.etFullAddress, "12 Market Yard");
        byte[] billBytes = "electricity bill".getBytes(StandardCharsets.UTF_8);
        // The proof is picked before the pincode, so a short pincode is the only fault left on the
        // page.
        pickFile(a, address, R.id.btnUploadAddress, AppTestSupport.contentUri("bill.png", billBytes));
        type(address, R.id.etPincode, "42210");
        assertFalse("5-digit pincode", next.isEnabled());
        type(address, R.id.etPincode, "422101");
        assertTrue(next.isEnabled());
        next.performClick();
        settle();

        View interests = page(a, 3);
        // On the last page Next reads Finish and stays disabled until at least one commodity is
        // ticked.
        assertEquals("Finish", next.getText().toString());
        assertFalse("no interest chosen", next.isEnabled());
        RecyclerView rv = interests.findViewById(R.id.rvCommodities);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();   // Fruits
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();   // Grains
        assertTrue(next.isEnabled());
        // The save is asynchronous, so the test waits for the next activity instead of settling
        // once.
        next.performClick();

        // peek leaves the intent in place, so getNextStartedActivity below can take it and check
        // it.
        AppTestSupport.waitFor("the buyer profile to be saved", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyerMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A one-element array, because the listener lambda can only write through an effectively
        // final holder.
        DocumentSnapshot[] doc = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection("buyers").document(uid).get()
                .addOnSuccessListener(d -> doc[0] = d);
        AppTestSupport.waitFor("the buyers document", () -> doc[0] != null);
        // Dotted names read fields nested in the personal, business and address maps.
        assertTrue(doc[0].getBoolean("profileSetupCompleted"));
        assertEquals("Asha Patil", doc[0].getString("personal.name"));
        assertEquals("9876543210", doc[0].getString("personal.phone"));
        assertEquals("asha@example.com", doc[0].getString("personal.email"));
        assertEquals("Asha Foods", doc[0].getString("business.companyName"));
        assertEquals("Wholesaler", doc[0].getString("business.buyerType"));
        assertEquals("Maharashtra", doc[0].getString("address.state"));
        assertEquals("422101", doc[0].getString("address.pincode"));
        assertEquals("12 Market Yard", doc[0].getString("address.fullAddress"));
        @SuppressWarnings("unchecked")
        List<String> chosen = new ArrayList<>((List<String>) doc[0].get("interests"));
        Collections.sort(chosen);
        assertEquals(Arrays.asList("Fruits", "Grains"), chosen);
        // Both proofs are in the Storage replacement, under the buyer's folder, behind the stored URLs.
        assertTrue(doc[0].getString("business.businessProofUrl").contains("buyers/" + uid + "/business_proof"));
        // Comparing the bytes proves the exact picked content was stored, not just that a URL was
        // written.
        assertArrayEquals(gstBytes, stored(doc[0].get("business.businessProofUrl")));
        assertArrayEquals(billBytes, stored(doc[0].get("address.addressProofUrl")));
    }

    @Test
    public void buyerWithoutProfileIsSentToTheWizard() {
        // setUp made an account but no buyers document, so the home finds no completed profile.
        BuyerMainActivity a = Robolectric.buildActivity(BuyerMainActivity.class).setup().get();
        settle();
        Intent started = shadowOf(a).getNextStartedActivity();
        // The home sends the buyer to the wizard and then finishes itself.
        assertEquals(BuyerSetupActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
