/*
 * RecyclerView adapter for commodity listing cards that keeps two lists: fullList holds everything
 * passed to setItems, and visibleList is the subset on screen. filterList and filterCategory each
 * rebuild visibleList from fullList, so a new filter replaces the previous one rather than
 * combining with it. Binding loads the image with Glide, fills the text fields, opens
 * ItemDetailActivity with order and farmer ids on a card tap, and reports Add to Cart taps through
 * an optional callback.
 */
package com.example.cropanalyzer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.CommodityViewHolder> {

    /**
     * Used for inflation, Glide, toasts and startActivity; the card tap starts an activity without
     * FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity context.
     */
    private final Context context;
    /**
     * Holds its own copy of the items, so later changes to the caller's list are not seen until
     * setItems runs again.
     */
    private final List<CommodityItem> fullList = new ArrayList<>();
    private final List<CommodityItem> visibleList = new ArrayList<>();
    /**
     * Null when the two-argument constructor is used.
     */
    private OnAddToCart addToCartCallback;

    public interface OnAddToCart {
        void onAdd(CommodityItem item);
    }

    public CommodityAdapter(Context context, List<CommodityItem> initial, OnAddToCart callback) {
        this.context = context;
        this.addToCartCallback = callback;
        setItems(initial);
    }

    // constructor without add-to-cart callback
    public CommodityAdapter(Context context, List<CommodityItem> initial) {
        this(context, initial, null);
    }

    /**
     * Clears any active filter: both lists receive the same items, and null leaves both empty.
     */
    public void setItems(List<CommodityItem> items) {
        fullList.clear();
        visibleList.clear();
        if (items != null) {
            fullList.addAll(items);
            visibleList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public CommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_commodity_card, parent, false);
        return new CommodityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommodityViewHolder holder, int position) {
        // position indexes the filtered visibleList, not fullList.
        CommodityItem item = visibleList.get(position);

        // image
         if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
             // The farmer drawable shows while the image loads and if loading fails.
             Glide.with(context)
                     .load(item.getImageUrl())
                     .placeholder(R.drawable.farmer)
                     .error(R.drawable.farmer)
                     .into(holder.cropImage);
         } else {
            // Setting the fallback explicitly keeps a recycled view from showing the image of an
            // earlier card.
            holder.cropImage.setImageResource(R.drawable.farmer);
         }

        holder.cropName.setText(safe(item.getName()));
        holder.cropPrice.setText(safe(item.getPrice()));
        holder.cropQuantity.setText(safe(item.getQuantity()));
        holder.cropLocation.setText(safe(item.getLocation()));

        // Card click -> open detailed page with order and farmer ids
        holder.itemView.setOnClickListener(v -> {
                // Validate required IDs before navigation
                    if (item.getOrderId() != null && item.getFarmerId() != null) {
                        Log.d("CLICK_DATA", "ORDER: " + item.getOrderId() + " | FARMER: " + item.getFarmerId());
                            // Both ids are required; ItemDetailActivity receives them as the
                            // extras order_id and farmer_id.
                            Intent i = new Intent(context,
                                    ItemDetailActivity.class);
                            i.putExtra("order_id",item.getOrderId());
                            i.putExtra("farmer_id",item.getFarmerId());

                            context.startActivity(i);
                    } else {
                       // Prevent invalid detail page navigation that
                           // would result in missing data
                          Toast.makeText(context, "Invalid order data", Toast.LENGTH_SHORT).show();
                             Log.e("CARD_CLICK", "OrderId or FarmerId is NULL");
                      }
                 });

        // The toast is shown whether or not a callback was supplied.
        holder.addToCart.setOnClickListener(v -> {
            if (addToCartCallback != null) addToCartCallback.onAdd(item);
            Toast.makeText(context, item.getName() + " added to cart", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return visibleList.size();
    }

    /**
     * Case-insensitive substring match on name or location: the query " Pun " is trimmed to "pun"
     * and keeps an item located in "Pune". A null or blank query shows every item.
     */
    public void filterList(String query) {
        String q = query == null ? "" : query.trim().toLowerCase();
        visibleList.clear();
        if (q.isEmpty()) {
            visibleList.addAll(fullList);
        } else {
            for (CommodityItem item : fullList) {
                if (safe(item.getName()).toLowerCase().contains(q) ||
                        safe(item.getLocation()).toLowerCase().contains(q)) {
                    visibleList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Exact case-insensitive category match, so "vegetables" keeps items in "Vegetables". A null
     * category or "All" in any letter case shows every item.
     */
    public void filterCategory(String category) {
        String cat = category == null ? "All" : category;
        visibleList.clear();
        if (cat.equalsIgnoreCase("All")) {
            visibleList.addAll(fullList);
        } else {
            for (CommodityItem item : fullList) {
                if (cat.equalsIgnoreCase(safe(item.getCategory()))) {
                    visibleList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Maps null to an empty string, so display and matching never call methods on null.
     */
    private static String safe(String s) {
        return s == null ? "" : s;
    }

    /**
     * Looks up the card views once per created view, so each bind reuses them instead of searching
     * again.
     */
    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        ImageView cropImage;
        TextView cropName, cropPrice, cropQuantity, cropLocation;
        Button addToCart;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            cropImage = itemView.findViewById(R.id.image_crop);
            cropName = itemView.findViewById(R.id.text_crop_name);
            cropPrice = itemView.findViewById(R.id.text_expected_price);
            cropQuantity = itemView.findViewById(R.id.text_quantity_available);
            cropLocation = itemView.findViewById(R.id.text_farmer_location);
            addToCart = itemView.findViewById(R.id.button_add_to_cart);
        }
    }

}
