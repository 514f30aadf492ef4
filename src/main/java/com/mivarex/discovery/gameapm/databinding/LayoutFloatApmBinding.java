package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;

/**
 * Handle on layout_float_apm, the small in-game APM overlay: one text view with the current figures.
 */
public abstract class LayoutFloatApmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvApm;

  protected LayoutFloatApmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvApm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApm = tvApm;
  }

  @NonNull
  public static LayoutFloatApmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutFloatApmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatApmBinding>inflateInternal(inflater, R.layout.layout_float_apm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFloatApmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutFloatApmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatApmBinding>inflateInternal(inflater, R.layout.layout_float_apm, null, false, component);
  }

  public static LayoutFloatApmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutFloatApmBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFloatApmBinding)bind(component, view, R.layout.layout_float_apm);
  }
}
