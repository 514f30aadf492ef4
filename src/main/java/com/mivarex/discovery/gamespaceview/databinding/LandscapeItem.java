/*
 * Base binding for the landscape video item layout: it holds final references to its thirteen
 * views (container, guides, share and full-screen icons, avatar, like animation, player, info
 * panel and three texts) plus the bound GameSpaceLandscapeVideoVo. Subclasses locate the views,
 * pass them up through the constructor and implement setLandscapeVo, which stores the value and
 * schedules a rebind. Every static inflate and bind method targets
 * R.layout.game_space_item_video_view, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.discovery.gamespaceview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.gamespaceview.R;
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo;
import com.mivarex.player.core.LandScapePlayer;

public abstract class LandscapeItem extends ViewDataBinding {

  @NonNull
  public final FrameLayout flLandscapeContainerItem;

  @NonNull
  public final View guideLeft;

  @NonNull
  public final View guideRight;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivLandscapeItemShare;

  @NonNull
  public final ImageView ivLandscapeItemUserAvatar;

  @NonNull
  public final LottieAnimationView lavLandscapeItemLike;

  @NonNull
  public final FrameLayout layoutLandscapeShare;

  @NonNull
  public final LandScapePlayer playerLandscapeItem;

  @NonNull
  public final ConstraintLayout rlLandscapeItemInfo;

  @NonNull
  public final TextView tvLandscapeItemFollow;

  @NonNull
  public final TextView tvLandscapeItemNickname;

  @NonNull
  public final TextView tvLandscapeItemTitle;

  /**
   * Stays null until a subclass setter runs; each setter assigns it before requesting a rebind, so
   * executeBindings reads the latest value.
   */
  @Bindable
  protected GameSpaceLandscapeVideoVo mLandscapeVo;

  /**
   * _localFieldCount is the number of observable slots the binding can register listeners on; both
   * subclasses pass 1, the single slot used for landscapeVo.
   */
  protected LandscapeItem(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLandscapeContainerItem, View guideLeft, View guideRight,
      ImageView ivFullScreen, ImageView ivLandscapeItemShare, ImageView ivLandscapeItemUserAvatar,
      LottieAnimationView lavLandscapeItemLike, FrameLayout layoutLandscapeShare,
      LandScapePlayer playerLandscapeItem, ConstraintLayout rlLandscapeItemInfo,
      TextView tvLandscapeItemFollow, TextView tvLandscapeItemNickname,
      TextView tvLandscapeItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLandscapeContainerItem = flLandscapeContainerItem;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivFullScreen = ivFullScreen;
    this.ivLandscapeItemShare = ivLandscapeItemShare;
    this.ivLandscapeItemUserAvatar = ivLandscapeItemUserAvatar;
    this.lavLandscapeItemLike = lavLandscapeItemLike;
    this.layoutLandscapeShare = layoutLandscapeShare;
    this.playerLandscapeItem = playerLandscapeItem;
    this.rlLandscapeItemInfo = rlLandscapeItemInfo;
    this.tvLandscapeItemFollow = tvLandscapeItemFollow;
    this.tvLandscapeItemNickname = tvLandscapeItemNickname;
    this.tvLandscapeItemTitle = tvLandscapeItemTitle;
  }

  /**
   * Implementations register the value for change tracking, store it in mLandscapeVo and mark it
   * dirty; null is accepted and binds the like animation as not liked.
   */
  public abstract void setLandscapeVo(@Nullable GameSpaceLandscapeVideoVo landscapeVo);

  @Nullable
  public GameSpaceLandscapeVideoVo getLandscapeVo() {
    return mLandscapeVo;
  }

  @NonNull
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false the
    // parent supplies only layout parameters.
    return ViewDataBinding.<LandscapeItem>inflateInternal(inflater, R.layout.game_space_item_video_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeItem inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<LandscapeItem>inflateInternal(inflater, R.layout.game_space_item_video_view, null, false, bindingComponent);
  }

  @NonNull
  public static LandscapeItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeItem bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result of the static ViewDataBinding.bind is cast, so the view must come from
    // game_space_item_video_view.
    return (LandscapeItem)bind(bindingComponent, view, R.layout.game_space_item_video_view);
  }
}
