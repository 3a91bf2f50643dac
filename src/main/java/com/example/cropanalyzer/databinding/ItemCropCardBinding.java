/*
 * Maps the item_crop_card layout to typed fields: a CardView root with a delete button and eight
 * text views. The inflate overloads build the tree from R.layout.item_crop_card and hand the root
 * to bind. bind checks the children by id in a fixed order, beginning with btnDeleteTrack. A
 * binding is returned only when all nine are found; otherwise a NullPointerException names the
 * first absent id. cropCard is not looked up; it is the root itself.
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

public final class ItemCropCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDeleteTrack;

  @NonNull
  public final CardView cropCard;

  @NonNull
  public final TextView tvCropEmoji;

  @NonNull
  public final TextView tvCropName;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvGrowthStage;

  @NonNull
  public final TextView tvLastDisease;

  @NonNull
  public final TextView tvRiskBadge;

  @NonNull
  public final TextView tvTotalScans;

  private ItemCropCardBinding(@NonNull CardView rootView, @NonNull ImageButton btnDeleteTrack,
      @NonNull CardView cropCard, @NonNull TextView tvCropEmoji, @NonNull TextView tvCropName,
      @NonNull TextView tvDays, @NonNull TextView tvFieldName, @NonNull TextView tvGrowthStage,
      @NonNull TextView tvLastDisease, @NonNull TextView tvRiskBadge,
      @NonNull TextView tvTotalScans) {
    this.rootView = rootView;
    this.btnDeleteTrack = btnDeleteTrack;
    this.cropCard = cropCard;
    this.tvCropEmoji = tvCropEmoji;
    this.tvCropName = tvCropName;
    this.tvDays = tvDays;
    this.tvFieldName = tvFieldName;
    this.tvGrowthStage = tvGrowthStage;
    this.tvLastDisease = tvLastDisease;
    this.tvRiskBadge = tvRiskBadge;
    this.tvTotalScans = tvTotalScans;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card rather than the parent, which bind needs as
    // its root.
    View root = inflater.inflate(R.layout.item_crop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves id on the failed view. For instance, if tvDays
    // is missing, btnDeleteTrack, tvCropEmoji and tvCropName were found and the message names
    // tvDays.
    int id;
    missingId: {
      id = R.id.btnDeleteTrack;
      ImageButton btnDeleteTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteTrack == null) {
        break missingId;
      }

      // The root doubles as cropCard, so cropCard and getRoot refer to one object. The cast comes
      // after the first lookup, so a missing btnDeleteTrack is reported before any
      // ClassCastException from a root that is not a CardView.
      CardView cropCard = (CardView) rootView;

      id = R.id.tvCropEmoji;
      TextView tvCropEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvCropEmoji == null) {
        break missingId;
      }

      id = R.id.tvCropName;
      TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvFieldName;
      TextView tvFieldName = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.tvGrowthStage;
      TextView tvGrowthStage = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthStage == null) {
        break missingId;
      }

      id = R.id.tvLastDisease;
      TextView tvLastDisease = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDisease == null) {
        break missingId;
      }

      id = R.id.tvRiskBadge;
      TextView tvRiskBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskBadge == null) {
        break missingId;
      }

      id = R.id.tvTotalScans;
      TextView tvTotalScans = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScans == null) {
        break missingId;
      }

      return new ItemCropCardBinding((CardView) rootView, btnDeleteTrack, cropCard, tvCropEmoji,
          tvCropName, tvDays, tvFieldName, tvGrowthStage, tvLastDisease, tvRiskBadge, tvTotalScans);
    }
    // getResourceName converts the int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
