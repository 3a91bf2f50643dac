/*
 * Binds a LinearLayout row describing one stage, with text views for the stage name, its duration
 * and a care tip. The inflate overloads create the row and pass it to bind. bind fetches the three
 * children by ID and builds the binding only when all of them exist.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ItemStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCareTip;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStageName;

  private ItemStageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCareTip,
      @NonNull TextView tvDuration, @NonNull TextView tvStageName) {
    this.rootView = rootView;
    this.tvCareTip = tvCareTip;
    this.tvDuration = tvDuration;
    this.tvStageName = tvStageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true the row is added to parent
    // afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.item_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run care tip, duration, stage name; id keeps the last ID tried, so the
      // exception names the first missing one, e.g. tvDuration when only that view is absent.
      id = R.id.tvCareTip;
      TextView tvCareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCareTip == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvStageName;
      TextView tvStageName = ViewBindings.findChildViewById(rootView, id);
      if (tvStageName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemStageBinding((LinearLayout) rootView, tvCareTip, tvDuration, tvStageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
