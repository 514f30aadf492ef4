package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.common.widget.DefaultView;
import com.mivarex.discovery.gameapm.R;

/**
 * Handle on layout_apm_item_empty, which holds only the DefaultView and has no bound variables.
 */
public abstract class LayoutApmItemEmptyBinding extends ViewDataBinding {
  @NonNull
  public final DefaultView dvMoment;

  /**
   * The one view is stored as passed, taken by the subclass from slot 1.
   */
  protected LayoutApmItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultView dvMoment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dvMoment = dvMoment;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root as well as returned.
   */
  @NonNull
  public static LayoutApmItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutApmItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutApmItemEmptyBinding>inflateInternal(inflater, R.layout.layout_apm_item_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutApmItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutApmItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view is never attached, and its layout_ attributes are not
    // resolved against a parent.
    return ViewDataBinding.<LayoutApmItemEmptyBinding>inflateInternal(inflater, R.layout.layout_apm_item_empty, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_apm_item_empty tree.
   */
  public static LayoutApmItemEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutApmItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutApmItemEmptyBinding)bind(component, view, R.layout.layout_apm_item_empty);
  }
}
