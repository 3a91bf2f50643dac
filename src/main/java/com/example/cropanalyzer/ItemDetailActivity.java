/*
 * Shows one order's details to a buyer. onCreate reads order_id and farmer_id from the intent, and
 * loadData fetches that order from Firestore. bindData then fills the text views and hands the
 * snapshot to loadImages and setupButtons. The images list is shared by loadImages and the pager
 * adapter, and the dots array is shared by setupDots and updateDots. The button listeners read the
 * phoneNumber field at click time and keep the snapshot they were given when the order was bound.
 */
package com.example.cropanalyzer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailActivity extends BaseActivity {

    private ViewPager2 viewPager;
    private LinearLayout dotsContainer;
    private ImageView[] dots;

    private TextView tvProduce, tvVariety, tvPrice, tvQuantity, tvQuality;
    private TextView tvReadyDate, tvNotes, tvAddress, tvNegotiable;
    private TextView tvFarmerName, tvContact;

    private Button btnCall, btnWhatsApp , btnAcceptOrder ;

    private String phoneNumber = "";

    private List<String> images = new ArrayList<>();
    private String buyerId, farmerId, orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail);
        // Requires a signed-in Firebase user before this screen opens; the uid is read straight
        // from the current user.
        buyerId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        viewPager = findViewById(R.id.viewPagerImages);
        dotsContainer = findViewById(R.id.dotsContainer);

        tvProduce = findViewById(R.id.tvProduce);
        tvVariety = findViewById(R.id.tvVariety);
        tvPrice = findViewById(R.id.tvPrice);
        tvQuantity = findViewById(R.id.tvQuantity);
        tvQuality = findViewById(R.id.tvQuality);
        tvReadyDate = findViewById(R.id.tvReadyDate);
        tvNotes = findViewById(R.id.tvNotes);
        tvAddress = findViewById(R.id.tvAddress);
        tvNegotiable = findViewById(R.id.tvNegotiable);
        tvFarmerName = findViewById(R.id.tvFarmerName);
        tvContact = findViewById(R.id.tvContact);

        btnCall = findViewById(R.id.btnCall);
        btnWhatsApp = findViewById(R.id.btnWhatsApp);
        btnAcceptOrder = findViewById(R.id.btnAcceptOrder);

        orderId = getIntent().getStringExtra("order_id");
        farmerId = getIntent().getStringExtra("farmer_id");
        // Both extras are required, and finish plus return here keeps loadData from running with a
        // null path segment.
        if (orderId == null || farmerId == null) {
            Toast.makeText(this, "Invalid order", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadData(farmerId, orderId);
    }

    /**
     * The order is read from the farmer's subcollection, not the buyer's.
     */
    private void loadData(String farmerId, String orderId) {
        // Path is orders/{farmerId}/user_orders/{orderId}, so farmer_id picks the parent document
        // and order_id the child.
        FirebaseFirestore.getInstance()
                .collection("orders")
                .document(farmerId)
                .collection("user_orders")
                .document(orderId)
                .get()
                .addOnSuccessListener(this::bindData)
                .addOnFailureListener(e ->
                        Toast.makeText(this, "Failed to load order details", Toast.LENGTH_SHORT).show()
                );
    }


    private void bindData(DocumentSnapshot doc) {

        // A missing document closes the screen instead of showing empty fields.
        if (!doc.exists()) {
            Toast.makeText(this, "Order not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        tvProduce.setText(doc.getString("produce"));
        tvVariety.setText("Variety: " + doc.getString("variety"));

        // getDouble returns a boxed Double, so the null check avoids an unboxing exception; a
        // missing price shows as 0.0, and 25 shows as 25.0.
        double price = doc.getDouble("price_per_unit") != null
                ? doc.getDouble("price_per_unit")
                : 0;
        tvPrice.setText("₹ " + price + " per " + doc.getString("unit"));

        double qty = doc.getDouble("quantity") != null
                ? doc.getDouble("quantity")
                : 0;
        tvQuantity.setText("Quantity: " + qty + " " + doc.getString("unit"));

        tvQuality.setText("Quality: " + doc.getString("quality"));
        tvReadyDate.setText("Ready Date: " + doc.getString("ready_date"));
        tvNotes.setText("Notes: " + doc.getString("notes"));
        tvAddress.setText("Address: " + doc.getString("address"));

        // A missing negotiable field counts as false and shows "Fixed Price".
        boolean isNegotiable = doc.getBoolean("negotiable") != null
                && doc.getBoolean("negotiable");
        tvNegotiable.setText(isNegotiable ? "Negotiable" : "Fixed Price");

        tvFarmerName.setText(doc.getString("farmer_name"));

        // Kept in a field so the call and WhatsApp listeners use the number loaded here.
        phoneNumber = doc.getString("contact_number");
        tvContact.setText("Contact: " + phoneNumber);

        loadImages(doc);
        setupButtons(doc);
    }

    // LOAD IMAGE 1-3

    private void loadImages(DocumentSnapshot doc) {
        // Cleared first so that binding again replaces the pages instead of appending to them.
        images.clear();
        // Fields are checked in order 1, 2, 3, and absent ones are skipped; with only image_1 and
        // image_3 the pager has two pages.
        if (doc.getString("image_1") != null) images.add(doc.getString("image_1"));
        if (doc.getString("image_2") != null) images.add(doc.getString("image_2"));
        if (doc.getString("image_3") != null) images.add(doc.getString("image_3"));

        // With no image fields, the app's own placeholder image keeps the pager and dots at
        // exactly one page.
        if (images.isEmpty())
            images.add("android.resource://" + getPackageName() + "/" + R.drawable.image);

        // The adapter keeps a reference to this same list, and the dot count is taken from its
        // size, at least 1 because of the placeholder.
        viewPager.setAdapter(new ImageSliderAdapter(images));
        setupDots(images.size());

        // A new callback is registered on each call, and each one moves the active dot to the
        // selected page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                updateDots(pos);
            }
        });
    }

    // BUTTON CLICK
    private void setupButtons(DocumentSnapshot doc) {
        btnCall.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        });
        btnWhatsApp.setOnClickListener(v -> {
            // The stored number is appended to the wa.me link unchanged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phoneNumber)));
        });

        // Price, quantity, unit and produce come from the snapshot captured at bind time, not from
        // a new read.
        btnAcceptOrder.setOnClickListener(v->{
            Intent i= new Intent(this, BuyerAcceptOrderActivity.class);

            i.putExtra("order_id", orderId);
            i.putExtra("farmer_id", farmerId);

            i.putExtra("price_per_unit", doc.getDouble("price_per_unit"));
            i.putExtra("quantity", doc.getDouble("quantity"));
            i.putExtra("unit", doc.getString("unit"));
            i.putExtra("produce", doc.getString("produce"));
            startActivity(i);
        } );

    }

    // =================== DOTS ===============================

    private void setupDots(int count) {
        // Replaces the array and empties the container so there is exactly one dot per page.
        dots = new ImageView[count];
        dotsContainer.removeAllViews();

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.progress_segment_inactive));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, so the spacing varies with screen density.
            lp.setMargins(10, 0, 10, 0);
            dotsContainer.addView(dots[i], lp);
        }
        // Marks the first dot active to match the pager's starting page 0.
        if (count > 0)
            dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.progress_segment_active));
    }

    private void updateDots(int pos) {
        // Every dot is redrawn, and pos must be below dots.length, which holds while pages and
        // dots come from the same count.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(this,
                    i == pos ? R.drawable.progress_segment_active : R.drawable.progress_segment_inactive));
        }
    }


    // =================== ADAPTER ============================

    public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.VH> {
        /**
         * Same list object the activity fills in loadImages.
         */
        List<String> images;

        ImageSliderAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each page is a full-size ImageView built in code, cropped to fill the pager.
            ImageView img = new ImageView(parent.getContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new VH(img);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            String imgUrl = images.get(position);
            // Glide loads web URLs and the android.resource placeholder URI alike, and shows the
            // same drawable while loading and on error.
            Glide.with(ItemDetailActivity.this)
                    .load(imgUrl)
                    .placeholder(R.drawable.image)
                    .error(R.drawable.image)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class VH extends RecyclerView.ViewHolder {
            ImageView imageView;

            VH(ImageView itemView) {
                super(itemView);
                imageView = itemView;
            }
        }
    }
}
