/*
 * Plain mutable holder for every wizard field, shared by reference between the setup activity and
 * its step fragments. It has one validity check per step, which the activity uses both to enable
 * Next and to gate the final save.
 */
package com.example.cropanalyzer;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class BuyerSetupData {
    // step1 personal
    public String fullName;
    public String phone;
    public String email;

    // step2 business
    public String companyName;
    public String buyerType;
    public String gstNumber;
    public Uri businessProofUri; // local picked uri (image or pdf)

    // step3 address
    public String state;
    public String district;
    public String city;
    public String pincode;
    public String fullAddress;
    public Uri addressProofUri;

    // step4 interests
    public List<String> interests = new ArrayList<>();

    // already uploaded proof documents
    public String businessProofRemoteUrl;
    public String addressProofRemoteUrl;



    // convenience validation
    public boolean isStep1Valid() {
        // Needs a non-blank name and a phone of exactly ten digits: "9876543210" passes, while
        // "98765 43210" or a number with a "+" prefix fails. Email is not checked.
        return fullName != null && !fullName.trim().isEmpty() && phone != null && phone.matches("\\d{10}");
    }
    public boolean isStep2Valid() {
        // Either a newly picked proof file or a non-empty remote URL satisfies the proof
        // requirement; gstNumber is not checked.
        return companyName != null && !companyName.trim().isEmpty() &&
                buyerType != null && !buyerType.trim().isEmpty() &&
                (businessProofUri != null || (businessProofRemoteUrl != null && !businessProofRemoteUrl.isEmpty()));
    }
    public boolean isStep3Valid() {
        // pincode must be exactly six digits, such as "411001"; the other text fields only need
        // non-blank content.
        return state != null && !state.trim().isEmpty() &&
                district != null && !district.trim().isEmpty() &&
                city != null && !city.trim().isEmpty() &&
                fullAddress != null && !fullAddress.trim().isEmpty() &&
                pincode != null && pincode.matches("\\d{6}") &&
                (addressProofUri != null || (addressProofRemoteUrl != null && !addressProofRemoteUrl.isEmpty()));
    }
    public boolean isStep4Valid() {
        return interests != null && interests.size() > 0;
    }
}
