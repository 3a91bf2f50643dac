/*
 * A placeholder screen built entirely in code: a centered vertical column with an emoji, a bold
 * green title, a fixed orange "Coming Soon" badge and a grey description. Callers create it
 * through newInstance, which stores the three texts in the argument bundle so they survive
 * fragment re-creation. onCreateView reads them back, with defaults.
 */
package com.example.cropanalyzer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ComingSoonFragment extends Fragment {

    private static final String ARG_EMOJI = "emoji";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESC  = "desc";

    /**
     * Use this factory rather than the constructor, because onCreateView reads its texts only from
     * the arguments bundle.
     */
    public static ComingSoonFragment newInstance(String emoji, String title, String desc) {
        ComingSoonFragment f = new ComingSoonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMOJI, emoji);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC,  desc);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getString with a default also returns the default for a null value, so
        // newInstance(null, null, null) still shows the rocket, "Coming Soon" and an empty
        // description.
        String emoji = getArguments() != null ? getArguments().getString(ARG_EMOJI, "🚀") : "🚀";
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE, "Coming Soon") : "Coming Soon";
        String desc  = getArguments() != null ? getArguments().getString(ARG_DESC,  "") : "";

        // Build UI programmatically
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Padding values here and on the TextViews are raw pixels, not dp, so their physical size
        // depends on screen density.
        layout.setPadding(48, 48, 48, 48);

        // Emoji
        TextView tvEmoji = new TextView(requireContext());
        tvEmoji.setText(emoji);
        // setTextSize with a bare float uses sp units.
        tvEmoji.setTextSize(64f);
        tvEmoji.setGravity(android.view.Gravity.CENTER);

        // Title
        TextView tvTitle = new TextView(requireContext());
        tvTitle.setText(title);
        tvTitle.setTextSize(24f);
        tvTitle.setTextColor(Color.parseColor("#1B5E20"));
        tvTitle.setGravity(android.view.Gravity.CENTER);
        tvTitle.setPadding(0, 24, 0, 12);
        tvTitle.setTypeface(null, android.graphics.Typeface.BOLD);

        // Badge
        TextView tvBadge = new TextView(requireContext());
        // The badge text is fixed and does not come from the arguments.
        tvBadge.setText("🚀  Coming Soon");
        tvBadge.setTextSize(14f);
        tvBadge.setTextColor(Color.WHITE);
        tvBadge.setBackgroundColor(Color.parseColor("#FF6F00"));
        tvBadge.setPadding(32, 12, 32, 12);
        tvBadge.setGravity(android.view.Gravity.CENTER);

        // Description
        TextView tvDesc = new TextView(requireContext());
        tvDesc.setText(desc);
        tvDesc.setTextSize(14f);
        tvDesc.setTextColor(Color.parseColor("#555555"));
        tvDesc.setGravity(android.view.Gravity.CENTER);
        tvDesc.setPadding(0, 32, 0, 0);
        tvDesc.setLineSpacing(8f, 1f);

        // The order of addView calls sets the top-to-bottom order: emoji, title, badge,
        // description.
        layout.addView(tvEmoji);
        layout.addView(tvTitle);
        layout.addView(tvBadge);
        layout.addView(tvDesc);

        return layout;
    }
}
