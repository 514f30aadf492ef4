/*
 * Binds the layout_guide_editor_bubble_paster view tree and exposes its ConstraintLayout root, an
 * ImageView arrow, a QMUIRoundLinearLayout container and a TextView label. inflate creates the
 * tree and passes it to bind, which checks the three children by ID before it calls the private
 * constructor.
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

public final class LayoutGuideEditorBubblePasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStepArrow;

  @NonNull
  public final QMUIRoundLinearLayout layoutStep;

  @NonNull
  public final TextView tvStepLabel;

  private LayoutGuideEditorBubblePasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStepArrow, @NonNull QMUIRoundLinearLayout layoutStep,
      @NonNull TextView tvStepLabel) {
    this.rootView = rootView;
    this.ivStepArrow = ivStepArrow;
    this.layoutStep = layoutStep;
    this.tvStepLabel = tvStepLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideEditorBubblePasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideEditorBubblePasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching, when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_editor_bubble_paster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideEditorBubblePasterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID under test, and the first null lookup breaks out with that ID. A tree
    // lacking both layout_step and tv_step_label therefore reports layout_step.
    missingId: {
      id = R.id.iv_step_arrow;
      ImageView ivStepArrow = (ImageView) rootView.findViewById(id);
      if (ivStepArrow == null) {
        break missingId;
      }

      id = R.id.layout_step;
      QMUIRoundLinearLayout layoutStep = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.tv_step_label;
      TextView tvStepLabel = (TextView) rootView.findViewById(id);
      if (tvStepLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutGuideEditorBubblePasterBinding((ConstraintLayout) rootView, ivStepArrow,
          layoutStep, tvStepLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
