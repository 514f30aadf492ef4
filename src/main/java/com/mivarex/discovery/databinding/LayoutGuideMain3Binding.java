/*
 * Binds the layout_guide_main_3 view tree, laid out like the main 1 and main 2 bindings: a
 * LinearLayout root, an ImageView arrow, a BsRoundConstraintLayout container and three TextViews.
 * inflate builds the tree from the layout resource and passes it to bind, which resolves the five
 * children by ID. The private constructor runs only after every lookup succeeds, and the first
 * missing child in order causes a NullPointerException that carries its resource name.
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

public final class LayoutGuideMain3Binding implements ViewBinding {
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

  private LayoutGuideMain3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivStepArrow,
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
  public static LayoutGuideMain3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout's own root. attachToParent
    // true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_main_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMain3Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first absent view. For example, a
    // tree lacking only tv_step_label passes four checks and fails on the fifth.
    missingId: {
      id = R.id.iv_step_arrow;
      ImageView ivStepArrow = (ImageView) rootView.findViewById(id);
      if (ivStepArrow == null) {
        break missingId;
      }

      id = R.id.layout_step;
      // The layout_step view must be a BsRoundConstraintLayout here, or the cast throws
      // ClassCastException.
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

      // All five children were found. The root must also be a LinearLayout for this cast.
      return new LayoutGuideMain3Binding((LinearLayout) rootView, ivStepArrow, layoutStep, tv1, tv2,
          tvStepLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
