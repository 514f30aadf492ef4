/*
 * Declares the binding type for layout_app_moment_item_atomic and exposes a cover ImageView, a
 * CheckBox and the QMUIRoundButton btnUnPublic as public fields. It holds two bound values, an
 * ObservableBoolean for the checked state and a VideoVo for the content, and each has an abstract
 * setter that the concrete binding implements. Static factories inflate the layout or bind an
 * existing view through the data binding library, and the shorter forms pass the default
 * component.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class EditMomentItemAtomic extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnUnPublic;

  @NonNull
  public final CheckBox cbMomentChoice;

  @NonNull
  public final ImageView ivCover;

  /**
   * This is kept as an ObservableBoolean because the concrete binding registers it: changing its
   * value later marks the CheckBox for refresh without another setChecked call.
   */
  @Bindable
  protected ObservableBoolean mChecked;

  /**
   * Supplies the cover path, label, description and several visibilities; it is null until
   * setVideoVo is called.
   */
  @Bindable
  protected MomentItemVo.VideoVo mVideoVo;

  protected EditMomentItemAtomic(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnUnPublic, CheckBox cbMomentChoice, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnPublic = btnUnPublic;
    this.cbMomentChoice = cbMomentChoice;
    this.ivCover = ivCover;
  }

  public abstract void setChecked(@Nullable ObservableBoolean checked);

  @Nullable
  public ObservableBoolean getChecked() {
    return mChecked;
  }

  public abstract void setVideoVo(@Nullable MomentItemVo.VideoVo videoVo);

  @Nullable
  public MomentItemVo.VideoVo getVideoVo() {
    return mVideoVo;
  }

  @NonNull
  public static EditMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditMomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_item_atomic, root, attachToRoot, component);
  }

  @NonNull
  public static EditMomentItemAtomic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<EditMomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_item_atomic, null, false, component);
  }

  public static EditMomentItemAtomic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditMomentItemAtomic bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of layout_app_moment_item_atomic.
    return (EditMomentItemAtomic)bind(component, view, R.layout.layout_app_moment_item_atomic);
  }
}
