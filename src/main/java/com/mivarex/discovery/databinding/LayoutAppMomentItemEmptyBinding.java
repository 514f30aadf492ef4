/*
 * Base type for the data-binding form of the empty layout, holding its DefaultView reference. Each
 * inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Those twins reach
 * ViewDataBinding.inflateInternal or the bind lookup keyed by
 * R.layout.layout_app_moment_item_empty, which returns the concrete binding for that layout.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;

/**
 * 动态空布局
 */
public abstract class LayoutAppMomentItemEmptyBinding extends ViewDataBinding {
  @NonNull
  public final DefaultView dvMoment;

  protected LayoutAppMomentItemEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DefaultView dvMoment) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super returns, so dvMoment is not yet set while the base constructor runs.
    this.dvMoment = dvMoment;
  }

  @NonNull
  public static LayoutAppMomentItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppMomentItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is the binding tied to this layout id and is cast to this class, so the layout
    // resource and this type must stay paired.
    return ViewDataBinding.<LayoutAppMomentItemEmptyBinding>inflateInternal(inflater, R.layout.layout_app_moment_item_empty, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutAppMomentItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppMomentItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller is left to place the root.
    return ViewDataBinding.<LayoutAppMomentItemEmptyBinding>inflateInternal(inflater, R.layout.layout_app_moment_item_empty, null, false, component);
  }

  public static LayoutAppMomentItemEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppMomentItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout extends this class.
    return (LayoutAppMomentItemEmptyBinding)bind(component, view, R.layout.layout_app_moment_item_empty);
  }
}
