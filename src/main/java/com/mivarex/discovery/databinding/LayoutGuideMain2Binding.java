/*
 * Binds the layout_guide_main_2 view tree with the same shape as the main 1 binding: a
 * LinearLayout root, an ImageView arrow, a BsRoundConstraintLayout container and three TextViews.
 * inflate creates the tree from this binding's own layout resource and passes it to bind. bind
 * looks up the five children by ID in a fixed order and builds an instance only when all are
 * present, otherwise it throws with the missing ID.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundConstraintLayout;

public final class LayoutGuideMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStepArrow;

  @NonNull
  public final BsRoundConstraintLayout layoutStep;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvStepLabel;

  private LayoutGuideMain2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivStepArrow,
      @NonNull BsRoundConstraintLayout layoutStep, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvStepLabel) {
    this.rootView = rootView;
    this.ivStepArrow = ivStepArrow;
    this.layoutStep = layoutStep;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvStepLabel = tvStepLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root rather than the parent.
    // Attaching happens manually below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_main_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMain2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so leaving the block early tells the code below which
    // view was absent. Only the first missing view in order is reported.
    missingId: {
      id = R.id.iv_step_arrow;
      ImageView ivStepArrow = (ImageView) rootView.findViewById(id);
      if (ivStepArrow == null) {
        break missingId;
      }

      id = R.id.layout_step;
      // The view under layout_step must be a BsRoundConstraintLayout in this layout, or the cast
      // throws ClassCastException before the null check.
      BsRoundConstraintLayout layoutStep = (BsRoundConstraintLayout) rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_step_label;
      TextView tvStepLabel = (TextView) rootView.findViewById(id);
      if (tvStepLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutGuideMain2Binding((LinearLayout) rootView, ivStepArrow, layoutStep, tv1, tv2,
          tvStepLabel);
    }
    // The failed numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
