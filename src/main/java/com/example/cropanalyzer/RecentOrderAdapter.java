/*
 * Fills item_recent_order rows from a list of RecentOrderModel that the adapter holds by
 * reference, so the caller changes that list and notifies the adapter. Each bind sets every text
 * field, using a fallback when a value is empty. Quantity is trimmed to a whole number when it has
 * no fraction, and amount is shown as rupee currency. Time prints as a short date-time, and the
 * picture is loaded with Glide or set to a placeholder. The status text also chooses the badge
 * background.
 */
package com.example.cropanalyzer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RecentOrderAdapter extends RecyclerView.Adapter<RecentOrderAdapter.ViewHolder> {

    private final ArrayList<RecentOrderModel> orderList;
    /**
     * Both formatters are built once per adapter and reused on every bind; currency uses the India
     * English locale, while dates use the device locale.
     */
    private final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    public RecentOrderAdapter(ArrayList<RecentOrderModel> orderList) {
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentOrderModel m = orderList.get(position);

        // Every view is set on every bind, even to "", because a recycled row would otherwise keep
        // the previous order's text.
        holder.tvOrderId.setText(!TextUtils.isEmpty(m.getOrderId()) ? m.getOrderId() : "—");
        holder.tvProduce.setText(!TextUtils.isEmpty(m.getCropName()) ? m.getCropName() : "Unknown");
        holder.tvVariety.setText(!TextUtils.isEmpty(m.getVariety()) ? m.getVariety() : "");

        double qty = m.getQuantity();
        String qtyStr;
        // Whole quantities drop the decimals: 5.0 gives "5", 2.5 gives "2.50", and with unit "kg"
        // these become "5 kg" and "2.50 kg".
        if (qty == (long) qty) {
            qtyStr = String.valueOf((long) qty);
        } else {
            // Uses the device locale, so the decimal separator may be a comma.
            qtyStr = String.format(Locale.getDefault(), "%.2f", qty);
        }
        if (!TextUtils.isEmpty(m.getUnit())) {
            qtyStr += " " + m.getUnit();
        }
        holder.tvQtyUnit.setText(qtyStr);

        holder.tvAmount.setText(currencyFormat.format(m.getAmount()));
        String status = !TextUtils.isEmpty(m.getStatus()) ? m.getStatus() : "Pending";
        holder.tvStatus.setText(status);
        holder.tvAddress.setText(!TextUtils.isEmpty(m.getAddress()) ? m.getAddress() : "");
        holder.tvContact.setText(!TextUtils.isEmpty(m.getContactNumber()) ? m.getContactNumber() : "");

        // A timestamp of zero or below is treated as absent and clears the field.
        if (m.getTimestamp() > 0) {
            holder.tvTimestamp.setText(dateFormat.format(new Date(m.getTimestamp())));
        } else {
            holder.tvTimestamp.setText("");
        }

        // Best-effort image load. A Glide load still running for this recycled row is cancelled
        // first, so it cannot replace the picture set below.
        Glide.with(holder.ivThumb).clear(holder.ivThumb);
        try {
            String url = m.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                // Only these prefixes go to Glide; any other non-empty string shows the
                // placeholder directly.
                if (url.startsWith("http") || url.startsWith("content://") || url.startsWith("file://")) {
                    // Glide fetches web links too, which setImageURI cannot.
                    Glide.with(holder.ivThumb).load(url)
                            .placeholder(R.drawable.image).error(R.drawable.image).into(holder.ivThumb);
                } else {
                    holder.ivThumb.setImageResource(R.drawable.image);
                }
            } else {
                holder.ivThumb.setImageResource(R.drawable.image);
            }
        } catch (Exception e) {
            holder.ivThumb.setImageResource(R.drawable.image);
        }

        // Status background
        String s = status.toLowerCase();
        switch (s) {
            case "completed":
            case "delivered":
                holder.tvStatus.setBackgroundResource(R.drawable.status_completed);
                break;
            case "rejected":
            case "cancelled":
            case "canceled":
                holder.tvStatus.setBackgroundResource(R.drawable.status_rejected);
                break;
            default:
                holder.tvStatus.setBackgroundResource(R.drawable.status_pending);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId, tvProduce, tvVariety, tvAmount, tvStatus, tvAddress, tvContact, tvTimestamp, tvQtyUnit;
        ImageView ivThumb;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvProduce = itemView.findViewById(R.id.tvProduce);
            tvVariety = itemView.findViewById(R.id.tvVariety);
            tvQtyUnit = itemView.findViewById(R.id.tvQtyUnit);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvContact = itemView.findViewById(R.id.tvContact);
            tvTimestamp = itemView.findViewById(R.id.tvTimestamp);
            ivThumb = itemView.findViewById(R.id.ivThumb);
        }
    }
}
