/*
 * Declares the data-binding holder for layout_app_editor_ai_item_atomic. It exposes a checkbox and
 * three image views, plus two bindable variables: a VideoItemVo and a VideoVo. Static inflate and
 * bind overloads route through ViewDataBinding with that layout ID and cast the result to this
 * type. Concrete subclasses implement the two setters, and the getters return the values last
 * stored in the protected fields.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo;
import com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo;

public abstract class AiEditorItemAtomic extends ViewDataBinding {
  @NonNull
  public final CheckBox editorItemCheck;

  @NonNull
  public final ImageView ivCanNotCheck;

  @NonNull
  public final ImageView ivCanNotCheckCover;

  @NonNull
  public final ImageView ivCover;

  @Bindable
  protected VideoItemVo mItemVo;

  @Bindable
  protected VideoVo mVideoVo;

  /**
   * Stores the four views that the subclass picks out; the base constructor receives the count of
   * observable slots.
   */
  protected AiEditorItemAtomic(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox editorItemCheck, ImageView ivCanNotCheck, ImageView ivCanNotCheckCover,
      ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorItemCheck = editorItemCheck;
    this.ivCanNotCheck = ivCanNotCheck;
    this.ivCanNotCheckCover = ivCanNotCheckCover;
    this.ivCover = ivCover;
  }

  public abstract void setItemVo(@Nullable VideoItemVo itemVo);

  @Nullable
  public VideoItemVo getItemVo() {
    return mItemVo;
  }

  public abstract void setVideoVo(@Nullable VideoVo videoVo);

  @Nullable
  public VideoVo getVideoVo() {
    return mVideoVo;
  }

  @NonNull
  public static AiEditorItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiEditorItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects the concrete binding class through the data-binding mapper.
    return ViewDataBinding.<AiEditorItemAtomic>inflateInternal(inflater, R.layout.layout_app_editor_ai_item_atomic, root, attachToRoot, component);
  }

  @NonNull
  public static AiEditorItemAtomic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiEditorItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach flag, the result is detached and has no parent layout
    // params.
    return ViewDataBinding.<AiEditorItemAtomic>inflateInternal(inflater, R.layout.layout_app_editor_ai_item_atomic, null, false, component);
  }

  public static AiEditorItemAtomic bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component; the base bind matches
    // the view by the layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiEditorItemAtomic bind(@NonNull View view, @Nullable Object component) {
    return (AiEditorItemAtomic)bind(component, view, R.layout.layout_app_editor_ai_item_atomic);
  }
}
