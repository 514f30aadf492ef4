/*
 * Declares the typed view holder for the local player layout. It keeps one final reference per
 * view of that layout and offers static factories that either inflate the layout or attach to an
 * existing view tree. Each inflate or bind overload without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated twin, which hands the layout
 * resource to ViewDataBinding. The concrete subclass locates the views and passes them to the
 * protected constructor.
 */
package com.mivarex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.player.R;
import com.mivarex.player.core.SharkVideoStatusView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class LibLayoutSharkLocalPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ImageView libIvPlayerStatus;

  @NonNull
  public final SharkVideoStatusView playVideoStatus;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Only subclasses call this. The views arrive already located in the inflated tree, and
   * _localFieldCount is forwarded so ViewDataBinding can size its tracking of observable fields.
   */
  protected LibLayoutSharkLocalPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ProgressBar bottomProgressbar, ImageView cover,
      TextView current, ImageView fullscreen, LinearLayout layoutBottom,
      ImageView libIvPlayerStatus, SharkVideoStatusView playVideoStatus, SeekBar progress,
      RelativeLayout thumb, TextView total, TXCloudVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottomProgressbar = bottomProgressbar;
    this.cover = cover;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.libIvPlayerStatus = libIvPlayerStatus;
    this.playVideoStatus = playVideoStatus;
    this.progress = progress;
    this.thumb = thumb;
    this.total = total;
    this.videoView = videoView;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters, which is the usual LayoutInflater contract.
   */
  @NonNull
  public static LibLayoutSharkLocalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LibLayoutSharkLocalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates lib_layout_shark_local_player and returns the binding created for
    // it; the generic type argument only fixes the return type.
    return ViewDataBinding.<LibLayoutSharkLocalPlayerBinding>inflateInternal(inflater, R.layout.lib_layout_shark_local_player, root, attachToRoot, component);
  }

  @NonNull
  public static LibLayoutSharkLocalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LibLayoutSharkLocalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned tree is detached, and its root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<LibLayoutSharkLocalPlayerBinding>inflateInternal(inflater, R.layout.lib_layout_shark_local_player, null, false, component);
  }

  /**
   * The view should be the root of an inflated lib_layout_shark_local_player tree, since the
   * lookup below is keyed on that layout id.
   */
  public static LibLayoutSharkLocalPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibLayoutSharkLocalPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout id, and the cast
    // narrows its general result to this class.
    return (LibLayoutSharkLocalPlayerBinding)bind(component, view, R.layout.lib_layout_shark_local_player);
  }
}
