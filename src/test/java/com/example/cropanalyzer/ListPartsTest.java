/*
 * Binds rows of the stage, mandi, order and recent-order adapters in a bare Robolectric activity
 * and reads back their text, text size and thumbnail. It then attaches two tab fragments and
 * searches their text. Rows are built by calling createViewHolder and bindViewHolder directly,
 * with no RecyclerView, so each check sees a known sequence of binds.
 */
package com.example.cropanalyzer;

import static com.example.cropanalyzer.AppTestSupport.settle;
import static com.example.cropanalyzer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Order rows, and parts no screen uses yet: the stage and mandi lists and the placeholder tabs. */
@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {

    /**
     * A new holder is made on each call, so nothing from an earlier bind can reach the returned
     * row.
     */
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
        // Position 1 is Flowering, the only entry built with the true flag. Its name is expected
        // at 18 sp, which is 18 px when scaledDensity is 1.0.
        View current = row((RecyclerView.Adapter) stages, parent, 1);
        assertEquals("Duration: 20 days", text(current, R.id.tvDuration));
        assertEquals("Care Tip: Watch for rust", text(current, R.id.tvCareTip));
        assertEquals(18f * a.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) current.findViewById(R.id.tvStageName)).getTextSize(), 0.01f);

        MandiAdapter mandi = new MandiAdapter(new ArrayList<>(Arrays.asList(
                new MandiModel("Onion", "Nashik", "₹1200-1500", "quintal"))));
        assertEquals("₹1200-1500 (quintal)", text(row((RecyclerView.Adapter) mandi, parent, 0), R.id.tvPrice));

        // commitNow attaches each fragment before the checks run. getFragments() is read by index,
        // which relies on the order the two were added.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                ComingSoonFragment.newInstance("🛒", "Place Order", "Sell your produce")).commitNow();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MarketFragment()).commitNow();
        settle();
        assertTrue(viewTexts(a.getSupportFragmentManager().getFragments().get(0).requireView()).contains("Place Order"));
        assertTrue(viewTexts(a.getSupportFragmentManager().getFragments().get(1).requireView()).contains("Marketplace"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderRowsForgetTheRecycledOrderAndShowWebPictures() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(a);
        // The o1 picture is drawn in this opaque green, so seeing this colour after the second
        // bind would mean o1's picture stayed on the recycled row.
        int green = 0xFF22CC22;
        RecyclerView.Adapter<RecyclerView.ViewHolder> orders = (RecyclerView.Adapter) new OrdersAdapter(Arrays.asList(
                new OrderModel("o1", "Onion", "Red", 40, "kg", 1000, "PENDING", "Nashik", "98765",
                        AppTestSupport.imageUri("o1.png", green).toString(), 1_700_000_000_000L),
                new OrderModel("o2", "Rice", "", 10, "kg", 500, "PENDING", "Pune", "98766", "", 0)), false, null);
        // One holder is bound to o1 and then rebound to o2, as recycling does. Because o2 has no
        // picture URL and a timestamp of 0, the timestamp must come out empty and the thumbnail
        // must no longer be green.
        RecyclerView.ViewHolder h = orders.createViewHolder(parent, 0);
        orders.bindViewHolder(h, 0);
        settle();
        orders.bindViewHolder(h, 1);
        settle();
        assertEquals("", text(h.itemView, R.id.tvTimestamp));
        assertNotEquals(green, pixel(h.itemView));

        RecentOrderAdapter recent = new RecentOrderAdapter(new ArrayList<>(Arrays.asList(new RecentOrderModel("o3", "Wheat",
                "", 5, "kg", 100, "Pending", "", "", "http://127.0.0.1:18080/pictures/o3.jpg", 0))));
        // Only a non-null drawable is required right after binding, so a placeholder shown while
        // the web picture loads also passes.
        View web = row((RecyclerView.Adapter) recent, parent, 0);
        assertNotNull(((ImageView) web.findViewById(R.id.ivThumb)).getDrawable());
    }

    /**
     * The cast assumes a BitmapDrawable, so a null or other drawable makes the test throw rather
     * than fail the assertion.
     */
    private static int pixel(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ivThumb)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    /**
     * Walks the views depth first and writes one line per TextView or subclass, so the text reads
     * in layout order. Views that are neither TextView nor ViewGroup add nothing.
     */
    private static String viewTexts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                b.append(viewTexts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
