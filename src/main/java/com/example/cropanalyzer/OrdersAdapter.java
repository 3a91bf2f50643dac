/*
 * Binds a caller-owned list of OrderModel rows into order cards and reports taps through an
 * optional listener. The list is held by reference, not copied, so whoever changes it must also
 * notify the adapter. Each bind resets every view property it touches, including text, alpha,
 * click listener and image, because RecyclerView reuses row views across orders. isFarmer affects
 * only the dimming of farmer-pending rows.
 */
package com.example.cropanalyzer;

import android.text.TextUtils;
import android.util.Log;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderVH> {

    public interface OnOrderClickListener {
        void onOrderClick(OrderModel order);
    }

    private final List<OrderModel> orders;
    private final boolean isFarmer;
    private final OnOrderClickListener listener;

    /**
     * Fixed to Indian English rather than the device locale, so amounts format as rupees whatever
     * the phone's settings; built once and reused for every bind.
     */
    private final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
    /**
     * Short date and short time in the device's default locale, shared across binds.
     */
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    public OrdersAdapter(List<OrderModel> orders, boolean isFarmer, OnOrderClickListener listener) {
        this.orders = orders;
        this.isFarmer = isFarmer;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrdersAdapter.OrderVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_order, parent, false);
        // Makes the whole row take taps and focus, because the click listener is set on itemView
        // itself.
        v.setClickable(true);
        v.setFocusable(true);
        return new OrderVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersAdapter.OrderVH holder, int position) {
        OrderModel m = orders.get(position);

        holder.tvOrderId.setText(m.getOrderId());
        holder.tvProduce.setText(m.getProduce());
        holder.tvVariety.setText(m.getVariety());
        // A null unit leaves a trailing space, e.g. quantity 5 with no unit shows "5 ".
        holder.tvQtyUnit.setText(m.getQuantity() + " " + (m.getUnit() != null ? m.getUnit() : ""));
        holder.tvAmount.setText(currencyFormat.format(m.getAmount()));
        holder.tvStatus.setText(m.getStatus());
        holder.tvAddress.setText(m.getAddress());
        holder.tvContact.setText(m.getContactNumber());

        // A zero or negative timestamp is unknown and shows blank, so a recycled row drops the
        // previous order's date.
        if (m.getTimestamp() > 0) {
            holder.tvTimestamp.setText(dateFormat.format(new Date(m.getTimestamp())));
        } else {
            holder.tvTimestamp.setText("");
        }

        // NORMALIZE STATUS
        String status = (m.getStatus() != null ? m.getStatus() : "")
                .toLowerCase()
                .replace(" ", "_")
                .trim();

        // Status was normalised above to lowercase with spaces as underscores, e.g. "Farmer
        // Pending" becomes "farmer_pending"; a null status becomes empty and matches nothing.
        Log.d("ORDER_ADAPTER", "status=" + status + " farmer=" + isFarmer);

        // RESET STATE
        holder.itemView.setOnClickListener(null);
        // Reset before the pending check, since a recycled view may still carry the 0.9 alpha from
        // another order.
        holder.itemView.setAlpha(1f);

        // PENDING CHECK (status is lowercased above)
        boolean isFarmerPending =
                status.equals("farmer_pending");

        // CLICK HANDLING
        holder.itemView.setOnClickListener(v -> {

            Log.d("ORDER_ADAPTER", "CLICKED: " + m.getOrderId());

            // The listener is bound fresh on every bind so a tap reports this row's model; with no
            // listener the tap is only logged.
            if (listener != null) {
                listener.onOrderClick(m);
            }
        });

        // DIM PENDING ORDERS FOR FARMERS
        if (isFarmerPending && isFarmer) {
            // Dims only when the viewer is a farmer and the normalised status is exactly
            // farmer_pending.
            holder.itemView.setAlpha(0.9f);
        }

        // IMAGE LOAD
        try {
            // Parse and load errors are swallowed so one bad URL cannot stop the bind. Glide shows
            // the local placeholder while loading, on error and with no URL, so a recycled row
            // never keeps another order's picture.
            if (!TextUtils.isEmpty(m.getImageUrl())) {
                Glide.with(holder.ivThumb).load(m.getImageUrl())
                        .placeholder(R.drawable.image).error(R.drawable.image).into(holder.ivThumb);
            } else {
                // clear cancels any load still running into this view for an earlier order before
                // the placeholder is set.
                Glide.with(holder.ivThumb).clear(holder.ivThumb);
                holder.ivThumb.setImageResource(R.drawable.image);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderVH extends RecyclerView.ViewHolder {
        TextView tvOrderId, tvProduce, tvVariety, tvQtyUnit, tvAmount, tvStatus, tvAddress, tvContact, tvTimestamp;
        ImageView ivThumb;

        OrderVH(@NonNull View itemView) {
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
