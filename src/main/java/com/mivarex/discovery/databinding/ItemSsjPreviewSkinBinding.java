/*
 * Declares the data-binding type for item_ssj_preview_skin, exposing the ImageView ivSsjSkin and a
 * nullable SSJSkinVO. The abstract setSkinVo is implemented by a concrete subclass, which
 * ViewDataBinding constructs when the static inflate or bind overloads pass it this layout id.
 * getSkinVo reads back the stored mSkinVo. Overloads without a component argument take
 * DataBindingUtil.getDefaultComponent().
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

import com.mivarex.discovery.R;
import com.mivarex.discovery.viewmodel.SSJPreviewVM;

public abstract class ItemSsjPreviewSkinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSsjSkin;

  @Bindable
  protected SSJPreviewVM.SSJSkinVO mSkinVo;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ItemSsjPreviewSkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSsjSkin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSsjSkin = ivSsjSkin;
  }

  public abstract void setSkinVo(@Nullable SSJPreviewVM.SSJSkinVO skinVo);

  @Nullable
  public SSJPreviewVM.SSJSkinVO getSkinVo() {
    return mSkinVo;
  }

  @NonNull
  public static ItemSsjPreviewSkinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSsjPreviewSkinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is also added to parent, which must then be
    // non-null.
    return ViewDataBinding.<ItemSsjPreviewSkinBinding>inflateInternal(inflater, R.layout.item_ssj_preview_skin, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSsjPreviewSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSsjPreviewSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSsjPreviewSkinBinding>inflateInternal(inflater, R.layout.item_ssj_preview_skin, null, false, component);
  }

  public static ItemSsjPreviewSkinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSsjPreviewSkinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSsjPreviewSkinBinding)bind(component, view, R.layout.item_ssj_preview_skin);
  }
}
