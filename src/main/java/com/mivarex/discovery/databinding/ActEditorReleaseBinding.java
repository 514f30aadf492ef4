/*
 * Gives typed access to the act_editor_release layout: a ConstraintLayout root and thirteen views
 * found by id beneath it. Either inflate method inflates the layout and hands the root to bind, or
 * a caller can run bind on a tree it already holds. bind checks the ids one by one and throws at
 * the first one that is absent, so an instance only ever exists with all thirteen fields set. The
 * fields are final, and getRoot returns the same root for the life of the object.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActEditorReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final QMUIRoundButton btnSaveAndRelease;

  @NonNull
  public final QMUIRoundButton btnSaveLocal;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final EditText etReleaseTitle;

  @NonNull
  public final ImageView ivPlayEditorVideo;

  @NonNull
  public final ImageView ivProgressImage;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvReleaseTip;

  @NonNull
  public final TextView tvTxtCount;

  @NonNull
  public final View viewClickCover;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * each argument is non-null.
   */
  private ActEditorReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull QMUIRoundButton btnSaveAndRelease, @NonNull QMUIRoundButton btnSaveLocal,
      @NonNull ProgressBar circleProgress, @NonNull EditText etReleaseTitle,
      @NonNull ImageView ivPlayEditorVideo, @NonNull ImageView ivProgressImage,
      @NonNull LinearLayout layoutProgress, @NonNull ConstraintLayout layoutTitle,
      @NonNull TextView tvDuration, @NonNull TextView tvReleaseTip, @NonNull TextView tvTxtCount,
      @NonNull View viewClickCover) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveAndRelease = btnSaveAndRelease;
    this.btnSaveLocal = btnSaveLocal;
    this.circleProgress = circleProgress;
    this.etReleaseTitle = etReleaseTitle;
    this.ivPlayEditorVideo = ivPlayEditorVideo;
    this.ivProgressImage = ivProgressImage;
    this.layoutProgress = layoutProgress;
    this.layoutTitle = layoutTitle;
    this.tvDuration = tvDuration;
    this.tvReleaseTip = tvReleaseTip;
    this.tvTxtCount = tvTxtCount;
    this.viewClickCover = viewClickCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no layout params from a
   * parent and is not yet in any hierarchy.
   */
  @NonNull
  public static ActEditorReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditorReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the inflater returns the inflated root rather
    // than the parent; passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.act_editor_release, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditorReleaseBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every failed lookup breaks to the shared error path after this block, and reaching the
    // return means all lookups succeeded. Lookups run in field order and only the first gap is
    // reported: with btn_save_local absent, btn_back and btn_save_and_release are found, the third
    // lookup returns null, and the message names btn_save_local.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save_and_release;
      QMUIRoundButton btnSaveAndRelease = rootView.findViewById(id);
      if (btnSaveAndRelease == null) {
        break missingId;
      }

      id = R.id.btn_save_local;
      QMUIRoundButton btnSaveLocal = rootView.findViewById(id);
      if (btnSaveLocal == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      ProgressBar circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.et_release_title;
      EditText etReleaseTitle = rootView.findViewById(id);
      if (etReleaseTitle == null) {
        break missingId;
      }

      id = R.id.iv_play_editor_video;
      ImageView ivPlayEditorVideo = rootView.findViewById(id);
      if (ivPlayEditorVideo == null) {
        break missingId;
      }

      id = R.id.iv_progress_image;
      ImageView ivProgressImage = rootView.findViewById(id);
      if (ivProgressImage == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_release_tip;
      TextView tvReleaseTip = rootView.findViewById(id);
      if (tvReleaseTip == null) {
        break missingId;
      }

      id = R.id.tv_txt_count;
      TextView tvTxtCount = rootView.findViewById(id);
      if (tvTxtCount == null) {
        break missingId;
      }

      id = R.id.view_click_cover;
      View viewClickCover = rootView.findViewById(id);
      if (viewClickCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every id was
      // found.
      return new ActEditorReleaseBinding((ConstraintLayout) rootView, btnBack, btnSaveAndRelease,
          btnSaveLocal, circleProgress, etReleaseTitle, ivPlayEditorVideo, ivProgressImage,
          layoutProgress, layoutTitle, tvDuration, tvReleaseTip, tvTxtCount, viewClickCover);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message; if the
    // id is not known to these resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
