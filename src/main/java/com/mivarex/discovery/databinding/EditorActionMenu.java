/*
 * Declares the binding type for item_video_editor_menu and exposes its ImageView ivMenu and
 * TextView tvMenuTxt as public fields. It holds the EditorMenuView.MenuActionBean that feeds those
 * views. Static inflate and bind methods go through the data binding library, and the shorter
 * overloads supply the default component. setVo is abstract so that the concrete binding controls
 * how a new bean triggers a refresh.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.EditorMenuView;

public abstract class EditorActionMenu extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenuTxt;

  /**
   * Written by the subclass's setVo and returned by getVo; it is null until a bean is set.
   */
  @Bindable
  protected EditorMenuView.MenuActionBean mVo;

  protected EditorActionMenu(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu, TextView tvMenuTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.tvMenuTxt = tvMenuTxt;
  }

  public abstract void setVo(@Nullable EditorMenuView.MenuActionBean Vo);

  @Nullable
  public EditorMenuView.MenuActionBean getVo() {
    return mVo;
  }

  @NonNull
  public static EditorActionMenu inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorActionMenu inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorActionMenu>inflateInternal(inflater, R.layout.item_video_editor_menu, root, attachToRoot, component);
  }

  @NonNull
  public static EditorActionMenu inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorActionMenu inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<EditorActionMenu>inflateInternal(inflater, R.layout.item_video_editor_menu, null, false, component);
  }

  public static EditorActionMenu bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorActionMenu bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of item_video_editor_menu.
    return (EditorActionMenu)bind(component, view, R.layout.item_video_editor_menu);
  }
}
