/*
 * Binds the views of the dialog_analysis_result layout to typed final fields: a ScrollView root
 * holding a LinearLayout, a Button, an ImageView and eight TextViews. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * routes end in bind, which looks up every required child by id and builds the object through the
 * private constructor. The fields never change after construction, so one instance stays tied to
 * one inflated view tree.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class DialogAnalysisResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot so its static type stays
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout adviceContainer;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgScannedLeaf;

  @NonNull
  public final TextView tvAdviceTitle;

  @NonNull
  public final TextView tvBestTime;

  @NonNull
  public final TextView tvChemical;

  @NonNull
  public final TextView tvDisease;

  @NonNull
  public final TextView tvDosage;

  @NonNull
  public final TextView tvFertilizer;

  @NonNull
  public final TextView tvSeverity;

  @NonNull
  public final TextView tvTitle;

  private DialogAnalysisResultBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout adviceContainer, @NonNull Button btnClose,
      @NonNull ImageView imgScannedLeaf, @NonNull TextView tvAdviceTitle,
      @NonNull TextView tvBestTime, @NonNull TextView tvChemical, @NonNull TextView tvDisease,
      @NonNull TextView tvDosage, @NonNull TextView tvFertilizer, @NonNull TextView tvSeverity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adviceContainer = adviceContainer;
    this.btnClose = btnClose;
    this.imgScannedLeaf = imgScannedLeaf;
    this.tvAdviceTitle = tvAdviceTitle;
    this.tvBestTime = tvBestTime;
    this.tvChemical = tvChemical;
    this.tvDisease = tvDisease;
    this.tvDosage = tvDosage;
    this.tvFertilizer = tvFertilizer;
    this.tvSeverity = tvSeverity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalysisResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalysisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while still letting it build
    // layout params from parent when one is given; it also makes the return value the layout's own
    // root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_analysis_result, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalysisResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so breaking out of this labeled block leaves id
    // naming the first required view that was not found; lookups run in field order and stop at
    // the first miss.
    missingId: {
      id = R.id.adviceContainer;
      LinearLayout adviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviceContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgScannedLeaf;
      ImageView imgScannedLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imgScannedLeaf == null) {
        break missingId;
      }

      id = R.id.tvAdviceTitle;
      TextView tvAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceTitle == null) {
        break missingId;
      }

      id = R.id.tvBestTime;
      TextView tvBestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBestTime == null) {
        break missingId;
      }

      id = R.id.tvChemical;
      TextView tvChemical = ViewBindings.findChildViewById(rootView, id);
      if (tvChemical == null) {
        break missingId;
      }

      id = R.id.tvDisease;
      TextView tvDisease = ViewBindings.findChildViewById(rootView, id);
      if (tvDisease == null) {
        break missingId;
      }

      id = R.id.tvDosage;
      TextView tvDosage = ViewBindings.findChildViewById(rootView, id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tvFertilizer;
      TextView tvFertilizer = ViewBindings.findChildViewById(rootView, id);
      if (tvFertilizer == null) {
        break missingId;
      }

      id = R.id.tvSeverity;
      TextView tvSeverity = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverity == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast assumes the layout's root
      // element is a ScrollView and otherwise fails with ClassCastException.
      return new DialogAnalysisResultBinding((ScrollView) rootView, adviceContainer, btnClose,
          imgScannedLeaf, tvAdviceTitle, tvBestTime, tvChemical, tvDisease, tvDosage, tvFertilizer,
          tvSeverity, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tvDosage
    // gives a message ending in id/tvDosage.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
