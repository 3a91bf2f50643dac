/*
 * Shows a list of MandiModel rows in a RecyclerView, inflating item_mandi_rate for each and
 * filling a commodity line and a price line. The adapter keeps the list it was given rather than a
 * copy, so getItemCount and onBindViewHolder read its current contents; district is not displayed.
 */
package com.example.cropanalyzer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MandiAdapter extends RecyclerView.Adapter<MandiAdapter.MandiViewHolder> {

    private ArrayList<MandiModel> mandiList;

    public MandiAdapter(ArrayList<MandiModel> mandiList) {
        this.mandiList = mandiList;
    }

    @NonNull
    @Override
    public MandiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mandi_rate, parent, false);
        return new MandiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MandiViewHolder holder, int position) {
        MandiModel data = mandiList.get(position);
        holder.tvCommodity.setText(data.getCommodity());
        // Example: priceRange "2000-2200" with unit "quintal" shows as "2000-2200 (quintal)".
        holder.tvPrice.setText(data.getPriceRange() + " (" + data.getUnit() + ")");
    }

    @Override
    public int getItemCount() {
        return mandiList.size();
    }

    static class MandiViewHolder extends RecyclerView.ViewHolder {
        TextView tvCommodity, tvPrice;

        public MandiViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCommodity = itemView.findViewById(R.id.tvCommodity);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
