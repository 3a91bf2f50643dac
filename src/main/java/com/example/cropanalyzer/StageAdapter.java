/*
 * Fills item_stage rows from a list of StageModel that the adapter holds by reference. Each row
 * shows the stage name, the duration in days and a care tip. The stage marked current gets a
 * highlight background, different colours and a larger name.
 */
package com.example.cropanalyzer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StageAdapter extends RecyclerView.Adapter<StageAdapter.StageViewHolder> {

    private final ArrayList<StageModel> stageList;

    public StageAdapter(ArrayList<StageModel> stageList) {
        this.stageList = stageList;
    }

    @NonNull
    @Override
    public StageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stage, parent, false);
        return new StageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StageViewHolder holder, int position) {
        StageModel stage = stageList.get(position);

        holder.tvStageName.setText(stage.getStageName());
        // The duration value is joined as is, so "Duration: 7 days" needs getDuration() to give 7.
        holder.tvDuration.setText("Duration: " + stage.getDuration() + " days");
        holder.tvCareTip.setText("Care Tip: " + stage.getCareTip());

        // Highlight current stage
        if (stage.isCurrent()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#D1F2EB")); // greenish highlight
            holder.tvStageName.setTextColor(Color.parseColor("#1E8449"));
            // The single-argument setTextSize takes scaled pixels (sp), so 18 and 16 follow the
            // user's font-size setting.
            holder.tvStageName.setTextSize(18);
            holder.tvCareTip.setTextColor(Color.parseColor("#117A65"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvStageName.setTextColor(Color.parseColor("#000000"));
            holder.tvStageName.setTextSize(16);
            holder.tvCareTip.setTextColor(Color.parseColor("#555555"));
        }
    }

    @Override
    public int getItemCount() {
        return stageList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so each bind reuses them.
     */
    static class StageViewHolder extends RecyclerView.ViewHolder {
        TextView tvStageName, tvDuration, tvCareTip;

        public StageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStageName = itemView.findViewById(R.id.tvStageName);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvCareTip = itemView.findViewById(R.id.tvCareTip);
        }
    }
}
