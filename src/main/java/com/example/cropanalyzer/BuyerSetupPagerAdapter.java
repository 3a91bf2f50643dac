/*
 * Builds a new fragment for each of the four wizard pages from its position, and any position past
 * 2 gives the interests page.
 */
package com.example.cropanalyzer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The four buyer setup pages, in the order of BuyerSetupActivity's steps: personal, business,
 * address, interests.
 */
public class BuyerSetupPagerAdapter extends FragmentStateAdapter {

    public BuyerSetupPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // getItemCount limits positions to 0 to 3, and default covers 3, so the count and these
        // cases must change together.
        switch (position) {
            case 0: return new PersonalInfoFragment();
            case 1: return new BusinessInfoFragment();
            case 2: return new AddressInfoFragment();
            default: return new CommodityInterestFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must equal the number of pages createFragment tells apart.
        return 4;
    }
}
