/*
 * Shows a list of tracked crops as cards in a RecyclerView and sends card taps and delete taps to
 * one listener. setTracks copies the caller's list into an internal list and redraws everything.
 * onBindViewHolder turns each CropTrackModel into display text: it localizes the crop name,
 * translates the growth stage, colors a risk badge, and tidies a raw disease key before
 * translating it. The ViewHolder looks up the card's views once per inflated layout so binding
 * does not search the view tree again.
 */
package com.example.cropanalyzer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CropTrackAdapter extends RecyclerView.Adapter<CropTrackAdapter.ViewHolder> {

    /**
     * The adapter owns this list, so later changes to the list passed to setTracks do not affect
     * what is shown.
     */
    private final List<CropTrackModel> tracks = new ArrayList<>();
    /**
     * May be null; each click handler checks it before calling.
     */
    private OnTrackClickListener listener;

    public interface OnTrackClickListener {
        void onTrackClick(CropTrackModel track);
        void onTrackDelete(CropTrackModel track);
    }

    public CropTrackAdapter(OnTrackClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row; the argument must not be null, because addAll
     * on null throws.
     */
    public void setTracks(List<CropTrackModel> newTracks) {
        tracks.clear();
        tracks.addAll(newTracks);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crop_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int pos) {
        CropTrackModel t = tracks.get(pos);
        Context ctx = h.itemView.getContext();

        // Basic info
        h.tvEmoji.setText(t.getCropEmoji());
        // The name is localized with the context of the row's own view, so it follows the language
        // currently saved in settings.
        h.tvCropName.setText(CropNameHelper.getLocalizedName(ctx, t.getCropName()));
        h.tvFieldName.setText(t.getFieldName());

        // Stage translated
        String stage = t.getCurrentGrowthStage();
        // A missing or empty stage shows a dash instead of going to translation.
        h.tvGrowthStage.setText(stage != null && !stage.isEmpty()
                ? TranslationHelper.translateStageName(ctx, stage) : "—");

        // Days since planting
        h.tvDays.setText(t.getDaysSincePlanting() + " days");
        h.tvTotalScans.setText(String.valueOf(t.getTotalScans()));

        // Risk badge
        if (t.getLastRiskLevel() != null) {
            h.tvRiskBadge.setVisibility(View.VISIBLE);
            h.tvRiskBadge.setText(t.getLastRiskLevel().toUpperCase());
            h.tvRiskBadge.setBackgroundColor(t.getRiskColor());
        } else {
            h.tvRiskBadge.setVisibility(View.GONE);
        }

        // Last scan disease — clean up raw model key and translate
        String rawDisease = t.getLastScanDisease();
        // A literal "null" string is treated like a missing value, so a stored text "null" never
        // shows as a disease.
        if (rawDisease != null && !rawDisease.isEmpty()
                && !rawDisease.equalsIgnoreCase("null")) {
            // Strip crop prefix if format is "Rice__brown_spot"
            String cleanDisease = rawDisease;
            // Only the text after the first "__" is kept, so that example becomes "brown_spot" and
            // then "brown spot" once underscores turn into spaces.
            if (cleanDisease.contains("__")) {
                cleanDisease = cleanDisease.substring(
                        cleanDisease.indexOf("__") + 2);
            }
            cleanDisease = cleanDisease.replace("_", " ").trim();
            h.tvLastDisease.setVisibility(View.VISIBLE);
            h.tvLastDisease.setText("⚠️ Last: " +
                    TranslationHelper.translateDiseaseName(ctx, cleanDisease));
        } else {
            h.tvLastDisease.setVisibility(View.GONE);
        }

        // Click listeners
        h.card.setOnClickListener(v -> {
            if (listener != null) listener.onTrackClick(t);
        });

        // The delete button is optional in the layout; when it is absent, delete taps are simply
        // not wired.
        View deleteBtn = h.itemView.findViewById(R.id.btnDeleteTrack);
        if (deleteBtn != null) {
            deleteBtn.setOnClickListener(v -> {
                if (listener != null) listener.onTrackDelete(t);
            });
        }
    }

    @Override
    public int getItemCount() { return tracks.size(); }

    /**
     * Holds the card's views so binding does not search for them on each scroll.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView tvEmoji, tvCropName, tvFieldName, tvGrowthStage,
                tvDays, tvTotalScans, tvRiskBadge, tvLastDisease;

        ViewHolder(View v) {
            super(v);
            card           = v.findViewById(R.id.cropCard);
            tvEmoji        = v.findViewById(R.id.tvCropEmoji);
            tvCropName     = v.findViewById(R.id.tvCropName);
            tvFieldName    = v.findViewById(R.id.tvFieldName);
            tvGrowthStage  = v.findViewById(R.id.tvGrowthStage);
            tvDays         = v.findViewById(R.id.tvDays);
            tvTotalScans   = v.findViewById(R.id.tvTotalScans);
            tvRiskBadge    = v.findViewById(R.id.tvRiskBadge);
            tvLastDisease  = v.findViewById(R.id.tvLastDisease);
        }
    }
}
