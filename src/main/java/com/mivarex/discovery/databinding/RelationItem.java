/*
 * Abstract data-binding base for layout_app_relation_item, exposing its ConstraintLayout
 * container, avatar image and follow text view together with the bound CommonUserVo. Every inflate
 * and bind overload resolves through ViewDataBinding with that layout ID, and the
 * default-component overloads pass DataBindingUtil's default component on. Subclasses implement
 * setUserVo, and getUserVo returns the stored field.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.CommonUserVo;

public abstract class RelationItem extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView qrbFollow;

  /**
   * Stays null until setUserVo runs.
   */
  @Bindable
  protected CommonUserVo mUserVo;

  /**
   * The three views arrive already resolved and are stored as given; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected RelationItem(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivAvatar, TextView qrbFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.qrbFollow = qrbFollow;
  }

  public abstract void setUserVo(@Nullable CommonUserVo userVo);

  @Nullable
  public CommonUserVo getUserVo() {
    return mUserVo;
  }

  @NonNull
  public static RelationItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelationItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RelationItem>inflateInternal(inflater, R.layout.layout_app_relation_item, root, attachToRoot, component);
  }

  @NonNull
  public static RelationItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelationItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<RelationItem>inflateInternal(inflater, R.layout.layout_app_relation_item, null, false, component);
  }

  public static RelationItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelationItem bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from layout_app_relation_item, since the result is cast to
    // this type.
    return (RelationItem)bind(component, view, R.layout.layout_app_relation_item);
  }
}
