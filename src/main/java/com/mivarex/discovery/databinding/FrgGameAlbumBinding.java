/*
 * Declares the abstract data-binding type for the game album layout. It exposes no view fields, so
 * callers use only the binding's root. Its static inflate and bind methods pass frg_game_album to
 * ViewDataBinding, which creates the concrete binding registered for that layout. The overloads
 * without a component supply DataBindingUtil's default component.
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

public abstract class FrgGameAlbumBinding extends ViewDataBinding {
  /**
   * Only the local field count is passed on, since this binding holds no view references.
   */
  protected FrgGameAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FrgGameAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which can be null when none was configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgGameAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates frg_game_album into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<FrgGameAlbumBinding>inflateInternal(inflater, R.layout.frg_game_album, root, attachToRoot, component);
  }

  @NonNull
  public static FrgGameAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgGameAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrgGameAlbumBinding>inflateInternal(inflater, R.layout.frg_game_album, null, false, component);
  }

  public static FrgGameAlbumBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgGameAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding registered for frg_game_album extends this class.
    return (FrgGameAlbumBinding)bind(component, view, R.layout.frg_game_album);
  }
}
