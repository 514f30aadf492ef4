/*
 * Declares the data-binding type for item_moment_details_picture, exposing the ImageView pic and a
 * nullable picture string. Setting the string goes through the abstract setPicture; its subclass
 * stores it in mPicture and schedules a rebind that loads the image. getPicture reads that field
 * back. The static inflate and bind overloads pass the layout id to ViewDataBinding so it builds
 * the concrete class, and overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemMomentDetailsPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pic;

  @Bindable
  protected String mPicture;

  protected ItemMomentDetailsPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView pic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pic = pic;
  }

  /**
   * Implementations also mark the binding dirty. The new value reaches the view only on the next
   * executeBindings pass, not during this call.
   */
  public abstract void setPicture(@Nullable String picture);

  @Nullable
  public String getPicture() {
    return mPicture;
  }

  @NonNull
  public static ItemMomentDetailsPictureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailsPictureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentDetailsPictureBinding>inflateInternal(inflater, R.layout.item_moment_details_picture, parent, attachToParent, component);
  }

  @NonNull
  public static ItemMomentDetailsPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailsPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMomentDetailsPictureBinding>inflateInternal(inflater, R.layout.item_moment_details_picture, null, false, component);
  }

  public static ItemMomentDetailsPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentDetailsPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMomentDetailsPictureBinding)bind(component, view, R.layout.item_moment_details_picture);
  }
}
