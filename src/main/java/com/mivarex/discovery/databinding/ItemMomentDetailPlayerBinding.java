/*
 * Declares the data-binding type for the item_moment_detail_player layout and exposes its
 * BsLocalPlayer child as playerMoment. The static inflate and bind overloads all pass the layout
 * id to ViewDataBinding's inflateInternal or bind, which builds the concrete binding. Overloads
 * without a component argument fill it in from DataBindingUtil.getDefaultComponent(). No bindable
 * variables are declared here, so callers use it for typed access to the player view.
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
import com.mivarex.player.core.BsLocalPlayer;

public abstract class ItemMomentDetailPlayerBinding extends ViewDataBinding {
  @NonNull
  public final BsLocalPlayer playerMoment;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the Impl in this package
   * passes 0.
   */
  protected ItemMomentDetailPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BsLocalPlayer playerMoment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerMoment = playerMoment;
  }

  @NonNull
  public static ItemMomentDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentDetailPlayerBinding>inflateInternal(inflater, R.layout.item_moment_detail_player, parent, attachToParent, component);
  }

  @NonNull
  public static ItemMomentDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMomentDetailPlayerBinding>inflateInternal(inflater, R.layout.item_moment_detail_player, null, false, component);
  }

  public static ItemMomentDetailPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentDetailPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentDetailPlayerBinding)bind(component, view, R.layout.item_moment_detail_player);
  }
}
