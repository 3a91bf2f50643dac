/*
 * Binds the buyer dashboard layout to typed references for its search box, notification button,
 * filter chips and chip group, commodity list, floating orders button and several labels. inflate
 * builds the tree from activity_buyer_dashboard and always finishes in bind. bind looks up sixteen
 * ids in a fixed order and throws a NullPointerException naming the first one absent. The
 * coordinatorLayout field is not looked up: it is the root view itself, cast to CoordinatorLayout.
 * So it and getRoot return the same object.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBuyerDashboardBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, also held by the public coordinatorLayout field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton buttonNotification;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipFruits;

  @NonNull
  public final Chip chipGrains;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final Chip chipVegetables;

  /**
   * Same object as rootView, assigned from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editSearchCommodity;

  /**
   * The only FloatingActionButton in the binding, found through R.id.fabOrders.
   */
  @NonNull
  public final FloatingActionButton fabOrders;

  @NonNull
  public final ImageView imageFilterDropdown;

  @NonNull
  public final RecyclerView recyclerCommodities;

  @NonNull
  public final TextView textBrowsCommodity;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final TextView textFilterLabel;

  @NonNull
  public final TextView textGreeting;

  @NonNull
  public final TextView textViewAll;

  private ActivityBuyerDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton buttonNotification, @NonNull CardView cardSearch, @NonNull Chip chipAll,
      @NonNull Chip chipFruits, @NonNull Chip chipGrains, @NonNull ChipGroup chipGroupFilters,
      @NonNull Chip chipVegetables, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText editSearchCommodity, @NonNull FloatingActionButton fabOrders,
      @NonNull ImageView imageFilterDropdown, @NonNull RecyclerView recyclerCommodities,
      @NonNull TextView textBrowsCommodity, @NonNull TextView textCompanyName,
      @NonNull TextView textFilterLabel, @NonNull TextView textGreeting,
      @NonNull TextView textViewAll) {
    this.rootView = rootView;
    this.buttonNotification = buttonNotification;
    this.cardSearch = cardSearch;
    this.chipAll = chipAll;
    this.chipFruits = chipFruits;
    this.chipGrains = chipGrains;
    this.chipGroupFilters = chipGroupFilters;
    this.chipVegetables = chipVegetables;
    this.coordinatorLayout = coordinatorLayout;
    this.editSearchCommodity = editSearchCommodity;
    this.fabOrders = fabOrders;
    this.imageFilterDropdown = imageFilterDropdown;
    this.recyclerCommodities = recyclerCommodities;
    this.textBrowsCommodity = textBrowsCommodity;
    this.textCompanyName = textCompanyName;
    this.textFilterLabel = textFilterLabel;
    this.textGreeting = textGreeting;
    this.textViewAll = textViewAll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the result is sized without parent layout params and left for the
   * caller to place.
   */
  @NonNull
  public static ActivityBuyerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the layout root itself. parent only
    // supplies layout params, and attachToParent true calls addView on it, so a null parent is
    // then not allowed.
    View root = inflater.inflate(R.layout.activity_buyer_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Field names are camelCase but several ids are snake_case, e.g. buttonNotification comes from
    // R.id.button_notification and recyclerCommodities from R.id.recycler_commodities, so search
    // resources by the id name. Each lookup stores its id first, and the first null breaks out
    // with that id kept.
    missingId: {
      id = R.id.button_notification;
      ImageButton buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.card_search;
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      // The three filter chips are each looked up on their own, as is chipGroupFilters, so every
      // one must be present for bind to succeed.
      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipFruits;
      Chip chipFruits = ViewBindings.findChildViewById(rootView, id);
      if (chipFruits == null) {
        break missingId;
      }

      id = R.id.chipGrains;
      Chip chipGrains = ViewBindings.findChildViewById(rootView, id);
      if (chipGrains == null) {
        break missingId;
      }

      id = R.id.chipGroupFilters;
      ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilters == null) {
        break missingId;
      }

      id = R.id.chipVegetables;
      Chip chipVegetables = ViewBindings.findChildViewById(rootView, id);
      if (chipVegetables == null) {
        break missingId;
      }

      // This cast runs after the seven lookups above and before the nine below. If the root is not
      // a CoordinatorLayout, ClassCastException is thrown here, so a later missing id such as
      // R.id.text_view_all would never be reported.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_search_commodity;
      EditText editSearchCommodity = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCommodity == null) {
        break missingId;
      }

      id = R.id.fabOrders;
      FloatingActionButton fabOrders = ViewBindings.findChildViewById(rootView, id);
      if (fabOrders == null) {
        break missingId;
      }

      id = R.id.image_filter_dropdown;
      ImageView imageFilterDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterDropdown == null) {
        break missingId;
      }

      id = R.id.recycler_commodities;
      RecyclerView recyclerCommodities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommodities == null) {
        break missingId;
      }

      id = R.id.text_brows_commodity;
      TextView textBrowsCommodity = ViewBindings.findChildViewById(rootView, id);
      if (textBrowsCommodity == null) {
        break missingId;
      }

      id = R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.text_filter_label;
      TextView textFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (textFilterLabel == null) {
        break missingId;
      }

      id = R.id.text_greeting;
      TextView textGreeting = ViewBindings.findChildViewById(rootView, id);
      if (textGreeting == null) {
        break missingId;
      }

      id = R.id.text_view_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      // All sixteen lookups passed; the root is passed twice, once as rootView and once as
      // coordinatorLayout, and this second cast cannot fail after the first.
      return new ActivityBuyerDashboardBinding((CoordinatorLayout) rootView, buttonNotification,
          cardSearch, chipAll, chipFruits, chipGrains, chipGroupFilters, chipVegetables,
          coordinatorLayout, editSearchCommodity, fabOrders, imageFilterDropdown,
          recyclerCommodities, textBrowsCommodity, textCompanyName, textFilterLabel, textGreeting,
          textViewAll);
    }
    // Only a break reaches this point; the stored id's resource name goes into the
    // NullPointerException message, naming the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
