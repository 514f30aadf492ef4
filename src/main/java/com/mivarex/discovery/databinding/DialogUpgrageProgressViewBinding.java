/*
 * Binds the dialog_upgrage_progress_view layout: a BsRoundConstraintLayout root holding a
 * BsRoundButton, a ProgressBar and two TextViews. inflate builds the tree and passes it to bind.
 * bind resolves the four children in order and throws, naming the first one missing. All fields
 * are final, so a binding reflects one view tree only, and a newly inflated tree needs a new
 * binding.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.common.widget.BsRoundConstraintLayout;

public final class DialogUpgrageProgressViewBinding implements ViewBinding {
  @NonNull
  private final BsRoundConstraintLayout rootView;

  /**
   * Typed as BsRoundButton: a view of another class under btn_background fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final BsRoundButton btnBackground;

  /**
   * Only the reference is held. Its range and current progress are whatever the layout or callers
   * set on it.
   */
  @NonNull
  public final ProgressBar progressUpgrade;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvProgress;

  private DialogUpgrageProgressViewBinding(@NonNull BsRoundConstraintLayout rootView,
      @NonNull BsRoundButton btnBackground, @NonNull ProgressBar progressUpgrade,
      @NonNull TextView tv1, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.progressUpgrade = progressUpgrade;
    this.tv1 = tv1;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public BsRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgrageProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgrageProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind gets the layout root back. Passing parent
    // still supplies matching layout params.
    View root = inflater.inflate(R.layout.dialog_upgrage_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgrageProgressViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    // For example, if progress_upgrade is missing, btn_background is found first, the block breaks
    // with id at R.id.progress_upgrade, and tv_1 and tv_progress are never looked up.
    missingId: {
      id = R.id.btn_background;
      BsRoundButton btnBackground = rootView.findViewById(id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.progress_upgrade;
      ProgressBar progressUpgrade = rootView.findViewById(id);
      if (progressUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast of the root comes only after all four children are found, so a missing child is
      // reported before a wrong root type.
      return new DialogUpgrageProgressViewBinding((BsRoundConstraintLayout) rootView,
          btnBackground, progressUpgrade, tv1, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
