/*
 * Binds layout_board_saved_and_share: two Guidelines, title and subtitle TextViews, and an
 * included layout whose root has id layout_item_social. The included view is not kept as a raw
 * View; bind wraps it in its own LayoutBoardShareItemTransferBinding, and callers reach its
 * children through layoutItemSocial. Lookups run in a fixed order and stop at the first id not
 * found, which is then named in a NullPointerException.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutBoardSavedAndShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * Nested binding that wraps the view found under layout_item_social.
   */
  @NonNull
  public final LayoutBoardShareItemTransferBinding layoutItemSocial;

  @NonNull
  public final TextView shareSubtitle;

  @NonNull
  public final TextView shareTitle;

  private LayoutBoardSavedAndShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull LayoutBoardShareItemTransferBinding layoutItemSocial,
      @NonNull TextView shareSubtitle, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.layoutItemSocial = layoutItemSocial;
    this.shareSubtitle = shareSubtitle;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardSavedAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardSavedAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent gives layout params, and addView attaches when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_board_saved_and_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardSavedAndShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gl_end;
      Guideline glEnd = (Guideline) rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = (Guideline) rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.layout_item_social;
      // Looked up as a plain View because it is the root of an included layout; the typed lookups
      // inside it are left to the nested binding.
      View layoutItemSocial = rootView.findViewById(id);
      if (layoutItemSocial == null) {
        break missingId;
      }
      // The nested bind runs before share_subtitle and share_title are checked, so any exception
      // it raises surfaces first.
      LayoutBoardShareItemTransferBinding binding_layoutItemSocial = LayoutBoardShareItemTransferBinding.bind(layoutItemSocial);

      id = R.id.share_subtitle;
      TextView shareSubtitle = (TextView) rootView.findViewById(id);
      if (shareSubtitle == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = (TextView) rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must be a ConstraintLayout for the
      // cast.
      return new LayoutBoardSavedAndShareBinding((ConstraintLayout) rootView, glEnd, glStart,
          binding_layoutItemSocial, shareSubtitle, shareTitle);
    }
    // Uses the resource name of the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
