/*
 * Binds the compound layout, whose root is a ConstraintLayout, to four typed children: a plain
 * View, a RecyclerView, a SmartRefreshLayout and a CommonToolbar. Inflation always ends in bind,
 * which resolves the four ids in a fixed order. It then either returns the holder or throws naming
 * the first id not found.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActCompoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so a view of any class with id comment_bg satisfies bind.
   */
  @NonNull
  public final View commentBg;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final CommonToolbar tbContainer;

  private ActCompoundBinding(@NonNull ConstraintLayout rootView, @NonNull View commentBg,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer,
      @NonNull CommonToolbar tbContainer) {
    this.rootView = rootView;
    this.commentBg = commentBg;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.tbContainer = tbContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but is not attached yet. It is
    // added below only when attachToParent is set, and a null parent with true throws from
    // addView.
    View root = inflater.inflate(R.layout.act_compound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCompoundBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Example: with comment_bg and rv_container present but srl_container missing, the third check
    // breaks out while id is R.id.srl_container, and tb_container is never checked.
    missingId: {
      id = R.id.comment_bg;
      View commentBg = rootView.findViewById(id);
      if (commentBg == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = rootView.findViewById(id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(id);
      if (tbContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast requires the root to be a
      // ConstraintLayout.
      return new ActCompoundBinding((ConstraintLayout) rootView, commentBg, rvContainer,
          srlContainer, tbContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
