/*
 * Typed entry point for the empty-video album layout, which has no id-bearing views and no
 * variables. The convenience inflate and bind overloads pass DataBindingUtil.getDefaultComponent
 * to the deprecated overloads. Those in turn hand R.layout.layout_app_album_empty_video to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

public abstract class LayoutAppAlbumEmptyVideoBinding extends ViewDataBinding {
  protected LayoutAppAlbumEmptyVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count is forwarded unchanged to ViewDataBinding, which allocates that many
    // observable slots.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAppAlbumEmptyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload supplies the default component and forwards parent and attachToParent
    // unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppAlbumEmptyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates layout_app_album_empty_video and returns it typed as this binding.
    return ViewDataBinding.<LayoutAppAlbumEmptyVideoBinding>inflateInternal(inflater, R.layout.layout_app_album_empty_video, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutAppAlbumEmptyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppAlbumEmptyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation happens without a parent, and the result is left detached.
    return ViewDataBinding.<LayoutAppAlbumEmptyVideoBinding>inflateInternal(inflater, R.layout.layout_app_album_empty_video, null, false, component);
  }

  public static LayoutAppAlbumEmptyVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppAlbumEmptyVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to come from layout_app_album_empty_video, as the cast to this type
    // requires.
    return (LayoutAppAlbumEmptyVideoBinding)bind(component, view, R.layout.layout_app_album_empty_video);
  }
}
