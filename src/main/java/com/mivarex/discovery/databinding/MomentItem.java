/*
 * Abstract data-binding class for the vertical moment videos item. It exposes a nested
 * RecyclerView and two bindable variables, a video item and a GameInfoVo title. The concrete
 * subclass implements both setters, and the getters return the stored fields. Every static inflate
 * and bind overload resolves layout_app_moment_vertical_item_videos, and the shorter forms use the
 * default binding component.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.GameInfoVo;
import com.mivarex.discovery.pojo.MomentItemVo;

public abstract class MomentItem extends ViewDataBinding {
  /**
   * The binding never fills this list, so callers must give it an adapter and data.
   */
  @NonNull
  public final RecyclerView rvItemVerticalContainer;

  @Bindable
  protected MomentItemVo.VideoItemVo mItemVo;

  /**
   * This is set through setTitleVo and supplies the icon and game name in the concrete binding.
   */
  @Bindable
  protected GameInfoVo mTitleVo;

  protected MomentItem(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItemVerticalContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItemVerticalContainer = rvItemVerticalContainer;
  }

  public abstract void setItemVo(@Nullable MomentItemVo.VideoItemVo itemVo);

  @Nullable
  public MomentItemVo.VideoItemVo getItemVo() {
    return mItemVo;
  }

  /**
   * The implementation also registers the object for change notifications and schedules a rebind.
   */
  public abstract void setTitleVo(@Nullable GameInfoVo titleVo);

  @Nullable
  public GameInfoVo getTitleVo() {
    return mTitleVo;
  }

  @NonNull
  public static MomentItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MomentItem)DataBindingUtil.<MomentItem>inflate(inflater, R.layout.layout_app_moment_vertical_item_videos, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MomentItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentItem inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given and the root is not attached, so the caller must add the returned root to
    // a container.
    return (MomentItem)DataBindingUtil.<MomentItem>inflate(inflater, R.layout.layout_app_moment_vertical_item_videos, null, false, bindingComponent);
  }

  public static MomentItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MomentItem bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // This binds an existing view, which must be the root of the vertical videos item layout.
    return (MomentItem)bind(bindingComponent, view, R.layout.layout_app_moment_vertical_item_videos);
  }
}
