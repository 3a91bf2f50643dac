/*
 * Binds the fragment_analyzer layout to typed fields: a ScrollView containing two TextViews, an
 * ImageView, a Spinner, a Button, a CardView and a RecyclerView. Callers get an instance either
 * from inflate, which creates the view tree, or from bind, which takes an existing tree. Both
 * paths check that all seven children exist before the private constructor stores them. This
 * layout's ids are snake_case, such as camera_icon, and bind maps each one onto a camelCase field.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

public final class FragmentAnalyzerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final Spinner cropSpinner;

  @NonNull
  public final Button getSuggestionButton;

  @NonNull
  public final CardView imagePlaceholderCard;

  @NonNull
  public final RecyclerView rvAnalysisHistory;

  @NonNull
  public final TextView tvHistoryTitle;

  private FragmentAnalyzerBinding(@NonNull ScrollView rootView, @NonNull TextView appTitle,
      @NonNull ImageView cameraIcon, @NonNull Spinner cropSpinner,
      @NonNull Button getSuggestionButton, @NonNull CardView imagePlaceholderCard,
      @NonNull RecyclerView rvAnalysisHistory, @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.cameraIcon = cameraIcon;
    this.cropSpinner = cropSpinner;
    this.getSuggestionButton = getSuggestionButton;
    this.imagePlaceholderCard = imagePlaceholderCard;
    this.rvAnalysisHistory = rvAnalysisHistory;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root even when parent is
    // non-null, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_analyzer, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out with id holding that view's id.
    missingId: {
      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.crop_spinner;
      Spinner cropSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cropSpinner == null) {
        break missingId;
      }

      id = R.id.get_suggestion_button;
      Button getSuggestionButton = ViewBindings.findChildViewById(rootView, id);
      if (getSuggestionButton == null) {
        break missingId;
      }

      id = R.id.image_placeholder_card;
      CardView imagePlaceholderCard = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholderCard == null) {
        break missingId;
      }

      id = R.id.rv_analysis_history;
      RecyclerView rvAnalysisHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalysisHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      // Arguments follow the field order; the ScrollView cast relies on the layout's top element.
      return new FragmentAnalyzerBinding((ScrollView) rootView, appTitle, cameraIcon, cropSpinner,
          getSuggestionButton, imagePlaceholderCard, rvAnalysisHistory, tvHistoryTitle);
    }
    // For a layout lacking rv_analysis_history, the name resolved here ends in
    // id/rv_analysis_history.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child takes this same path and is told apart only by the name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
