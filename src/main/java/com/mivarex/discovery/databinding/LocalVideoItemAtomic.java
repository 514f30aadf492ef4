/*
 * Abstract binding for the local video item layout. It holds the four views that have ids as
 * public final fields, plus two bindable values. Its static factories either inflate
 * layout_app_moment_local_item_atomic or wrap a view already inflated from it. Every factory goes
 * through ViewDataBinding, which returns the concrete subclass, so callers get a ready
 * LocalVideoItemAtomic and then push data with setItemVo and setVideoVo.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;

public abstract class LocalVideoItemAtomic extends ViewDataBinding {
  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLocalVideoState;

  @NonNull
  public final TextView tvGameName;

  /**
   * Set by the subclass's setItemVo; getItemVo returns it unchanged, and it is null until a value
   * is set.
   */
  @Bindable
  protected MomentItemVo.VideoItemVo mItemVo;

  @Bindable
  protected MomentItemVo.VideoVo mVideoVo;

  /**
   * _localFieldCount is passed to ViewDataBinding and sizes its table of observed values; the
   * views are handed in by the subclass after it maps the inflated tree.
   */
  protected LocalVideoItemAtomic(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShare, ImageView ivCover, ImageView ivLocalVideoState, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.ivCover = ivCover;
    this.ivLocalVideoState = ivLocalVideoState;
    this.tvGameName = tvGameName;
  }

  public abstract void setItemVo(@Nullable MomentItemVo.VideoItemVo itemVo);

  @Nullable
  public MomentItemVo.VideoItemVo getItemVo() {
    return mItemVo;
  }

  public abstract void setVideoVo(@Nullable MomentItemVo.VideoVo videoVo);

  @Nullable
  public MomentItemVo.VideoVo getVideoVo() {
    return mVideoVo;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * params and the returned root is not added to it.
   */
  @NonNull
  public static LocalVideoItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalVideoItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_local_item_atomic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any container.
   */
  @NonNull
  public static LocalVideoItemAtomic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalVideoItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_local_item_atomic, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_app_moment_local_item_atomic instead of inflating a
   * new one.
   */
  public static LocalVideoItemAtomic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoItemAtomic bind(@NonNull View view, @Nullable Object component) {
    return (LocalVideoItemAtomic)bind(component, view, R.layout.layout_app_moment_local_item_atomic);
  }
}
