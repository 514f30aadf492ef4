/*
 * Abstract data-binding base for the act_app_main_home layout, exposing its tab layout and frame
 * container as final fields. Every inflate and bind overload passes the act_app_main_home layout
 * id to ViewDataBinding helpers and casts the returned binding to this type, using
 * DataBindingUtil's default component when none is given.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.flyco.tablayout.CommonTabLayout;

public abstract class ActAppMainHomeBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout ctlNavMain;

  @NonNull
  public final FrameLayout frgContainer;

  /**
   * The concrete subclass supplies both views from its bindings array and passes 0 for
   * _localFieldCount.
   */
  protected ActAppMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout ctlNavMain, FrameLayout frgContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlNavMain = ctlNavMain;
    this.frgContainer = frgContainer;
  }

  @NonNull
  public static ActAppMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAppMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true; the deprecated component
    // argument goes straight to the library.
    return ViewDataBinding.<ActAppMainHomeBinding>inflateInternal(inflater, R.layout.act_app_main_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActAppMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAppMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attaching returns a detached root for the caller to place.
    return ViewDataBinding.<ActAppMainHomeBinding>inflateInternal(inflater, R.layout.act_app_main_home, null, false, component);
  }

  public static ActAppMainHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAppMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is act_app_main_home.
    return (ActAppMainHomeBinding)bind(component, view, R.layout.act_app_main_home);
  }
}
