/*
 * Declares the data-binding holder for the frg_app_moment_ai_item layout. It exposes a filter row,
 * the row's text label and a RecyclerView as final fields, and offers static inflate and bind
 * factories. Every factory ends in a ViewDataBinding library call for
 * R.layout.frg_app_moment_ai_item. The overloads without a component argument pass
 * DataBindingUtil's default component. The library returns a concrete subclass, such as
 * FrgAppMomentAiItemBindingImpl below, which supplies the three views to the constructor.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;

public abstract class FrgAppMomentAiItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TextView tvFilterItem;

  /**
   * Only subclasses can call this constructor, and they pass views that have already been found,
   * so each field is assigned once here and stays fixed afterwards.
   */
  protected FrgAppMomentAiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutFilter, RecyclerView rvContainer, TextView tvFilterItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFilter = layoutFilter;
    this.rvContainer = rvContainer;
    this.tvFilterItem = tvFilterItem;
  }

  @NonNull
  public static FrgAppMomentAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in the default binding component, so callers never handle a component
    // object themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgAppMomentAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument serves as the layout parent for the inflated tree, and attachToRoot
    // decides whether the new tree is added to it.
    return ViewDataBinding.<FrgAppMomentAiItemBinding>inflateInternal(inflater, R.layout.frg_app_moment_ai_item, root, attachToRoot, component);
  }

  @NonNull
  public static FrgAppMomentAiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgAppMomentAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and the attach flag is false, so the inflated view is returned detached
    // from any container.
    return ViewDataBinding.<FrgAppMomentAiItemBinding>inflateInternal(inflater, R.layout.frg_app_moment_ai_item, null, false, component);
  }

  public static FrgAppMomentAiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgAppMomentAiItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from frg_app_moment_ai_item, and the library's general
    // ViewDataBinding result is narrowed to this type.
    return (FrgAppMomentAiItemBinding)bind(component, view, R.layout.frg_app_moment_ai_item);
  }
}
