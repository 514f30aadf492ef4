/*
 * Binds a floating view whose FrameLayout root holds a TaskCompletedView countdown and a video
 * icon image, and exposes both as typed fields. The inflate overloads inflate the view and
 * delegate to bind. bind finds the countdown and then the icon, throws a NullPointerException
 * naming the first one absent, and casts the root to FrameLayout on success.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.TaskCompletedView;

public final class LayoutAppSharktimeFloatviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's TaskCompletedView, so a view of another class under cv_countdown throws
   * ClassCastException during the lookup.
   */
  @NonNull
  public final TaskCompletedView cvCountdown;

  @NonNull
  public final ImageView ivIcVideo;

  private LayoutAppSharktimeFloatviewBinding(@NonNull FrameLayout rootView,
      @NonNull TaskCompletedView cvCountdown, @NonNull ImageView ivIcVideo) {
    this.rootView = rootView;
    this.cvCountdown = cvCountdown;
    this.ivIcVideo = ivIcVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSharktimeFloatviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the view has no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSharktimeFloatviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is the floating view itself; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_sharktime_floatview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSharktimeFloatviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The countdown is checked first, so when both views are missing the message names
      // cv_countdown.
      id = R.id.cv_countdown;
      TaskCompletedView cvCountdown = rootView.findViewById(id);
      if (cvCountdown == null) {
        break missingId;
      }

      id = R.id.iv_ic_video;
      ImageView ivIcVideo = rootView.findViewById(id);
      if (ivIcVideo == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so the layout's top element
      // must be a FrameLayout.
      return new LayoutAppSharktimeFloatviewBinding((FrameLayout) rootView, cvCountdown, ivIcVideo);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
