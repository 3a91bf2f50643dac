/*
 * Shows seven fixed commodity names as checkable chips and reports which are checked on request.
 * No selection state is kept separately; getSelectedCommodities reads the checked flags straight
 * from the chip views.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class CommoditiesFragment extends Fragment {

    private ChipGroup chipGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_farmercommodities, container, false);
        chipGroup = v.findViewById(R.id.chipGroupCommodities);

        // Static commodity choices
        List<String> defaultComms = new ArrayList<>();
        defaultComms.add("Wheat");
        defaultComms.add("Rice");
        defaultComms.add("Maize");
        defaultComms.add("Sugarcane");
        defaultComms.add("Cotton");
        defaultComms.add("Vegetables");
        defaultComms.add("Fruits");

        for (String c : defaultComms) {
            // Inflated with a null parent, so root layout attributes in widget_chip are ignored
            // and the ChipGroup supplies layout params when the chip is added.
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.widget_chip, null);
            chip.setText(c);
            chip.setCheckable(true);
            chipGroup.addView(chip);
        }
        return v;
    }

    /**
     * Returns names in chip order, not click order: checking Cotton and then Wheat yields [Wheat,
     * Cotton]. Callable only after onCreateView, since chipGroup is null before that.
     */
    public List<String> getSelectedCommodities() {
        List<String> sel = new ArrayList<>();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View child = chipGroup.getChildAt(i);
            if (child instanceof Chip) {
                Chip ch = (Chip) child;
                if (ch.isChecked()) sel.add(ch.getText().toString());
            }
        }
        return sel;
    }
}
