/*
 * Gives typed access to the activity_suggestion layout, whose ScrollView root contains three
 * buttons, two CardViews and eleven TextViews. Callers either inflate the layout with one of the
 * inflate methods, which pass the new root to bind, or call bind on a root they already have. bind
 * looks up all sixteen children by id in a fixed order and passes them to the private constructor,
 * and the object exposes them as final public fields that never change afterwards. A missing child
 * makes bind throw a NullPointerException carrying that child's resource name, so no instance with
 * a null field is returned.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was found when the binding was built.
 */
public final class ActivitySuggestionBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ScrollView; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button analyzeAnotherButton;

  @NonNull
  public final Button btnSaveResult;

  @NonNull
  public final Button btnShareResult;

  /**
   * Each card and the text views are looked up separately; nothing here links tvStageTips to
   * cardStageTips beyond both being found under the same root.
   */
  @NonNull
  public final CardView cardAiInsight;

  @NonNull
  public final CardView cardStageTips;

  @NonNull
  public final TextView resultHeader;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvConfidence;

  @NonNull
  public final TextView tvCropName;

  @NonNull
  public final TextView tvGrowthStage;

  @NonNull
  public final TextView tvModelVersion;

  @NonNull
  public final TextView tvRiskLevel;

  @NonNull
  public final TextView tvStageTips;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvUnclearWarning;

  private ActivitySuggestionBinding(@NonNull ScrollView rootView,
      @NonNull Button analyzeAnotherButton, @NonNull Button btnSaveResult,
      @NonNull Button btnShareResult, @NonNull CardView cardAiInsight,
      @NonNull CardView cardStageTips, @NonNull TextView resultHeader, @NonNull TextView tvAdvice,
      @NonNull TextView tvCondition, @NonNull TextView tvConfidence, @NonNull TextView tvCropName,
      @NonNull TextView tvGrowthStage, @NonNull TextView tvModelVersion,
      @NonNull TextView tvRiskLevel, @NonNull TextView tvStageTips, @NonNull TextView tvTimestamp,
      @NonNull TextView tvUnclearWarning) {
    this.rootView = rootView;
    this.analyzeAnotherButton = analyzeAnotherButton;
    this.btnSaveResult = btnSaveResult;
    this.btnShareResult = btnShareResult;
    this.cardAiInsight = cardAiInsight;
    this.cardStageTips = cardStageTips;
    this.resultHeader = resultHeader;
    this.tvAdvice = tvAdvice;
    this.tvCondition = tvCondition;
    this.tvConfidence = tvConfidence;
    this.tvCropName = tvCropName;
    this.tvGrowthStage = tvGrowthStage;
    this.tvModelVersion = tvModelVersion;
    this.tvRiskLevel = tvRiskLevel;
    this.tvStageTips = tvStageTips;
    this.tvTimestamp = tvTimestamp;
    this.tvUnclearWarning = tvUnclearWarning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the ScrollView root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so inflate returns the ScrollView root itself; attaching,
    // when requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step overwrites id before searching, so after a break id still names the missing
      // view; if only tvTimestamp is absent, the first fourteen lookups succeed and the message
      // names tvTimestamp.
      id = R.id.analyzeAnotherButton;
      Button analyzeAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (analyzeAnotherButton == null) {
        break missingId;
      }

      id = R.id.btnSaveResult;
      Button btnSaveResult = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveResult == null) {
        break missingId;
      }

      id = R.id.btnShareResult;
      Button btnShareResult = ViewBindings.findChildViewById(rootView, id);
      if (btnShareResult == null) {
        break missingId;
      }

      id = R.id.cardAiInsight;
      CardView cardAiInsight = ViewBindings.findChildViewById(rootView, id);
      if (cardAiInsight == null) {
        break missingId;
      }

      id = R.id.cardStageTips;
      CardView cardStageTips = ViewBindings.findChildViewById(rootView, id);
      if (cardStageTips == null) {
        break missingId;
      }

      id = R.id.resultHeader;
      TextView resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      id = R.id.tvAdvice;
      TextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvConfidence;
      TextView tvConfidence = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidence == null) {
        break missingId;
      }

      id = R.id.tvCropName;
      TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      id = R.id.tvGrowthStage;
      TextView tvGrowthStage = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthStage == null) {
        break missingId;
      }

      id = R.id.tvModelVersion;
      TextView tvModelVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvModelVersion == null) {
        break missingId;
      }

      id = R.id.tvRiskLevel;
      TextView tvRiskLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLevel == null) {
        break missingId;
      }

      id = R.id.tvStageTips;
      TextView tvStageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStageTips == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // Last lookup; getting past it means all sixteen children were found.
      id = R.id.tvUnclearWarning;
      TextView tvUnclearWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvUnclearWarning == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many neighbouring arguments are
      // TextViews, so a swap would still compile and attach the wrong view to a field.
      return new ActivitySuggestionBinding((ScrollView) rootView, analyzeAnotherButton,
          btnSaveResult, btnShareResult, cardAiInsight, cardStageTips, resultHeader, tvAdvice,
          tvCondition, tvConfidence, tvCropName, tvGrowthStage, tvModelVersion, tvRiskLevel,
          tvStageTips, tvTimestamp, tvUnclearWarning);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
