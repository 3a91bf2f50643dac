/*
 * Holds the scan-history card layout with its delete button and the disease, confidence and date
 * text views, resolved once so callers can set text and click listeners without repeated lookups.
 * inflate creates the view tree and delegates to bind, and bind can also be used directly on a
 * view inflated elsewhere. Any absent child aborts with a NullPointerException naming that ID.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ItemScanHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * btnDeleteScan is assigned as an ImageButton; a view with that ID of another type fails with
   * ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final ImageButton btnDeleteScan;

  @NonNull
  public final TextView tvHistoryConfidence;

  @NonNull
  public final TextView tvHistoryDate;

  @NonNull
  public final TextView tvHistoryDisease;

  private ItemScanHistoryBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnDeleteScan, @NonNull TextView tvHistoryConfidence,
      @NonNull TextView tvHistoryDate, @NonNull TextView tvHistoryDisease) {
    this.rootView = rootView;
    this.btnDeleteScan = btnDeleteScan;
    this.tvHistoryConfidence = tvHistoryConfidence;
    this.tvHistoryDate = tvHistoryDate;
    this.tvHistoryDisease = tvHistoryDisease;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here lets parent shape the layout parameters without adding the view; addView
    // below does that only on request and then needs parent non-null.
    View root = inflater.inflate(R.layout.item_scan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the throw after the block can name the first view not
      // found.
      id = R.id.btnDeleteScan;
      ImageButton btnDeleteScan = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteScan == null) {
        break missingId;
      }

      id = R.id.tvHistoryConfidence;
      TextView tvHistoryConfidence = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryConfidence == null) {
        break missingId;
      }

      id = R.id.tvHistoryDate;
      TextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      id = R.id.tvHistoryDisease;
      TextView tvHistoryDisease = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDisease == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView.
      return new ItemScanHistoryBinding((CardView) rootView, btnDeleteScan, tvHistoryConfidence,
          tvHistoryDate, tvHistoryDisease);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
