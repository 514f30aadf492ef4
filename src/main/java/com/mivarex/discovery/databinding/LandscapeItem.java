/*
 * Base binding for a landscape video item. It exposes nine views, among them a LandScapePlayer, a
 * LottieAnimationView like button, share and avatar images, and text views for nickname, follow
 * and title, plus the bound LandscapeVideoVo. Subclasses supply setLandscapeVo. The static inflate
 * and bind methods all target the landscape item layout, and the shorter overloads fill in
 * DataBindingUtil's default component.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.LandscapeVideoVo;
import com.mivarex.player.core.LandScapePlayer;

public abstract class LandscapeItem extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLandscapeContainerItem;

  @NonNull
  public final ImageView ivLandscapeItemShare;

  @NonNull
  public final ImageView ivLandscapeItemUserAvatar;

  @NonNull
  public final LottieAnimationView lavLandscapeItemLike;

  @NonNull
  public final LandScapePlayer playerLandscapeItem;

  @NonNull
  public final RelativeLayout rlLandscapeItemInfo;

  @NonNull
  public final TextView tvLandscapeItemFollow;

  @NonNull
  public final TextView tvLandscapeItemNickname;

  @NonNull
  public final TextView tvLandscapeItemTitle;

  /**
   * Set through the subclass's setLandscapeVo and read back unchanged by getLandscapeVo. It is
   * null until a video is set.
   */
  @Bindable
  protected LandscapeVideoVo mLandscapeVo;

  /**
   * _localFieldCount tells the base class how many observable objects this binding can watch; the
   * subclass passes 1 for the video value.
   */
  protected LandscapeItem(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLandscapeContainerItem, ImageView ivLandscapeItemShare,
      ImageView ivLandscapeItemUserAvatar, LottieAnimationView lavLandscapeItemLike,
      LandScapePlayer playerLandscapeItem, RelativeLayout rlLandscapeItemInfo,
      TextView tvLandscapeItemFollow, TextView tvLandscapeItemNickname,
      TextView tvLandscapeItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLandscapeContainerItem = flLandscapeContainerItem;
    this.ivLandscapeItemShare = ivLandscapeItemShare;
    this.ivLandscapeItemUserAvatar = ivLandscapeItemUserAvatar;
    this.lavLandscapeItemLike = lavLandscapeItemLike;
    this.playerLandscapeItem = playerLandscapeItem;
    this.rlLandscapeItemInfo = rlLandscapeItemInfo;
    this.tvLandscapeItemFollow = tvLandscapeItemFollow;
    this.tvLandscapeItemNickname = tvLandscapeItemNickname;
    this.tvLandscapeItemTitle = tvLandscapeItemTitle;
  }

  public abstract void setLandscapeVo(@Nullable LandscapeVideoVo mLandscapeVo);

  @Nullable
  public LandscapeVideoVo getLandscapeVo() {
    return mLandscapeVo;
  }

  @NonNull
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload with the default component, so callers need no component object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the landscape item layout and returns its binding, which the caller
    // then fills with setLandscapeVo.
    return ViewDataBinding.<LandscapeItem>inflateInternal(inflater, R.layout.layout_app_landscape_item, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent means no container is used to resolve the root's layout params.
    return ViewDataBinding.<LandscapeItem>inflateInternal(inflater, R.layout.layout_app_landscape_item, null, false, component);
  }

  public static LandscapeItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeItem bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated landscape item view; the cast expects the binding for that layout
    // to be a LandscapeItem.
    return (LandscapeItem)bind(component, view, R.layout.layout_app_landscape_item);
  }
}
