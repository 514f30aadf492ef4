/*
 * Declares the data-binding layout for an APM item that wraps a single ApmSharkTimeWidget exposed
 * as viewApmItem. The inflate and bind overloads route into ViewDataBinding with this layout's
 * resource id and either a given binding component or the default from DataBindingUtil. The
 * concrete subclass that ViewDataBinding creates is the one that tracks dirty state and runs
 * bindings.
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
import com.mivarex.discovery.gameapm.widget.ApmSharkTimeWidget;

public abstract class LayoutAppSharktimeApmItemBinding extends ViewDataBinding {
  @NonNull
  public final ApmSharkTimeWidget viewApmItem;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; it is passed straight
   * to ViewDataBinding.
   */
  protected LayoutAppSharktimeApmItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApmSharkTimeWidget viewApmItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewApmItem = viewApmItem;
  }

  @NonNull
  public static LayoutAppSharktimeApmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers without a custom component need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppSharktimeApmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutAppSharktimeApmItemBinding>inflateInternal(inflater, R.layout.layout_app_sharktime_apm_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppSharktimeApmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to a detached inflate with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppSharktimeApmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is unattached.
    return ViewDataBinding.<LayoutAppSharktimeApmItemBinding>inflateInternal(inflater, R.layout.layout_app_sharktime_apm_item, null, false, component);
  }

  @NonNull
  public static LayoutAppSharktimeApmItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppSharktimeApmItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; a view from another layout does not
    // yield this binding type.
    return (LayoutAppSharktimeApmItemBinding)bind(component, view, R.layout.layout_app_sharktime_apm_item);
  }
}
