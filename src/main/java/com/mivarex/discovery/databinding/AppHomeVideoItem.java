/*
 * Holds typed references to the eleven views of layout_app_home_video_item, plus the
 * ForeignVo.VideoVo they display. These include the video player, the like animation and the
 * action bar containers. Instances come from the inflate and bind factories. The concrete subclass
 * implements setForeignVo and copies the video object's text, like state and visibility values
 * into the views. View fields are fixed once the constructor runs, while mForeignVo changes with
 * each setForeignVo call.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.ForeignVo;
import com.mivarex.player.core.SharkVideoPlayer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AppHomeVideoItem extends ViewDataBinding {
  @NonNull
  public final SharkVideoPlayer flPlayerContainer;

  @NonNull
  public final LottieAnimationView lavActionbarLikeAnim;

  @NonNull
  public final FrameLayout llActionbarComment;

  @NonNull
  public final LinearLayout llActionbarLikeAnim;

  @NonNull
  public final FrameLayout llActionbarMore;

  @NonNull
  public final FrameLayout llActionbarShare;

  @NonNull
  public final CardView playerContainer;

  @NonNull
  public final QMUIRoundButton qmuiBtnAd;

  @NonNull
  public final TextView tvActionbarMore;

  @NonNull
  public final TextView tvHomeContentTitle;

  @NonNull
  public final TextView tvPlayDuration;

  @Bindable
  protected ForeignVo.VideoVo mForeignVo;

  /**
   * The library sizes its observer slots from _localFieldCount, and the concrete subclass passes
   * 1, for the video object.
   */
  protected AppHomeVideoItem(Object _bindingComponent, View _root, int _localFieldCount,
      SharkVideoPlayer flPlayerContainer, LottieAnimationView lavActionbarLikeAnim,
      FrameLayout llActionbarComment, LinearLayout llActionbarLikeAnim, FrameLayout llActionbarMore,
      FrameLayout llActionbarShare, CardView playerContainer, QMUIRoundButton qmuiBtnAd,
      TextView tvActionbarMore, TextView tvHomeContentTitle, TextView tvPlayDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayerContainer = flPlayerContainer;
    this.lavActionbarLikeAnim = lavActionbarLikeAnim;
    this.llActionbarComment = llActionbarComment;
    this.llActionbarLikeAnim = llActionbarLikeAnim;
    this.llActionbarMore = llActionbarMore;
    this.llActionbarShare = llActionbarShare;
    this.playerContainer = playerContainer;
    this.qmuiBtnAd = qmuiBtnAd;
    this.tvActionbarMore = tvActionbarMore;
    this.tvHomeContentTitle = tvHomeContentTitle;
    this.tvPlayDuration = tvPlayDuration;
  }

  /**
   * Implementations store the value in mForeignVo and schedule a rebind so the views follow it.
   */
  public abstract void setForeignVo(@Nullable ForeignVo.VideoVo foreignVo);

  @Nullable
  public ForeignVo.VideoVo getForeignVo() {
    return mForeignVo;
  }

  @NonNull
  public static AppHomeVideoItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. Root supplies layout parameters even when
    // attachToRoot is false, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeVideoItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppHomeVideoItem>inflateInternal(inflater, R.layout.layout_app_home_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppHomeVideoItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeVideoItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<AppHomeVideoItem>inflateInternal(inflater, R.layout.layout_app_home_video_item, null, false, component);
  }

  @NonNull
  public static AppHomeVideoItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeVideoItem bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from layout_app_home_video_item, so no new views are created.
    return (AppHomeVideoItem)bind(component, view, R.layout.layout_app_home_video_item);
  }
}
