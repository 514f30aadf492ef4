/*
 * Binds the layout_guide_editor view tree: a ConstraintLayout root holding five ImageView arrows,
 * five QMUIRoundLinearLayout containers and eleven TextViews, all exposed as final fields. inflate
 * creates the tree from the resource and hands it to bind, which resolves the twenty-one children
 * by ID in a fixed order. The private constructor is called only when every lookup succeeds, so a
 * built binding never lacks a child. The first absent view stops binding with a
 * NullPointerException that names its ID.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutGuideEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The arrow fields are numbered one to five and match iv_step1_arrow through iv_step5_arrow.
   */
  @NonNull
  public final ImageView ivStep1Arrow;

  @NonNull
  public final ImageView ivStep2Arrow;

  @NonNull
  public final ImageView ivStep3Arrow;

  @NonNull
  public final ImageView ivStep4Arrow;

  @NonNull
  public final ImageView ivStep5Arrow;

  /**
   * The first three container fields and their IDs read layoutSetp and layout_setp, while the last
   * two read layoutStep and layout_step. The field names mirror the IDs, so any rename in the
   * layout must be matched in bind.
   */
  @NonNull
  public final QMUIRoundLinearLayout layoutSetp1;

  @NonNull
  public final QMUIRoundLinearLayout layoutSetp2;

  @NonNull
  public final QMUIRoundLinearLayout layoutSetp3;

  @NonNull
  public final QMUIRoundLinearLayout layoutStep4;

  @NonNull
  public final QMUIRoundLinearLayout layoutStep5;

  @NonNull
  public final TextView tvStep2Label;

  @NonNull
  public final TextView tvStep2Next;

  @NonNull
  public final TextView tvStep3Label;

  @NonNull
  public final TextView tvStep3Next;

  @NonNull
  public final TextView tvStep4Label;

  @NonNull
  public final TextView tvStep4Next;

  /**
   * tvStep5 is a separate view from tvStep5Label and tvStep5Next and is looked up by its own
   * tv_step5 ID.
   */
  @NonNull
  public final TextView tvStep5;

  @NonNull
  public final TextView tvStep5Label;

  @NonNull
  public final TextView tvStep5Next;

  /**
   * tvStepLabel and tvStepNext carry no step number, unlike the numbered label and next views for
   * steps two to five.
   */
  @NonNull
  public final TextView tvStepLabel;

  @NonNull
  public final TextView tvStepNext;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private LayoutGuideEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStep1Arrow, @NonNull ImageView ivStep2Arrow,
      @NonNull ImageView ivStep3Arrow, @NonNull ImageView ivStep4Arrow,
      @NonNull ImageView ivStep5Arrow, @NonNull QMUIRoundLinearLayout layoutSetp1,
      @NonNull QMUIRoundLinearLayout layoutSetp2, @NonNull QMUIRoundLinearLayout layoutSetp3,
      @NonNull QMUIRoundLinearLayout layoutStep4, @NonNull QMUIRoundLinearLayout layoutStep5,
      @NonNull TextView tvStep2Label, @NonNull TextView tvStep2Next,
      @NonNull TextView tvStep3Label, @NonNull TextView tvStep3Next,
      @NonNull TextView tvStep4Label, @NonNull TextView tvStep4Next, @NonNull TextView tvStep5,
      @NonNull TextView tvStep5Label, @NonNull TextView tvStep5Next, @NonNull TextView tvStepLabel,
      @NonNull TextView tvStepNext) {
    this.rootView = rootView;
    this.ivStep1Arrow = ivStep1Arrow;
    this.ivStep2Arrow = ivStep2Arrow;
    this.ivStep3Arrow = ivStep3Arrow;
    this.ivStep4Arrow = ivStep4Arrow;
    this.ivStep5Arrow = ivStep5Arrow;
    this.layoutSetp1 = layoutSetp1;
    this.layoutSetp2 = layoutSetp2;
    this.layoutSetp3 = layoutSetp3;
    this.layoutStep4 = layoutStep4;
    this.layoutStep5 = layoutStep5;
    this.tvStep2Label = tvStep2Label;
    this.tvStep2Next = tvStep2Next;
    this.tvStep3Label = tvStep3Label;
    this.tvStep3Next = tvStep3Next;
    this.tvStep4Label = tvStep4Label;
    this.tvStep4Next = tvStep4Next;
    this.tvStep5 = tvStep5;
    this.tvStep5Label = tvStep5Label;
    this.tvStep5Next = tvStep5Next;
    this.tvStepLabel = tvStepLabel;
    this.tvStepNext = tvStepNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. The manual addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the ID that failed. A root missing
    // both iv_step1_arrow and tv_step_next reports only iv_step1_arrow, because it comes first in
    // order.
    missingId: {
      // The five arrow ImageViews are checked first, from step one through step five.
      id = R.id.iv_step1_arrow;
      ImageView ivStep1Arrow = (ImageView) rootView.findViewById(id);
      if (ivStep1Arrow == null) {
        break missingId;
      }

      id = R.id.iv_step2_arrow;
      ImageView ivStep2Arrow = (ImageView) rootView.findViewById(id);
      if (ivStep2Arrow == null) {
        break missingId;
      }

      id = R.id.iv_step3_arrow;
      ImageView ivStep3Arrow = (ImageView) rootView.findViewById(id);
      if (ivStep3Arrow == null) {
        break missingId;
      }

      id = R.id.iv_step4_arrow;
      ImageView ivStep4Arrow = (ImageView) rootView.findViewById(id);
      if (ivStep4Arrow == null) {
        break missingId;
      }

      id = R.id.iv_step5_arrow;
      ImageView ivStep5Arrow = (ImageView) rootView.findViewById(id);
      if (ivStep5Arrow == null) {
        break missingId;
      }

      // The five step containers come next. A view under one of these IDs that is not a
      // QMUIRoundLinearLayout fails at the cast with ClassCastException rather than at the null
      // check.
      id = R.id.layout_setp1;
      QMUIRoundLinearLayout layoutSetp1 = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (layoutSetp1 == null) {
        break missingId;
      }

      id = R.id.layout_setp2;
      QMUIRoundLinearLayout layoutSetp2 = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (layoutSetp2 == null) {
        break missingId;
      }

      id = R.id.layout_setp3;
      QMUIRoundLinearLayout layoutSetp3 = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (layoutSetp3 == null) {
        break missingId;
      }

      id = R.id.layout_step4;
      QMUIRoundLinearLayout layoutStep4 = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (layoutStep4 == null) {
        break missingId;
      }

      id = R.id.layout_step5;
      QMUIRoundLinearLayout layoutStep5 = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (layoutStep5 == null) {
        break missingId;
      }

      // The eleven TextViews follow, grouped by step number.
      id = R.id.tv_step2_label;
      TextView tvStep2Label = (TextView) rootView.findViewById(id);
      if (tvStep2Label == null) {
        break missingId;
      }

      id = R.id.tv_step2_next;
      TextView tvStep2Next = (TextView) rootView.findViewById(id);
      if (tvStep2Next == null) {
        break missingId;
      }

      id = R.id.tv_step3_label;
      TextView tvStep3Label = (TextView) rootView.findViewById(id);
      if (tvStep3Label == null) {
        break missingId;
      }

      id = R.id.tv_step3_next;
      TextView tvStep3Next = (TextView) rootView.findViewById(id);
      if (tvStep3Next == null) {
        break missingId;
      }

      id = R.id.tv_step4_label;
      TextView tvStep4Label = (TextView) rootView.findViewById(id);
      if (tvStep4Label == null) {
        break missingId;
      }

      id = R.id.tv_step4_next;
      TextView tvStep4Next = (TextView) rootView.findViewById(id);
      if (tvStep4Next == null) {
        break missingId;
      }

      id = R.id.tv_step5;
      TextView tvStep5 = (TextView) rootView.findViewById(id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.tv_step5_label;
      TextView tvStep5Label = (TextView) rootView.findViewById(id);
      if (tvStep5Label == null) {
        break missingId;
      }

      id = R.id.tv_step5_next;
      TextView tvStep5Next = (TextView) rootView.findViewById(id);
      if (tvStep5Next == null) {
        break missingId;
      }

      // The unnumbered label and next views are checked last.
      id = R.id.tv_step_label;
      TextView tvStepLabel = (TextView) rootView.findViewById(id);
      if (tvStepLabel == null) {
        break missingId;
      }

      id = R.id.tv_step_next;
      TextView tvStepNext = (TextView) rootView.findViewById(id);
      if (tvStepNext == null) {
        break missingId;
      }

      // All twenty-one children were found. The root must also be a ConstraintLayout, or this cast
      // throws.
      return new LayoutGuideEditorBinding((ConstraintLayout) rootView, ivStep1Arrow, ivStep2Arrow,
          ivStep3Arrow, ivStep4Arrow, ivStep5Arrow, layoutSetp1, layoutSetp2, layoutSetp3,
          layoutStep4, layoutStep5, tvStep2Label, tvStep2Next, tvStep3Label, tvStep3Next,
          tvStep4Label, tvStep4Next, tvStep5, tvStep5Label, tvStep5Next, tvStepLabel, tvStepNext);
    }
    // getResourceName turns the failed numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate see it only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
