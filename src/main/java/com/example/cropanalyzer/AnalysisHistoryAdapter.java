/*
 * Binds a list of past crop analyses into a RecyclerView. Each row shows the crop name, the result
 * text, a formatted date, a healthy or needs-attention label taken from the result and an image,
 * falling back to a bundled drawable. Taps and long presses are passed to the caller through
 * OnItemClickListener as open and delete requests.
 */
package com.example.cropanalyzer;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AnalysisHistoryAdapter extends RecyclerView.Adapter<AnalysisHistoryAdapter.ViewHolder> {

    /**
     * The caller's list itself is kept, not a copy; changes made by the caller show up here once
     * the caller notifies the adapter.
     */
    private final ArrayList<AnalysisHistoryModel> list;
    private final OnItemClickListener listener;
    /**
     * The format is built once per adapter from the default locale at construction time.
     */
    private final DateFormat dateFormat =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    public AnalysisHistoryAdapter(ArrayList<AnalysisHistoryModel> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_analysis_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int position) {

        AnalysisHistoryModel m = list.get(position);

        h.tvCropName.setText(m.getCropName());
        h.tvResult.setText(m.getResult());
        // The timestamp is read as milliseconds since the epoch, as new Date(long) expects.
        h.tvDate.setText(dateFormat.format(new Date(m.getTimestamp())));
        // A result naming "healthy" (e.g. "Tomato__healthy") is a healthy leaf; any other needs a look.
        boolean healthy = m.getResult() != null && m.getResult().toLowerCase().contains("healthy");
        h.tvHealthStatus.setText(healthy ? "✅ Healthy" : "⚠️ Needs attention");

        // Show the saved image, or the default one
        try {
            // An empty or null URL, or any exception while loading the URI, ends with the bundled
            // image.
            if (!TextUtils.isEmpty(m.getImageUrl())) {
                // If an image URI is saved
                h.ivAnalysisImage.setImageURI(Uri.parse(m.getImageUrl()));
            } else {
                // Default image if no image saved
                h.ivAnalysisImage.setImageResource(R.drawable.image);
            }
        } catch (Exception e) {
            // If any issue → show fallback image
            h.ivAnalysisImage.setImageResource(R.drawable.image);
        }

        // The listener is given the model, not the position, so it stays correct if rows move.
        h.itemView.setOnClickListener(v -> listener.onClick(m));
        // Returning true consumes the long press, so a normal click is not also fired.
        h.itemView.setOnLongClickListener(v -> {
            listener.onDelete(m);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Implemented by the screen that owns the list; onDelete is how a long press asks for removal.
     */
    public interface OnItemClickListener {
        void onClick(AnalysisHistoryModel m);
        void onDelete(AnalysisHistoryModel m);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAnalysisImage;
        TextView tvCropName, tvResult, tvDate, tvHealthStatus;

        ViewHolder(View v) {
            super(v);
            ivAnalysisImage = v.findViewById(R.id.ivAnalysisImage);
            tvCropName = v.findViewById(R.id.tvCropName);
            tvResult = v.findViewById(R.id.tvResult);
            tvDate = v.findViewById(R.id.tvDate);
            tvHealthStatus = v.findViewById(R.id.tvHealthStatus);
        }
    }
}
