/*
 * Builds a static "coming soon" marketplace screen entirely in code, without a layout file.
 * onCreateView creates a vertical, centered LinearLayout and stacks an emoji, a bold title, an
 * orange badge and a two-line description inside it. Nothing is interactive and no state is kept,
 * so each call returns a fresh view tree.
 */
package com.example.cropanalyzer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MarketFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // setPadding takes pixels, so this margin and the children's padding vary in physical size
        // with screen density, while setTextSize values are in sp.
        layout.setPadding(48, 48, 48, 48);

        TextView emoji = new TextView(requireContext());
        emoji.setText("🏪");
        emoji.setTextSize(64);
        emoji.setGravity(Gravity.CENTER);

        TextView title = new TextView(requireContext());
        title.setText("Marketplace");
        title.setTextSize(24);
        title.setTextColor(Color.parseColor("#1B5E20"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 12);
        title.setTypeface(null, android.graphics.Typeface.BOLD);

        TextView badge = new TextView(requireContext());
        badge.setText("🚀  Coming Soon");
        badge.setTextSize(14);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.parseColor("#FF6F00"));
        badge.setPadding(32, 12, 32, 12);
        badge.setGravity(Gravity.CENTER);

        TextView desc = new TextView(requireContext());
        desc.setText("Buy and sell crops directly with verified buyers.\nMandi prices, real-time demand, and secure payments — all in one place.");
        desc.setTextSize(14);
        desc.setTextColor(Color.parseColor("#555555"));
        desc.setGravity(Gravity.CENTER);
        desc.setPadding(0, 32, 0, 0);
        // Adds 8 pixels between lines and keeps the normal 1x multiplier.
        desc.setLineSpacing(8, 1);

        // Children stack top to bottom in the order they are added.
        layout.addView(emoji);
        layout.addView(title);
        layout.addView(badge);
        layout.addView(desc);
        return layout;
    }
}
