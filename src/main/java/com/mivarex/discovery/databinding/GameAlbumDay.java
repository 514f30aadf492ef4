/*
 * Exposes the date TextView of layout_app_album_day and offers static ways to obtain a binding for
 * it, either by inflating that layout or by wrapping a view already inflated from it. Every
 * overload ends in a ViewDataBinding helper given the same layout id, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public abstract class GameAlbumDay extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass locates, so it is fixed for the
   * life of the binding.
   */
  @NonNull
  public final TextView tvDateLineDay;

  protected GameAlbumDay(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDateLineDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDateLineDay = tvDateLineDay;
  }

  @NonNull
  public static GameAlbumDay inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAlbumDay inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameAlbumDay>inflateInternal(inflater, R.layout.layout_app_album_day, root, attachToRoot, component);
  }

  @NonNull
  public static GameAlbumDay inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAlbumDay inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameAlbumDay>inflateInternal(inflater, R.layout.layout_app_album_day, null, false, component);
  }

  public static GameAlbumDay bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameAlbumDay bind(@NonNull View view, @Nullable Object component) {
    return (GameAlbumDay)bind(component, view, R.layout.layout_app_album_day);
  }
}
