/*
 * Exposes the month TextView of layout_app_album_month together with static factories that either
 * inflate that layout or attach a binding to a view already inflated from it. The overloads
 * without a component forward DataBindingUtil's default component, and all paths reach
 * ViewDataBinding helpers keyed by this one layout id.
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

public abstract class GameAlbumMonth extends ViewDataBinding {
  /**
   * Supplied by the subclass constructor and final, so it always points at the same month view.
   */
  @NonNull
  public final TextView tvDateLineMonth;

  protected GameAlbumMonth(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDateLineMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDateLineMonth = tvDateLineMonth;
  }

  @NonNull
  public static GameAlbumMonth inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAlbumMonth inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameAlbumMonth>inflateInternal(inflater, R.layout.layout_app_album_month, root, attachToRoot, component);
  }

  @NonNull
  public static GameAlbumMonth inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAlbumMonth inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root is returned unattached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<GameAlbumMonth>inflateInternal(inflater, R.layout.layout_app_album_month, null, false, component);
  }

  public static GameAlbumMonth bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameAlbumMonth bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate methods and casts the resulting binding to this type.
    return (GameAlbumMonth)bind(component, view, R.layout.layout_app_album_month);
  }
}
