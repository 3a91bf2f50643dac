/*
 * Binds a layout whose root is itself a Material Chip with no named children, so binding needs no
 * lookups and just wraps the root.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cropanalyzer.R;
import com.google.android.material.chip.Chip;

public final class WidgetChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private WidgetChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the chip gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChipBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit null check is the only validation; a non-Chip
    // root instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetChipBinding((Chip) rootView);
  }
}
