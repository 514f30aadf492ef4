/*
 * Wraps the act_game_space_show_dialog layout and exposes only its ConstraintLayout root: there
 * are no child lookups, so bind just checks for null and casts.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ActGameSpaceShowDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActGameSpaceShowDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGameSpaceShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGameSpaceShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_game_space_show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGameSpaceShowDialogBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check bind would build a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ActGameSpaceShowDialogBinding((ConstraintLayout) rootView);
  }
}
