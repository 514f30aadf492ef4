/*
 * Abstract binding for the moment detail layout layout_app_moment_item_detail. It exposes the
 * cloud share icon, the play/pause image and the time text as public final fields, and holds one
 * bindable VideoVo. Its static factories inflate the layout or bind a view already inflated from
 * it. Every factory returns through ViewDataBinding, which creates the concrete subclass.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;

public abstract class MomentDetailItem extends ViewDataBinding {
  @NonNull
  public final ImageView iconShareCloud;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView textTime;

  /**
   * Holds what the subclass's setVideoVo last stored; it is null until set and returned unchanged
   * by getVideoVo.
   */
  @Bindable
  protected MomentItemVo.VideoVo mVideoVo;

  /**
   * The three views come from the subclass's mapping of the inflated tree; _localFieldCount sizes
   * the library's table of observed values.
   */
  protected MomentDetailItem(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconShareCloud, ImageView playPauseButton, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconShareCloud = iconShareCloud;
    this.playPauseButton = playPauseButton;
    this.textTime = textTime;
  }

  public abstract void setVideoVo(@Nullable MomentItemVo.VideoVo VideoVo);

  @Nullable
  public MomentItemVo.VideoVo getVideoVo() {
    return mVideoVo;
  }

  /**
   * Uses the default component; with attachToRoot false, root only provides layout params.
   */
  @NonNull
  public static MomentDetailItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentDetailItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MomentDetailItem>inflateInternal(inflater, R.layout.layout_app_moment_item_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static MomentDetailItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentDetailItem inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MomentDetailItem>inflateInternal(inflater, R.layout.layout_app_moment_item_detail, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static MomentDetailItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomentDetailItem bind(@NonNull View view, @Nullable Object component) {
    return (MomentDetailItem)bind(component, view, R.layout.layout_app_moment_item_detail);
  }
}
