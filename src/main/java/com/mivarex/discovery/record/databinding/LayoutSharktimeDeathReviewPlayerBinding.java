/*
 * Holds typed references to the views of the review player layout: close, play/pause and scale
 * controls, a tip image, a seek bar, a SurfaceView for the video, replay and time labels, and
 * cover and mask views. inflate creates the layout unattached and optionally adds it to the
 * parent. bind then checks each required child in turn and fails on the first one missing.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.record.R;

/**
 * All ten child references are non-null once construction succeeds, because bind only calls the
 * constructor after every lookup has returned a view.
 */
public final class LayoutSharktimeDeathReviewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Typed as ImageView rather than ImageButton, so the layout may use a plain ImageView or any
   * subclass for this id.
   */
  @NonNull
  public final ImageView ibPlayPause;

  @NonNull
  public final ImageButton ibScale;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final SurfaceView svVideoContainer;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View videoCover;

  @NonNull
  public final View videoMask;

  private LayoutSharktimeDeathReviewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibClose, @NonNull ImageView ibPlayPause, @NonNull ImageButton ibScale,
      @NonNull ImageView ivTip, @NonNull SeekBar sbProgress,
      @NonNull SurfaceView svVideoContainer, @NonNull TextView tvReplay, @NonNull TextView tvTime,
      @NonNull View videoCover, @NonNull View videoMask) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ibPlayPause = ibPlayPause;
    this.ibScale = ibScale;
    this.ivTip = ivTip;
    this.sbProgress = sbProgress;
    this.svVideoContainer = svVideoContainer;
    this.tvReplay = tvReplay;
    this.tvTime = tvTime;
    this.videoCover = videoCover;
    this.videoMask = videoMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharktimeDeathReviewPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharktimeDeathReviewPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached whatever the flag is; attaching is done separately below, so
    // that the root is what gets bound.
    View root = inflater.inflate(R.layout.layout_sharktime_death_review_player, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharktimeDeathReviewPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order; if several views are missing, the exception reports only
    // the first in this order.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_play_pause;
      ImageView ibPlayPause = rootView.findViewById(id);
      if (ibPlayPause == null) {
        break missingId;
      }

      id = R.id.ib_scale;
      ImageButton ibScale = rootView.findViewById(id);
      if (ibScale == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sv_video_container;
      // The SurfaceView is only found and held here; creating its surface and drawing on it happen
      // elsewhere.
      SurfaceView svVideoContainer = rootView.findViewById(id);
      if (svVideoContainer == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_cover;
      View videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_mask;
      View videoMask = rootView.findViewById(id);
      if (videoMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of the
      // wrong type fails with ClassCastException instead of the missing-view message.
      return new LayoutSharktimeDeathReviewPlayerBinding((ConstraintLayout) rootView, ibClose,
          ibPlayPause, ibScale, ivTip, sbProgress, svVideoContainer, tvReplay, tvTime, videoCover,
          videoMask);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
