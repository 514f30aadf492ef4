/*
 * Gives access to the year TextView of layout_app_album_year and to static methods that produce
 * its binding by inflating the layout or by wrapping an existing view from it. Overloads lacking a
 * component argument forward DataBindingUtil's default component, and each path ends in a
 * ViewDataBinding helper with this layout id.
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

public abstract class GameAlbumYear extends ViewDataBinding {
  /**
   * Final and set by the subclass constructor, so the reference cannot be swapped after creation.
   */
  @NonNull
  public final TextView tvDateLineYear;

  protected GameAlbumYear(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDateLineYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDateLineYear = tvDateLineYear;
  }

  @NonNull
  public static GameAlbumYear inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAlbumYear inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameAlbumYear>inflateInternal(inflater, R.layout.layout_app_album_year, root, attachToRoot, component);
  }

  @NonNull
  public static GameAlbumYear inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAlbumYear inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameAlbumYear>inflateInternal(inflater, R.layout.layout_app_album_year, null, false, component);
  }

  public static GameAlbumYear bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameAlbumYear bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_app_album_year, the id passed to the base bind method.
    return (GameAlbumYear)bind(component, view, R.layout.layout_app_album_year);
  }
}
