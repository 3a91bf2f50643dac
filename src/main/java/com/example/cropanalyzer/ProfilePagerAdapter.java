/*
 * Adapts a list of fragments supplied by the caller to ViewPager2, with one page per entry in list
 * order.
 */
package com.example.cropanalyzer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Serves the profile wizard pages in the order they were given.
 */
public class ProfilePagerAdapter extends FragmentStateAdapter {

    /**
     * Holds the caller's list itself, since it is not copied here.
     */
    private final List<Fragment> pages;

    public ProfilePagerAdapter(@NonNull FragmentActivity activity, List<Fragment> pages) {
        super(activity);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, and a position outside the list throws
        // IndexOutOfBoundsException.
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
