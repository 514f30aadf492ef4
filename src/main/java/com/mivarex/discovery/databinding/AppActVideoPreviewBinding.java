/*
 * Holds typed references to the app_act_video_preview layout: a SharkVideoPlayer and a
 * CommonToolbar under a ConstraintLayout root. inflate inflates the layout and calls bind. bind
 * finds both children by ID and builds the holder only when both exist; otherwise it throws with
 * the resource name of the missing view.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.player.core.SharkVideoPlayer;

/**
 * Implementing ViewBinding lets callers use this holder generically through getRoot.
 */
@SuppressWarnings("unused")
public final class AppActVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SharkVideoPlayer playerPreviewVideo;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * The constructor is private, so only bind creates instances, after both lookups have succeeded.
   */
  private AppActVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SharkVideoPlayer playerPreviewVideo, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.playerPreviewVideo = playerPreviewVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches below. The parent only shapes layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_act_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's ID, so the
    // throw below names that view.
    missingId: {
      id = R.id.player_preview_video;
      SharkVideoPlayer playerPreviewVideo = rootView.findViewById(id);
      if (playerPreviewVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new AppActVideoPreviewBinding((ConstraintLayout) rootView, playerPreviewVideo,
          toolbar);
    }
    // Resolves the ID through the root's resources to get a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
