/*
 * Gives typed access to the act_editor_video_preview layout: a ConstraintLayout root and thirteen
 * views, among them four buttons, a check box, a seek bar, two text views, a LottieAnimationView
 * and a NoScrollViewPager. Either inflate method builds the tree and hands it to bind, and bind
 * may also be run on an existing tree. bind returns an instance only when every id is found
 * beneath the root. Otherwise it throws with the resource name of the first id that is absent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.NoScrollViewPager;

public final class ActEditorVideoPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind searched, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnChoiceAndCut;

  @NonNull
  public final Button btnConfirmCut;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CheckBox cbEditorPreview;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout layoutGuidePreview;

  @NonNull
  public final LinearLayout layoutVideoControl;

  @NonNull
  public final LottieAnimationView lottieEditorPreview;

  @NonNull
  public final SeekBar previewSeekbar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final NoScrollViewPager viewpagerPreview;

  /**
   * Reachable only from bind, so each field is set from a lookup that already returned non-null,
   * and none is reassigned later.
   */
  private ActEditorVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnChoiceAndCut, @NonNull Button btnConfirmCut,
      @NonNull Button btnFinish, @NonNull CheckBox cbEditorPreview, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutGuidePreview, @NonNull LinearLayout layoutVideoControl,
      @NonNull LottieAnimationView lottieEditorPreview, @NonNull SeekBar previewSeekbar,
      @NonNull TextView tvCurrent, @NonNull TextView tvTotal,
      @NonNull NoScrollViewPager viewpagerPreview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChoiceAndCut = btnChoiceAndCut;
    this.btnConfirmCut = btnConfirmCut;
    this.btnFinish = btnFinish;
    this.cbEditorPreview = cbEditorPreview;
    this.ivPlay = ivPlay;
    this.layoutGuidePreview = layoutGuidePreview;
    this.layoutVideoControl = layoutVideoControl;
    this.lottieEditorPreview = lottieEditorPreview;
    this.previewSeekbar = previewSeekbar;
    this.tvCurrent = tvCurrent;
    this.tvTotal = tvTotal;
    this.viewpagerPreview = viewpagerPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditorVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false, so
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditorVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than the parent,
    // and that root is the tree bind needs to search.
    View root = inflater.inflate(R.layout.act_editor_video_preview, parent, false);
    // A true flag with a null parent throws at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditorVideoPreviewBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block, so the error path below knows
    // which view to name.
    int id;
    // The thirteen lookups run in field order and stop at the first null. If preview_seekbar were
    // absent, the nine lookups before it would succeed and the tenth would return null.
    // tv_current, tv_total and viewpager_preview would never be checked, so the message would name
    // preview_seekbar even if those were missing too.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_choice_and_cut;
      Button btnChoiceAndCut = rootView.findViewById(id);
      if (btnChoiceAndCut == null) {
        break missingId;
      }

      id = R.id.btn_confirm_cut;
      Button btnConfirmCut = rootView.findViewById(id);
      if (btnConfirmCut == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cb_editor_preview;
      CheckBox cbEditorPreview = rootView.findViewById(id);
      if (cbEditorPreview == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_guide_preview;
      ConstraintLayout layoutGuidePreview = rootView.findViewById(id);
      if (layoutGuidePreview == null) {
        break missingId;
      }

      id = R.id.layout_video_control;
      LinearLayout layoutVideoControl = rootView.findViewById(id);
      if (layoutVideoControl == null) {
        break missingId;
      }

      id = R.id.lottie_editor_preview;
      LottieAnimationView lottieEditorPreview = rootView.findViewById(id);
      if (lottieEditorPreview == null) {
        break missingId;
      }

      id = R.id.preview_seekbar;
      SeekBar previewSeekbar = rootView.findViewById(id);
      if (previewSeekbar == null) {
        break missingId;
      }

      // This id comes from the com.mivarex.discovery.gamespaceview R class, not this package's
      // R. The lookup succeeds only if the layout's view carries that same id value.
      id = com.mivarex.discovery.gamespaceview.R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      // This id comes from the com.mivarex.discovery.record R class. If the layout declares
      // tv_total under a different id value, this lookup returns null and bind throws.
      id = com.mivarex.discovery.record.R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Last lookup; passing it is the only way to reach the return below.
      id = R.id.viewpager_preview;
      NoScrollViewPager viewpagerPreview = rootView.findViewById(id);
      if (viewpagerPreview == null) {
        break missingId;
      }

      // None of the lookups above check the root's own type, so a root of another type throws
      // ClassCastException here.
      return new ActEditorVideoPreviewBinding((ConstraintLayout) rootView, btnBack, btnChoiceAndCut,
          btnConfirmCut, btnFinish, cbEditorPreview, ivPlay, layoutGuidePreview, layoutVideoControl,
          lottieEditorPreview, previewSeekbar, tvCurrent, tvTotal, viewpagerPreview);
    }
    // getResourceName gives the package:type/entry form of whichever id failed, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
