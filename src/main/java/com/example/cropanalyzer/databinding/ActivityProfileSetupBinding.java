/*
 * Gives typed access to the views of the activity_profile_setup layout: a title, a ViewPager2 with
 * a TabLayout, and back and next buttons inside a LinearLayout. The inflate methods inflate that
 * layout and hand its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * resolves each child by id in a fixed order and returns a fully populated instance, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cropanalyzer.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityProfileSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind fills it by casting the root itself, not by searching for a
   * child view.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout navigationControls;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ViewPager2 profileSetupViewPager;

  @NonNull
  public final TextView setupTitle;

  @NonNull
  public final TabLayout tabIndicator;

  private ActivityProfileSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull Button backButton,
      @NonNull LinearLayout navigationControls, @NonNull Button nextButton,
      @NonNull ViewPager2 profileSetupViewPager, @NonNull TextView setupTitle,
      @NonNull TabLayout tabIndicator) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.backButton = backButton;
    this.navigationControls = navigationControls;
    this.nextButton = nextButton;
    this.profileSetupViewPager = profileSetupViewPager;
    this.setupTitle = setupTitle;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root; when attachToParent
    // is true the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_profile_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      // id is reassigned before each lookup so that after a break it names the view that failed;
      // with backButton and nextButton both missing, the message names backButton.
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.navigationControls;
      LinearLayout navigationControls = ViewBindings.findChildViewById(rootView, id);
      if (navigationControls == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.profileSetupViewPager;
      ViewPager2 profileSetupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupViewPager == null) {
        break missingId;
      }

      id = R.id.setupTitle;
      TextView setupTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupTitle == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same object, so getRoot()
      // and activityRoot always return the same view.
      return new ActivityProfileSetupBinding((ConstraintLayout) rootView, activityRoot, backButton,
          navigationControls, nextButton, profileSetupViewPager, setupTitle, tabIndicator);
    }
    // Only reachable via break missingId, and the exception carries the resource name of the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
