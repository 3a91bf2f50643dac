/*
 * Binds the buyer setup layout: a ConstraintLayout root containing a ViewPager2, back and next
 * MaterialButtons, a step label, four plain progress Views and three LinearLayouts. bind searches
 * for all eleven children in order and only then calls the private constructor, so each field is
 * non-null on any returned binding. The pager, buttons and progress views are only located here;
 * adapters, listeners and progress state are left to the holder of the binding.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cropanalyzer.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityBuyerSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ViewPager2 buyerViewPager;

  /**
   * The four progress fields are typed as plain View, so only View methods such as setBackground
   * or setVisibility are available on them without a cast, and any view class placed under these
   * ids in XML will bind.
   */
  @NonNull
  public final View prog1;

  @NonNull
  public final View prog2;

  @NonNull
  public final View prog3;

  @NonNull
  public final View prog4;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvStepLabel;

  /**
   * Several parameters share a type (three LinearLayouts, two MaterialButtons, four Views), so the
   * argument order in bind must match this list; a swap compiles and silently crosses fields.
   */
  private ActivityBuyerSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnNext, @NonNull ViewPager2 buyerViewPager, @NonNull View prog1,
      @NonNull View prog2, @NonNull View prog3, @NonNull View prog4,
      @NonNull LinearLayout progressBarContainer, @NonNull LinearLayout topContainer,
      @NonNull TextView tvStepLabel) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.buyerViewPager = buyerViewPager;
    this.prog1 = prog1;
    this.prog2 = prog2;
    this.prog3 = prog3;
    this.prog4 = prog4;
    this.progressBarContainer = progressBarContainer;
    this.topContainer = topContainer;
    this.tvStepLabel = tvStepLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyerSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, comes back; addView attaches it
    // afterward, and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_buyer_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup records its id first; the first null result breaks out with id naming that
      // view, and lookups after it are skipped.
      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.buyerViewPager;
      ViewPager2 buyerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (buyerViewPager == null) {
        break missingId;
      }

      // Example: with prog2 removed from the layout, prog1 is found, the prog2 search returns
      // null, and the exception names prog2 while prog3 and prog4 are never searched.
      id = R.id.prog1;
      View prog1 = ViewBindings.findChildViewById(rootView, id);
      if (prog1 == null) {
        break missingId;
      }

      id = R.id.prog2;
      View prog2 = ViewBindings.findChildViewById(rootView, id);
      if (prog2 == null) {
        break missingId;
      }

      id = R.id.prog3;
      View prog3 = ViewBindings.findChildViewById(rootView, id);
      if (prog3 == null) {
        break missingId;
      }

      id = R.id.prog4;
      View prog4 = ViewBindings.findChildViewById(rootView, id);
      if (prog4 == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvStepLabel;
      TextView tvStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLabel == null) {
        break missingId;
      }

      // The root is cast straight to ConstraintLayout; a layout whose top element is another class
      // throws ClassCastException here instead of reaching the missing-view message.
      return new ActivityBuyerSetupBinding((ConstraintLayout) rootView, bottomButtons, btnBack,
          btnNext, buyerViewPager, prog1, prog2, prog3, prog4, progressBarContainer, topContainer,
          tvStepLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
