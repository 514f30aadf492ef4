/*
 * Typed entry point for an album-empty layout that declares no views with ids and no variables.
 * Every inflate and bind overload eventually reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_app_album_empty. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent.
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

public abstract class LayoutAppAlbumEmptyBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its observable slots from
   * it.
   */
  protected LayoutAppAlbumEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAppAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This forwards to the deprecated four-argument overload, using the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout and casts the result to this binding type.
    return ViewDataBinding.<LayoutAppAlbumEmptyBinding>inflateInternal(inflater, R.layout.layout_app_album_empty, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutAppAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is never attached.
    return ViewDataBinding.<LayoutAppAlbumEmptyBinding>inflateInternal(inflater, R.layout.layout_app_album_empty, null, false, component);
  }

  public static LayoutAppAlbumEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppAlbumEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view was inflated from layout_app_album_empty.
    return (LayoutAppAlbumEmptyBinding)bind(component, view, R.layout.layout_app_album_empty);
  }
}
