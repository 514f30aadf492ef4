/*
 * Abstract binding for the timeline header layout layout_app_moment_local_item_timeline. It has no
 * view fields, only one bindable TimeLineItemVo, plus static factories that inflate the layout or
 * bind an existing view through ViewDataBinding, which returns the concrete subclass.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;

public abstract class LocalVideoTimeLine extends ViewDataBinding {
  /**
   * Holds what setVo last received; getVo returns it, and it is null until a value is set.
   */
  @Bindable
  protected MomentItemVo.TimeLineItemVo mVo;

  protected LocalVideoTimeLine(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVo(@Nullable MomentItemVo.TimeLineItemVo Vo);

  @Nullable
  public MomentItemVo.TimeLineItemVo getVo() {
    return mVo;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout params and the
   * returned root stays unattached.
   */
  @NonNull
  public static LocalVideoTimeLine inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoTimeLine inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalVideoTimeLine>inflateInternal(inflater, R.layout.layout_app_moment_local_item_timeline, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller adds the returned root to a container itself.
   */
  @NonNull
  public static LocalVideoTimeLine inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoTimeLine inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalVideoTimeLine>inflateInternal(inflater, R.layout.layout_app_moment_local_item_timeline, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LocalVideoTimeLine bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoTimeLine bind(@NonNull View view, @Nullable Object component) {
    return (LocalVideoTimeLine)bind(component, view, R.layout.layout_app_moment_local_item_timeline);
  }
}
