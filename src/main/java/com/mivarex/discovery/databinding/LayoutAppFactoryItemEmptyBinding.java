/*
 * Typed entry point for an empty factory item layout that exposes one DefaultView as dvMoment.
 * Each inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.layout_app_factory_item_empty. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent.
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

public abstract class LayoutAppFactoryItemEmptyBinding extends ViewDataBinding {
  @NonNull
  public final DefaultView dvMoment;

  /**
   * The subclass passes its observable slot count and the resolved DefaultView. Both are stored
   * before the binding is used.
   */
  protected LayoutAppFactoryItemEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DefaultView dvMoment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dvMoment = dvMoment;
  }

  @NonNull
  public static LayoutAppFactoryItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload adds the default binding component and forwards the remaining arguments
    // unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppFactoryItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates layout_app_factory_item_empty and returns it typed as this binding.
    return ViewDataBinding.<LayoutAppFactoryItemEmptyBinding>inflateInternal(inflater, R.layout.layout_app_factory_item_empty, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutAppFactoryItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppFactoryItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and stays detached.
    return ViewDataBinding.<LayoutAppFactoryItemEmptyBinding>inflateInternal(inflater, R.layout.layout_app_factory_item_empty, null, false, component);
  }

  public static LayoutAppFactoryItemEmptyBinding bind(@NonNull View view) {
    // This overload forwards to the deprecated overload with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppFactoryItemEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view came from layout_app_factory_item_empty.
    return (LayoutAppFactoryItemEmptyBinding)bind(component, view, R.layout.layout_app_factory_item_empty);
  }
}
