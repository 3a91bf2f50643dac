/*
 * Holds direct references to the views of the activity_crop_detail layout, so callers skip
 * repeated lookups. Both inflate overloads load the layout and pass its root to bind. bind finds
 * each required child by id in a fixed order and calls the private constructor only if every view
 * is found. The first missing view ends the search with a NullPointerException naming its id.
 * getRoot returns the ScrollView the layout must have as its root.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ActivityCropDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ScrollView, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnUploadImage;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCareTip;

  @NonNull
  public final TextView tvCropName;

  @NonNull
  public final TextView tvCurrentStage;

  @NonNull
  public final TextView tvDaysRemaining;

  @NonNull
  public final TextView tvNextStage;

  @NonNull
  public final TextView tvProgressPercent;

  /**
   * Private, so instances come only from bind (directly or via inflate), which has already checked
   * that every argument is non-null.
   */
  private ActivityCropDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnUploadImage,
      @NonNull LinearLayout historyContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCareTip, @NonNull TextView tvCropName, @NonNull TextView tvCurrentStage,
      @NonNull TextView tvDaysRemaining, @NonNull TextView tvNextStage,
      @NonNull TextView tvProgressPercent) {
    this.rootView = rootView;
    this.btnUploadImage = btnUploadImage;
    this.historyContainer = historyContainer;
    this.progressBar = progressBar;
    this.tvCareTip = tvCareTip;
    this.tvCropName = tvCropName;
    this.tvCurrentStage = tvCurrentStage;
    this.tvDaysRemaining = tvDaysRemaining;
    this.tvNextStage = tvNextStage;
    this.tvProgressPercent = tvProgressPercent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * attached to nothing.
   */
  @NonNull
  public static ActivityCropDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view rather than the parent.
    // A non-null parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_crop_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // view that was not found. Example: if tvCareTip is absent, the first three lookups succeed,
    // id becomes R.id.tvCareTip, and the message after the block names that resource.
    missingId: {
      id = R.id.btnUploadImage;
      Button btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCareTip;
      TextView tvCareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCareTip == null) {
        break missingId;
      }

      id = R.id.tvCropName;
      TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      id = R.id.tvCurrentStage;
      TextView tvCurrentStage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStage == null) {
        break missingId;
      }

      id = R.id.tvDaysRemaining;
      TextView tvDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysRemaining == null) {
        break missingId;
      }

      id = R.id.tvNextStage;
      TextView tvNextStage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStage == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivityCropDetailBinding((ScrollView) rootView, btnUploadImage, historyContainer,
          progressBar, tvCareTip, tvCropName, tvCurrentStage, tvDaysRemaining, tvNextStage,
          tvProgressPercent);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Only the
    // first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
