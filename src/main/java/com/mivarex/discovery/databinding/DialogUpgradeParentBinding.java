/*
 * Binds the dialog_upgrade_parent layout without any typed children. Only its ConstraintLayout
 * root is kept, and getRoot returns it for callers to attach where they need it.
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

public final class DialogUpgradeParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogUpgradeParentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The caller's flag decides
    // separately whether addView is called, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeParentBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so this null check and the cast below are all that validate the
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogUpgradeParentBinding((ConstraintLayout) rootView);
  }
}
