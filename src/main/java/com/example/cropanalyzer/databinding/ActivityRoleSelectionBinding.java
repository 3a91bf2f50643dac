/*
 * Gives typed access to the activity_role_selection layout: two CardViews and a TextView under a
 * LinearLayout root. Both inflate methods end in bind, which finds the three children by id and
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it did not find.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class ActivityRoleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCompany;

  @NonNull
  public final CardView cardFarmer;

  @NonNull
  public final TextView tvAppName;

  private ActivityRoleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCompany, @NonNull CardView cardFarmer, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.cardCompany = cardCompany;
    this.cardFarmer = cardFarmer;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than parent is returned; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_role_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order cardCompany, cardFarmer, tvAppName; the first null result stops the
      // search, so only that view is reported even if later ones are also missing.
      id = R.id.cardCompany;
      CardView cardCompany = ViewBindings.findChildViewById(rootView, id);
      if (cardCompany == null) {
        break missingId;
      }

      id = R.id.cardFarmer;
      CardView cardFarmer = ViewBindings.findChildViewById(rootView, id);
      if (cardFarmer == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed, so if the root has the
      // wrong type and a child is also missing, the missing child is reported first.
      return new ActivityRoleSelectionBinding((LinearLayout) rootView, cardCompany, cardFarmer,
          tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
