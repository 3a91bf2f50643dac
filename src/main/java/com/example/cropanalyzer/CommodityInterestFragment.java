/*
 * The commodity-interest page of buyer setup. It shows eight categories in a two-column grid and
 * copies each selection the adapter reports into the shared BuyerSetupData.interests. After every
 * change it updates the activity's Next button from isStep4Valid.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class CommodityInterestFragment extends Fragment implements BuyerCommodityAdapter.CommodityListener {

    private RecyclerView rvCommodities;
    private BuyerCommodityAdapter adapter;

    private BuyerSetupData data;
    private BuyerSetupActivity parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commodity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires a BuyerSetupActivity host; if there is no activity, setup stops here
        // and data and parent stay null.
        parent = (BuyerSetupActivity) getActivity();
        if (parent == null) return;

        data = parent.getSetupData();

        rvCommodities = view.findViewById(R.id.rvCommodities);
        rvCommodities.setLayoutManager(new GridLayoutManager(getContext(), 2));

        List<String> items = Arrays.asList(
                "Vegetables", "Fruits", "Grains",
                "Pulses", "Oilseeds", "Spices",
                "Cotton", "Others"
        );

        // The adapter receives the live interests list, the same object that onSelectionChanged
        // later clears and refills.
        adapter = new BuyerCommodityAdapter(items, this, data.interests);
        rvCommodities.setAdapter(adapter);

        // Initial state
        parent.setNextEnabled(data.isStep4Valid());
    }

    @Override
    public void onSelectionChanged(List<String> selected) {

        // Replaces rather than appends, so interests always equals the latest full selection; a
        // null selection leaves it empty and Next disabled.
        data.interests.clear();
        if (selected != null) data.interests.addAll(selected);

        // Recalculate validity after selection changes
        parent.setNextEnabled(data.isStep4Valid());
    }
}
