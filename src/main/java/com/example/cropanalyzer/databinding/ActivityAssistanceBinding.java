/*
 * Binds the assistance screen's layout to typed references for its message input, send button,
 * microphone action button, language spinner, conversation text, inner scroll view, bottom bar and
 * progress bar. inflate builds the tree from activity_assistance and always ends in bind. bind
 * checks the eight child ids in a fixed order before building the binding, so callers never see a
 * partly filled one. The top of the tree is a RelativeLayout, returned by getRoot; the scrollView
 * field is a separate child found by id.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAssistanceBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout root itself, distinct from the scrollView child field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FloatingActionButton fabMicStop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final TextView tvConversation;

  private ActivityAssistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnSend, @NonNull EditText etMessage,
      @NonNull FloatingActionButton fabMicStop, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull Spinner spinnerLanguage,
      @NonNull TextView tvConversation) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.fabMicStop = fabMicStop;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.spinnerLanguage = spinnerLanguage;
    this.tvConversation = tvConversation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the result is unattached and sized
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself, so bind always receives the layout root and
    // not the parent. attachToParent true needs a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before looking it up; a null result breaks out with that id still
    // stored, and later ids are not checked.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fabMicStop;
      FloatingActionButton fabMicStop = ViewBindings.findChildViewById(rootView, id);
      if (fabMicStop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.tvConversation;
      TextView tvConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvConversation == null) {
        break missingId;
      }

      // All eight lookups have passed here; the cast requires a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new ActivityAssistanceBinding((RelativeLayout) rootView, bottomLayout, btnSend,
          etMessage, fabMicStop, progressBar, scrollView, spinnerLanguage, tvConversation);
    }
    // Only a break lands here; the exception message carries the resource name of the id that was
    // missing, not a null view reference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
