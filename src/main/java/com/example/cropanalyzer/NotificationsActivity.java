/*
 * Shows the user's notifications in a list, where tapping a row marks it read and a button marks
 * all of them read. onCreate wires the views and the adapter, then waits for JwtHelper.ensureJwt
 * before it pushes the saved app language to the profile and requests the list. Server replies
 * come back off the main thread, so each callback moves to runOnUiThread before it touches the
 * adapter or the three views. Only one of the spinner, list and empty layout is visible at a time.
 * Read flags change locally only after the server confirms the change.
 */
package com.example.cropanalyzer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsActivity extends BaseActivity {

    private RecyclerView     rvNotifications;
    /**
     * Empty-state layout, shown in place of the list when loading fails or returns no rows.
     */
    private View             layoutEmpty;
    private ProgressBar      progressLoading;
    private NotificationAdapter adapter;
    private Button           btnMarkAllRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        rvNotifications = findViewById(R.id.rvNotifications);
        progressLoading = findViewById(R.id.progressLoading);
        layoutEmpty     = findViewById(R.id.layoutEmpty);
        btnMarkAllRead  = findViewById(R.id.btnMarkAllRead);
        ImageButton btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(v -> finish());

        adapter = new NotificationAdapter();
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        rvNotifications.setAdapter(adapter);

        btnMarkAllRead.setOnClickListener(v -> markAllRead());

        // Both requests start only once JwtHelper has finished; the language sync is
        // fire-and-forget, so the two calls may complete in any order.
        JwtHelper.ensureJwt(this, () -> {
            syncLanguageToBackend();
            loadNotifications();
        });
    }

    // -------------------------------------------------------------------------
    // Sync the app language to the backend profile
    // -------------------------------------------------------------------------
    private void syncLanguageToBackend() {
        String lang = LocaleManager.getLanguage(this);
        try {
            JSONObject body = new JSONObject();
            body.put("language", lang);
            Request req = ApiClient.put("/auth/profile", body);
            // Best-effort update: network failures, error statuses and JSON build exceptions are
            // all dropped without telling the user.
            ApiClient.get(this).newCall(req).enqueue(new Callback() {
                @Override public void onFailure(Call call, IOException e) {}
                // The body is never read, but the response is closed so OkHttp can release the
                // connection.
                @Override public void onResponse(Call call, Response r) { r.close(); }
            });
        } catch (Exception ignored) {}
    }

    // -------------------------------------------------------------------------
    // Load notifications
    // -------------------------------------------------------------------------
    private void loadNotifications() {
        // The spinner hides both the list and the empty layout until one of the callbacks below
        // picks the final state.
        showLoading();
        FarmerApiService.getNotifications(this, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> {
                    // Parsing runs on the UI thread; a malformed payload yields an empty or
                    // partial list instead of throwing, and zero rows shows the empty state.
                    List<NotifModel> list = parseNotifications(response);
                    if (list.isEmpty()) showEmpty();
                    else showList(list);
                });
            }
            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                    // A failed load looks the same as an empty reply, except for the toast.
                    showEmpty();
                    Toast.makeText(NotificationsActivity.this,
                            "Could not load notifications", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Builds one NotifModel per array element, and every field falls back to a default when its
     * key is missing. For example, an item holding only {"message":"Rain"} gets id "", title "",
     * message "Rain", type "info" and isRead false.
     */
    private List<NotifModel> parseNotifications(JSONObject response) {
        List<NotifModel> list = new ArrayList<>();
        try {
            // Items are read from "items", falling back to "notifications"
            JSONArray arr;
            // If "items" is present it must be an array, or getJSONArray throws and the catch
            // returns what was built so far, here nothing. The "notifications" fallback uses
            // optJSONArray and returns empty when it is absent.
            if (response.has("items")) {
                arr = response.getJSONArray("items");
            } else {
                arr = response.optJSONArray("notifications");
                if (arr == null) return list;
            }
            for (int i = 0; i < arr.length(); i++) {
                // A non-object element throws and ends the loop; rows parsed before it are still
                // returned.
                JSONObject obj = arr.getJSONObject(i);
                NotifModel n = new NotifModel();
                n.id        = obj.optString("id", "");
                n.title     = obj.optString("title", "");
                // Prefer "body", fall back to "message"
                n.message   = obj.optString("body", obj.optString("message", ""));
                n.type      = obj.optString("notification_type", "info");
                n.isRead    = obj.optBoolean("is_read", false);
                n.createdAt = obj.optString("created_at", "");
                list.add(n);
            }
        } catch (Exception e) { e.printStackTrace(); }
        return list;
    }

    // -------------------------------------------------------------------------
    // Mark all read
    // -------------------------------------------------------------------------
    private void markAllRead() {
        // Local rows are flipped to read only on success; on error the list is left as it was and
        // the message is shown.
        FarmerApiService.markAllRead(this, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> {
                    adapter.markAllRead();
                    Toast.makeText(NotificationsActivity.this,
                            "All marked as read ✅", Toast.LENGTH_SHORT).show();
                });
            }
            @Override
            public void onError(String error) {
                runOnUiThread(() -> Toast.makeText(NotificationsActivity.this,
                        "Failed: " + error, Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * position is the adapter position taken at tap time. Errors are ignored, so a failed request
     * leaves the row styled as unread.
     */
    private void markRead(String notifId, int position) {
        FarmerApiService.markNotificationRead(this, notifId, new FarmerApiService.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(() -> adapter.markRead(position));
            }
            @Override
            public void onError(String error) {}
        });
    }

    // -------------------------------------------------------------------------
    // UI states
    // -------------------------------------------------------------------------
    private void showLoading() {
        progressLoading.setVisibility(View.VISIBLE);
        rvNotifications.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Each state method sets all three views, so switching states never leaves two visible;
     * showList then replaces the adapter contents wholesale.
     */
    private void showList(List<NotifModel> list) {
        progressLoading.setVisibility(View.GONE);
        rvNotifications.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        adapter.setNotifications(list);
    }

    private void showEmpty() {
        progressLoading.setVisibility(View.GONE);
        rvNotifications.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    // -------------------------------------------------------------------------
    // RecyclerView Adapter
    // -------------------------------------------------------------------------
    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.VH> {

        /**
         * The adapter's own list; setNotifications copies the rows into it, so later changes to
         * the caller's list do not alter what is displayed.
         */
        private final List<NotifModel> items = new ArrayList<>();

        void setNotifications(List<NotifModel> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * The bounds check skips NO_POSITION (-1) from getAdapterPosition and positions that no
         * longer exist after the list was replaced before the reply.
         */
        void markRead(int position) {
            if (position >= 0 && position < items.size()) {
                items.get(position).isRead = true;
                notifyItemChanged(position);
            }
        }

        void markAllRead() {
            for (NotifModel n : items) n.isRead = true;
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH h, int position) {
            NotifModel n = items.get(position);

            // getEmoji lowercases the type, so for example "HIGH_RISK" still gets the 🚨 prefix.
            h.tvTitle.setText(getEmoji(n.type) + " " + n.title);
            h.tvMessage.setText(n.message);
            h.tvTime.setText(formatTime(n.createdAt));

            // Unread vs read styling
            h.unreadDot.setVisibility(n.isRead ? View.INVISIBLE : View.VISIBLE);
            // Both branches set the colour, as with the dot above, so a recycled row never keeps
            // the previous row's read styling.
            h.card.setCardBackgroundColor(n.isRead
                    ? 0xFFFFFFFF
                    : 0xFFF1F8E9);

            // Tap to mark as read
            h.itemView.setOnClickListener(v -> {
                // The position is read when clicked, not when bound. Rows already read, or with an
                // empty id, send no request.
                int pos = h.getAdapterPosition();
                if (!n.isRead && !n.id.isEmpty()) {
                    NotificationsActivity.this.markRead(n.id, pos);
                }
            });
        }

        @Override
        public int getItemCount() { return items.size(); }

        class VH extends RecyclerView.ViewHolder {
            CardView card;
            View     unreadDot;
            TextView tvTitle, tvMessage, tvTime;

            VH(View v) {
                super(v);
                card      = v.findViewById(R.id.notificationCard);
                unreadDot = v.findViewById(R.id.unreadDot);
                tvTitle   = v.findViewById(R.id.tvNotifTitle);
                tvMessage = v.findViewById(R.id.tvNotifMessage);
                tvTime    = v.findViewById(R.id.tvNotifTime);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------
    private String getEmoji(String type) {
        // Null and unrecognised types both get the generic bell.
        if (type == null) return "🔔";
        switch (type.toLowerCase()) {
            case "disease_alert": return "⚠️";
            case "scan_reminder": return "📸";
            case "high_risk":     return "🚨";
            case "critical":      return "🔴";
            default:              return "🔔";
        }
    }

    /**
     * Reformats a timestamp to day, short month and 12-hour time, using the default locale for
     * month names and the AM/PM marker. parse reads only the leading pattern, so trailing
     * fractional seconds or a zone suffix are ignored. The time is taken as the device's default
     * zone, and any failure returns the input unchanged.
     */
    private String formatTime(String isoDate) {
        try {
            SimpleDateFormat in =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                            Locale.getDefault());
            SimpleDateFormat out =
                    new SimpleDateFormat("dd MMM, hh:mm a",
                            Locale.getDefault());
            return out.format(in.parse(isoDate));
        } catch (Exception e) {
            return isoDate;
        }
    }

    // -------------------------------------------------------------------------
    // Model
    // -------------------------------------------------------------------------
    static class NotifModel {
        /**
         * Mutable holder; isRead is the only field changed after parsing.
         */
        String id, title, message, type, createdAt;
        boolean isRead;
    }
}
