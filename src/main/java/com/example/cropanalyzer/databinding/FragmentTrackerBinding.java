/*
 * Wraps the view tree inflated from the fragment_tracker layout, whose root is a
 * CoordinatorLayout. It exposes an app bar, a toolbar, an ImageButton, a Button, a LinearLayout, a
 * ProgressBar and a RecyclerView. Both inflate overloads end in bind, which resolves the seven
 * required ids in a fixed order and builds the object only if every one is found; otherwise it
 * throws NullPointerException naming the first missing id. Nothing here changes any view's
 * visibility or state, so that is left to callers.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentTrackerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * btnAddCrop is an ImageButton while btnAddCropEmpty is a plain Button. Each lookup in bind
   * expects its own class, so swapping the widget types in the layout makes the assignment fail
   * with ClassCastException.
   */
  @NonNull
  public final ImageButton btnAddCrop;

  @NonNull
  public final Button btnAddCropEmpty;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvCrops;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar. The layout element with
   * this id must be an instance of that class for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentTrackerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnAddCrop,
      @NonNull Button btnAddCropEmpty, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvCrops,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddCrop = btnAddCrop;
    this.btnAddCropEmpty = btnAddCropEmpty;
    this.layoutEmpty = layoutEmpty;
    this.progressLoading = progressLoading;
    this.rvCrops = rvCrops;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching happens
    // below, and only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAddCrop;
      ImageButton btnAddCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCrop == null) {
        break missingId;
      }

      id = R.id.btnAddCropEmpty;
      Button btnAddCropEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCropEmpty == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvCrops;
      RecyclerView rvCrops = ViewBindings.findChildViewById(rootView, id);
      if (rvCrops == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all seven lookups pass. The CoordinatorLayout cast comes last, so a wrong
      // root type shows up as ClassCastException rather than the missing-view message.
      return new FragmentTrackerBinding((CoordinatorLayout) rootView, appBarLayout, btnAddCrop,
          btnAddCropEmpty, layoutEmpty, progressLoading, rvCrops, toolbar);
    }
    // For example, a layout lacking both progressLoading and rvCrops reports progressLoading, the
    // earlier of the two in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
