/*
 * Declares the data-binding type for item_ssj_preview_action, exposing the BsRoundButton
 * btnSsjAction and a nullable SSJActionVO. Two concrete classes in this package extend it, one
 * with a ConstraintLayout root and one with a FrameLayout root, so code holding this type works
 * with either. setActionVo is left to them; they store the value and schedule a rebind that puts
 * the action's name on the button. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding, which builds the concrete class.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.viewmodel.SSJPreviewVM;

public abstract class ItemSsjPreviewActionBinding extends ViewDataBinding {
  @NonNull
  public final BsRoundButton btnSsjAction;

  @Bindable
  protected SSJPreviewVM.SSJActionVO mActionVo;

  protected ItemSsjPreviewActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BsRoundButton btnSsjAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSsjAction = btnSsjAction;
  }

  public abstract void setActionVo(@Nullable SSJPreviewVM.SSJActionVO actionVo);

  @Nullable
  public SSJPreviewVM.SSJActionVO getActionVo() {
    return mActionVo;
  }

  @NonNull
  public static ItemSsjPreviewActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSsjPreviewActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemSsjPreviewActionBinding>inflateInternal(inflater, R.layout.item_ssj_preview_action, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSsjPreviewActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSsjPreviewActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSsjPreviewActionBinding>inflateInternal(inflater, R.layout.item_ssj_preview_action, null, false, component);
  }

  public static ItemSsjPreviewActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSsjPreviewActionBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null; the one-argument bind fills it from
    // DataBindingUtil.getDefaultComponent().
    return (ItemSsjPreviewActionBinding)bind(component, view, R.layout.item_ssj_preview_action);
  }
}
