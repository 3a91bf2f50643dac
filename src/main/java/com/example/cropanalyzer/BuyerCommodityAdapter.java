/*
 * Shows commodity names as checkable cards and tracks which names the user has ticked. The
 * selection is held by name in a set seeded from the preselected list and toggled on each tap.
 * After every toggle the whole selection goes to the listener as a new list; getSelectedItems
 * returns the same kind of copy.
 */
package com.example.cropanalyzer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BuyerCommodityAdapter extends RecyclerView.Adapter<BuyerCommodityAdapter.VH> {

    public interface CommodityListener {
        void onSelectionChanged(List<String> selectedItems);
    }

    private final List<String> items;
    /**
     * Keyed by name, so two equal names in the list share one checked state. Preselected names
     * that are not in items still count as selected and are reported.
     */
    private final Set<String> selected = new HashSet<>();
    private final CommodityListener listener;

    public BuyerCommodityAdapter(List<String> items, CommodityListener listener, List<String> preselected) {
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
        if (preselected != null) selected.addAll(preselected);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        String name = items.get(position);
        holder.tvName.setText(name);

        boolean isChecked = selected.contains(name);
        // Set on every bind because a recycled holder still shows the previous row's check.
        holder.card.setChecked(isChecked);

        // Replaced on every bind and capturing this row's name, so a recycled holder toggles the
        // item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (selected.contains(name)) {
                selected.remove(name);
                holder.card.setChecked(false);
            } else {
                selected.add(name);
                holder.card.setChecked(true);
            }

            if (listener != null) {
                // Built from a HashSet, so the order of this list does not follow the display
                // order.
                listener.onSelectionChanged(new ArrayList<>(selected));
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<String> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    static class VH extends RecyclerView.ViewHolder {
        MaterialCardView card;
        TextView tvName;

        VH(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card_root);
            tvName = itemView.findViewById(R.id.tvCommodityName);
        }


    }
}
