/*
 * Gives typed, final access to the buyer main layout's bottom navigation bar and fragment
 * container. Both inflate methods end in bind, which checks that each required child exists before
 * the private constructor runs, so every public field is non-null once an instance exists; getRoot
 * returns the CoordinatorLayout at the top.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityBuyerMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView buyerBottomNavigation;

  @NonNull
  public final FrameLayout buyerFragmentContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutBuyer;

  private ActivityBuyerMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView buyerBottomNavigation,
      @NonNull FrameLayout buyerFragmentContainer,
      @NonNull CoordinatorLayout coordinatorLayoutBuyer) {
    this.rootView = rootView;
    this.buyerBottomNavigation = buyerBottomNavigation;
    this.buyerFragmentContainer = buyerFragmentContainer;
    this.coordinatorLayoutBuyer = coordinatorLayoutBuyer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent still supplies layout
    // params while the returned view stays the layout root; addView then attaches it. Passing
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_buyer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so after a break id still holds the missing view's
    // id for the message below.
    missingId: {
      id = R.id.buyer_bottom_navigation;
      BottomNavigationView buyerBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buyerBottomNavigation == null) {
        break missingId;
      }

      id = R.id.buyer_fragment_container;
      FrameLayout buyerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyerFragmentContainer == null) {
        break missingId;
      }

      // No lookup here: the root view itself fills this field, so coordinatorLayoutBuyer and
      // getRoot() are the same object, and a root of another class fails the cast with
      // ClassCastException.
      CoordinatorLayout coordinatorLayoutBuyer = (CoordinatorLayout) rootView;

      return new ActivityBuyerMainBinding((CoordinatorLayout) rootView, buyerBottomNavigation,
          buyerFragmentContainer, coordinatorLayoutBuyer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
