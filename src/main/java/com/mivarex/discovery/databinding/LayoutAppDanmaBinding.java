/*
 * Abstract data-binding class for layout_app_danma that exposes the layout's comment TextView and
 * image ImageView. Every static inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding.bind with that layout id, and the shorter overloads supply the default binding
 * component. It declares no bindable variables, so callers set view content directly through the
 * two fields.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public abstract class LayoutAppDanmaBinding extends ViewDataBinding {
  @NonNull
  public final TextView danmaUserComment;

  @NonNull
  public final ImageView danmaUserImage;

  protected LayoutAppDanmaBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView danmaUserComment, ImageView danmaUserImage) {
    // The fields are final and set only here, from the views the concrete subclass looked up in
    // the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.danmaUserComment = danmaUserComment;
    this.danmaUserImage = danmaUserImage;
  }

  @NonNull
  public static LayoutAppDanmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAppDanmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil produces the binding for R.layout.layout_app_danma, and the cast assumes
    // that layout maps to this type.
    return (LayoutAppDanmaBinding)DataBindingUtil.<LayoutAppDanmaBinding>inflate(inflater, R.layout.layout_app_danma, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutAppDanmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAppDanmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a container itself.
    return (LayoutAppDanmaBinding)DataBindingUtil.<LayoutAppDanmaBinding>inflate(inflater, R.layout.layout_app_danma, null, false, bindingComponent);
  }

  public static LayoutAppDanmaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutAppDanmaBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // This binds an already inflated view instead of inflating one, and that view is expected to
    // be the root of layout_app_danma.
    return (LayoutAppDanmaBinding)bind(bindingComponent, view, R.layout.layout_app_danma);
  }
}
