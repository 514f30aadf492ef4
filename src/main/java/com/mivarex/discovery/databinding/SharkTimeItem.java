/*
 * Defines the typed binding for the item layout of one recorded clip, with save and share buttons,
 * a cover image and a title, driven by one MomentItemVo.VideoVo. The public final fields hold the
 * layout's named views and are fixed at construction. The static inflate and bind methods return
 * an instance for that layout, and subclasses implement setVideoVo to apply the clip to the views.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;

/**
 * Holds only the named views and the current clip; the binding pass and the setter belong to the
 * concrete subclass.
 */
public abstract class SharkTimeItem extends ViewDataBinding {
  @NonNull
  public final Button btnSharktimeSave;

  @NonNull
  public final Button btnSharktimeShare;

  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final ImageView ivBtnSplit;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvSharktimeTitleAlbum;

  /**
   * The clip currently shown, or null before one is set; getVideoVo returns this value directly.
   */
  @Bindable
  protected MomentItemVo.VideoVo mVideoVo;

  /**
   * _localFieldCount must match the number of observable slots that the subclass registers.
   */
  protected SharkTimeItem(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSharktimeSave, Button btnSharktimeShare, ConstraintLayout clItemContainer,
      ImageView ivBtnSplit, ImageView ivVideoCover, TextView tvSharktimeTitleAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSharktimeSave = btnSharktimeSave;
    this.btnSharktimeShare = btnSharktimeShare;
    this.clItemContainer = clItemContainer;
    this.ivBtnSplit = ivBtnSplit;
    this.ivVideoCover = ivVideoCover;
    this.tvSharktimeTitleAlbum = tvSharktimeTitleAlbum;
  }

  /**
   * Null is accepted and clears the bound values on the next pass.
   */
  public abstract void setVideoVo(@Nullable MomentItemVo.VideoVo videoVo);

  @Nullable
  public MomentItemVo.VideoVo getVideoVo() {
    return mVideoVo;
  }

  @NonNull
  public static SharkTimeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SharkTimeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_app_sharktime_item under root and follows LayoutInflater's attach rules.
    return ViewDataBinding.<SharkTimeItem>inflateInternal(inflater, R.layout.layout_app_sharktime_item, root, attachToRoot, component);
  }

  @NonNull
  public static SharkTimeItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SharkTimeItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attach.
    return ViewDataBinding.<SharkTimeItem>inflateInternal(inflater, R.layout.layout_app_sharktime_item, null, false, component);
  }

  @NonNull
  public static SharkTimeItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SharkTimeItem bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of a layout_app_sharktime_item tree, otherwise the cast
    // fails.
    return (SharkTimeItem)bind(component, view, R.layout.layout_app_sharktime_item);
  }
}
