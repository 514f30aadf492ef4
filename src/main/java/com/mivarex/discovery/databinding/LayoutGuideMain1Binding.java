/*
 * Binds the layout_guide_main_1 view tree and exposes a LinearLayout root, an ImageView arrow, a
 * BsRoundConstraintLayout container and three TextViews. inflate builds the tree from the resource
 * and passes it to bind, which resolves the five children by ID in order. It calls the private
 * constructor only once all five are found, and the first missing child stops binding with a
 * NullPointerException that names its ID.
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

public final class LayoutGuideMain1Binding implements ViewBinding {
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

  private LayoutGuideMain1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivStepArrow,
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
  public static LayoutGuideMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root for bind. With attachToParent
    // true, the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_main_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMain1Binding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and id keeps the last ID tried. If both tv1 and tv2 are missing,
    // only tv1 is reported.
    missingId: {
      id = R.id.iv_step_arrow;
      ImageView ivStepArrow = (ImageView) rootView.findViewById(id);
      if (ivStepArrow == null) {
        break missingId;
      }

      id = R.id.layout_step;
      // This binding casts layout_step to BsRoundConstraintLayout, while the bubble paster binding
      // casts the same ID to QMUIRoundLinearLayout. Each layout must use the view type its binding
      // expects, or the cast throws.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutGuideMain1Binding((LinearLayout) rootView, ivStepArrow, layoutStep, tv1, tv2,
          tvStepLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
