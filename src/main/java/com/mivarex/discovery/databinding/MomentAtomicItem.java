/*
 * Abstract data-binding class for the horizontal atomic video item. It exposes the save button,
 * share button and cover container, and holds two bindable variables, an item and a video.
 * Subclasses implement both setters, while the getters return the stored fields directly. Every
 * static inflate and bind overload resolves layout_app_moment_horizontal_item_atomic_video, and
 * the shorter forms use the default binding component.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;

public abstract class MomentAtomicItem extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final RelativeLayout rlCoverContainer;

  /**
   * This is written only by the subclass setter, so getItemVo returns whatever was last set,
   * possibly null.
   */
  @Bindable
  protected MomentItemVo.VideoItemVo mItemVo;

  @Bindable
  protected MomentItemVo.VideoVo mVideoVo;

  protected MomentAtomicItem(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, Button btnShare, RelativeLayout rlCoverContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.rlCoverContainer = rlCoverContainer;
  }

  /**
   * The concrete binding implements this and decides whether storing a new value triggers a
   * rebind.
   */
  public abstract void setItemVo(@Nullable MomentItemVo.VideoItemVo itemVo);

  @Nullable
  public MomentItemVo.VideoItemVo getItemVo() {
    return mItemVo;
  }

  /**
   * The concrete version also registers the object for change notifications and requests a rebind.
   */
  public abstract void setVideoVo(@Nullable MomentItemVo.VideoVo videoVo);

  @Nullable
  public MomentItemVo.VideoVo getVideoVo() {
    return mVideoVo;
  }

  @NonNull
  public static MomentAtomicItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentAtomicItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (MomentAtomicItem)DataBindingUtil.<MomentAtomicItem>inflate(inflater, R.layout.layout_app_moment_horizontal_item_atomic_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MomentAtomicItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentAtomicItem inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The root is returned without a parent and is not attached, so the caller must add getRoot()
    // to a container.
    return (MomentAtomicItem)DataBindingUtil.<MomentAtomicItem>inflate(inflater, R.layout.layout_app_moment_horizontal_item_atomic_video, null, false, bindingComponent);
  }

  public static MomentAtomicItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MomentAtomicItem bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // This binds an existing view, which must be the root of the atomic video item layout.
    return (MomentAtomicItem)bind(bindingComponent, view, R.layout.layout_app_moment_horizontal_item_atomic_video);
  }
}
