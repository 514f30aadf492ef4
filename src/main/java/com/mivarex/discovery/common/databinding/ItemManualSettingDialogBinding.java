/*
 * Declares the data-binding holder for item_manual_setting_dialog: a selected-state ImageView, the
 * item TextView and a bindable mItemStr string. Setting the string is left to a subclass that
 * implements setItemStr; getItemStr only reads the field. The inflate factories go through
 * ViewDataBinding.inflateInternal and the bind factories through ViewDataBinding's bind, both with
 * this layout id. They use DataBindingUtil's default component unless a component is passed.
 */
package com.mivarex.discovery.common.databinding;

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

import com.mivarex.discovery.common.R;

public abstract class ItemManualSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemSelected;

  @NonNull
  public final TextView tvItem;

  @Bindable
  protected String mItemStr;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks;
   * ItemManualSettingDialogBindingImpl passes 0.
   */
  protected ItemManualSettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemSelected, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemSelected = ivItemSelected;
    this.tvItem = tvItem;
  }

  public abstract void setItemStr(@Nullable String itemStr);

  @Nullable
  public String getItemStr() {
    return mItemStr;
  }

  @NonNull
  public static ItemManualSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemManualSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching to root here is left to the library call through
    // attachToRoot.
    return ViewDataBinding.<ItemManualSettingDialogBinding>inflateInternal(inflater, R.layout.item_manual_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManualSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemManualSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemManualSettingDialogBinding>inflateInternal(inflater, R.layout.item_manual_setting_dialog, null, false, component);
  }

  @NonNull
  public static ItemManualSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemManualSettingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind uses the component, the view and this layout id to produce a binding,
    // and the result is cast to this type.
    return (ItemManualSettingDialogBinding)bind(component, view, R.layout.item_manual_setting_dialog);
  }
}
