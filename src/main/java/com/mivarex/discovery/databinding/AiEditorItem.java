/*
 * Declares the data-binding holder for layout_app_editor_ai_item_vertical. It exposes three typed
 * view fields and one bindable VideoItemVo variable. The static inflate and bind methods delegate
 * to ViewDataBinding, which uses the layout ID to pick the concrete subclass and returns it cast
 * to this type. Subclasses implement setItemVo, and getItemVo returns whatever value was last
 * stored.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorVideoItemVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AiEditorItem extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnSelectAll;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final RecyclerView rvItemVerticalContainer;

  @Bindable
  protected EditorVideoItemVo.VideoItemVo mItemVo;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate listeners for.
   */
  protected AiEditorItem(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnSelectAll, ImageView ivGameIcon, RecyclerView rvItemVerticalContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectAll = btnSelectAll;
    this.ivGameIcon = ivGameIcon;
    this.rvItemVerticalContainer = rvItemVerticalContainer;
  }

  public abstract void setItemVo(@Nullable EditorVideoItemVo.VideoItemVo itemVo);

  @Nullable
  public EditorVideoItemVo.VideoItemVo getItemVo() {
    return mItemVo;
  }

  @NonNull
  public static AiEditorItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, if one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiEditorItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the data-binding mapper for the binding class
    // that matches the layout ID.
    return ViewDataBinding.<AiEditorItem>inflateInternal(inflater, R.layout.layout_app_editor_ai_item_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static AiEditorItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiEditorItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach flag, so the result is detached and has no parent layout
    // params.
    return ViewDataBinding.<AiEditorItem>inflateInternal(inflater, R.layout.layout_app_editor_ai_item_vertical, null, false, component);
  }

  public static AiEditorItem bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated; the base bind finds the binding class
    // through the layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiEditorItem bind(@NonNull View view, @Nullable Object component) {
    return (AiEditorItem)bind(component, view, R.layout.layout_app_editor_ai_item_vertical);
  }
}
