/*
 * Wraps one item view inflated from the item_analysis_history layout, whose root is a CardView
 * holding an ImageView and four TextViews. Each inflate overload leads into bind, which checks the
 * five required ids in order. It builds the object only when all are present, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ItemAnalysisHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAnalysisImage;

  @NonNull
  public final TextView tvCropName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHealthStatus;

  @NonNull
  public final TextView tvResult;

  private ItemAnalysisHistoryBinding(@NonNull CardView rootView,
      @NonNull ImageView ivAnalysisImage, @NonNull TextView tvCropName, @NonNull TextView tvDate,
      @NonNull TextView tvHealthStatus, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivAnalysisImage = ivAnalysisImage;
    this.tvCropName = tvCropName;
    this.tvDate = tvDate;
    this.tvHealthStatus = tvHealthStatus;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, which is the view to place into a container.
    return rootView;
  }

  @NonNull
  public static ItemAnalysisHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends the CardView layout parameters suited to that container while the view
    // stays detached. A caller that adds the view to the container itself should pass false, since
    // adding a view that already has a parent throws IllegalStateException.
    View root = inflater.inflate(R.layout.item_analysis_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first failure. If ivAnalysisImage and tvResult were both absent, only
      // ivAnalysisImage is named.
      id = R.id.ivAnalysisImage;
      ImageView ivAnalysisImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysisImage == null) {
        break missingId;
      }

      id = R.id.tvCropName;
      TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHealthStatus;
      TextView tvHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthStatus == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The CardView cast is the last step, so a root of another type fails with
      // ClassCastException only after all five children have been found.
      return new ItemAnalysisHistoryBinding((CardView) rootView, ivAnalysisImage, tvCropName,
          tvDate, tvHealthStatus, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
