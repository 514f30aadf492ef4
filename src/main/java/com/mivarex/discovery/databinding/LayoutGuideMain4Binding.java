/*
 * Binds the view tree of one guide layout, rooted at a LinearLayout, to typed fields so callers
 * can reach the arrow image, the rounded step container and three text views without their own
 * lookups. Both inflate overloads end in bind. bind finds every child by id and builds the
 * instance through the private constructor, so a layout missing any of the five ids fails when it
 * is bound rather than when a field is later read.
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

public final class LayoutGuideMain4Binding implements ViewBinding {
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

  private LayoutGuideMain4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivStepArrow,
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
  public static LayoutGuideMain4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMain4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. Adding happens only below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_main_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMain4Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so breaking out of this block reports exactly the
    // missing view. Lookups run in field order and stop at the first null.
    missingId: {
      id = R.id.iv_step_arrow;
      ImageView ivStepArrow = rootView.findViewById(id);
      if (ivStepArrow == null) {
        break missingId;
      }

      id = R.id.layout_step;
      BsRoundConstraintLayout layoutStep = rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_step_label;
      TextView tvStepLabel = rootView.findViewById(id);
      if (tvStepLabel == null) {
        break missingId;
      }

      return new LayoutGuideMain4Binding((LinearLayout) rootView, ivStepArrow, layoutStep, tv1, tv2,
          tvStepLabel);
    }
    // For example, a root lacking tv2 breaks with id set to tv2's id, and the message ends with
    // that resource's name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
