package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.settle;
import static com.example.cropanalyzer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Parts no screen uses yet: the stage and mandi lists and the placeholder tabs still work. */
@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {

    private static View row(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder h = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stageAndMandiRowsBindAndPlaceholderTabsShowTheirText() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(a);

        StageAdapter stages = new StageAdapter(new ArrayList<>(Arrays.asList(
                new StageModel("Tillering", 25, "Irrigate at crown root", false),
                new StageModel("Flowering", 20, "Watch for rust", true))));
        View current = row((RecyclerView.Adapter) stages, parent, 1);
        assertEquals("Duration: 20 days", text(current, R.id.tvDuration));
        assertEquals("Care Tip: Watch for rust", text(current, R.id.tvCareTip));
        assertEquals(18f * a.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) current.findViewById(R.id.tvStageName)).getTextSize(), 0.01f);

        MandiAdapter mandi = new MandiAdapter(new ArrayList<>(Arrays.asList(
                new MandiModel("Onion", "Nashik", "₹1200-1500", "quintal"))));
        assertEquals("₹1200-1500 (quintal)", text(row((RecyclerView.Adapter) mandi, parent, 0), R.id.tvPrice));

        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                ComingSoonFragment.newInstance("🛒", "Place Order", "Sell your produce")).commitNow();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MarketFragment()).commitNow();
        settle();
        assertTrue(viewTexts(a.getSupportFragmentManager().getFragments().get(0).requireView()).contains("Place Order"));
        assertTrue(viewTexts(a.getSupportFragmentManager().getFragments().get(1).requireView()).contains("Marketplace"));
    }

    private static String viewTexts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                b.append(viewTexts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
