/*
 * Defines the typed binding for a single playback-speed choice row: one text view plus a bound
 * string. The static inflate and bind methods produce an instance for the item_choice_speed
 * layout, and a subclass implements setVo to place the string in the view.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

/**
 * The text view is fixed at construction; the string arrives through setVo.
 */
public abstract class SpeedItem extends ViewDataBinding {
  @NonNull
  public final TextView tvSpeedItem;

  /**
   * The speed label currently bound, possibly null.
   */
  @Bindable
  protected String mVo;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses.
   */
  protected SpeedItem(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSpeedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpeedItem = tvSpeedItem;
  }

  /**
   * Null is accepted.
   */
  public abstract void setVo(@Nullable String vo);

  @Nullable
  public String getVo() {
    return mVo;
  }

  @NonNull
  public static SpeedItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeedItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater's rules for root and attachToRoot.
    return ViewDataBinding.<SpeedItem>inflateInternal(inflater, R.layout.item_choice_speed, root, attachToRoot, component);
  }

  @NonNull
  public static SpeedItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeedItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, without a parent.
    return ViewDataBinding.<SpeedItem>inflateInternal(inflater, R.layout.item_choice_speed, null, false, component);
  }

  @NonNull
  public static SpeedItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeedItem bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an item_choice_speed tree.
    return (SpeedItem)bind(component, view, R.layout.item_choice_speed);
  }
}
