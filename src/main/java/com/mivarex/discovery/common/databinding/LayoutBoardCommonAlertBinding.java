/*
 * Binds the layout_board_common_alert layout: a BsRoundConstraintLayout root with start and end
 * guidelines, a title TextView, a FrameLayout slot for custom content, and negative and positive
 * BsRoundButtons. inflate creates the tree and calls bind, which resolves each child by id in turn
 * and stops at the first one missing. The root is also exposed as layoutParent, so rootView and
 * layoutParent point at one view.
 */
package com.mivarex.discovery.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.common.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.common.widget.BsRoundConstraintLayout;

public final class LayoutBoardCommonAlertBinding implements ViewBinding {
  @NonNull
  private final BsRoundConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final FrameLayout layoutCustom;

  /**
   * Set by bind from the root itself rather than by an id lookup.
   */
  @NonNull
  public final BsRoundConstraintLayout layoutParent;

  @NonNull
  public final BsRoundButton qrbNegative;

  @NonNull
  public final BsRoundButton qrbPositive;

  @NonNull
  public final TextView tvTitle;

  private LayoutBoardCommonAlertBinding(@NonNull BsRoundConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull FrameLayout layoutCustom,
      @NonNull BsRoundConstraintLayout layoutParent, @NonNull BsRoundButton qrbNegative,
      @NonNull BsRoundButton qrbPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.layoutCustom = layoutCustom;
    this.layoutParent = layoutParent;
    this.qrbNegative = qrbNegative;
    this.qrbPositive = qrbPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BsRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_board_common_alert, parent, false);
    if (attachToParent) {
      // Attaches only when attachToParent is true, which requires a non-null parent. The inflate
      // call above never attaches, so the view is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardCommonAlertBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the error message: with both gl_start and tv_title absent, the
      // exception names gl_start.
      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      FrameLayout layoutCustom = rootView.findViewById(id);
      if (layoutCustom == null) {
        break missingId;
      }

      // No id check is needed: layoutParent is the root itself, so it can never be missing, and a
      // non-BsRoundConstraintLayout root throws ClassCastException here.
      BsRoundConstraintLayout layoutParent = (BsRoundConstraintLayout) rootView;

      id = R.id.qrb_negative;
      BsRoundButton qrbNegative = rootView.findViewById(id);
      if (qrbNegative == null) {
        break missingId;
      }

      id = R.id.qrb_positive;
      BsRoundButton qrbPositive = rootView.findViewById(id);
      if (qrbPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBoardCommonAlertBinding((BsRoundConstraintLayout) rootView, glEnd, glStart,
          layoutCustom, layoutParent, qrbNegative, qrbPositive, tvTitle);
    }
    // id still holds the last id tried, so the resource name in the message is that of the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
