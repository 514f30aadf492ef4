/*
 * Defines the typed binding for the item layout that shows one shared video: a player, title,
 * counters, game info and action-bar views, all driven by a single SelfVideoVo. Each public final
 * field holds one view of the inflated layout, and the fields are fixed at construction. The
 * static inflate and bind methods produce an instance for that layout. The video object is held in
 * mVideoVo, and only a concrete subclass implements setVideoVo to push its values into the views.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.SelfVideoVo;
import com.mivarex.player.core.SharkVideoPlayer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Subclasses supply the setter and the binding pass; this class only holds the view references and
 * the current video object for the layout_app_self_video_item layout.
 */
public abstract class SharedItemVideo extends ViewDataBinding {
  @NonNull
  public final Group areaVideoDetail;

  @NonNull
  public final QMUIRoundButton btnUnPublic;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView ivActionbarMore;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView ivGameInfo;

  @NonNull
  public final LottieAnimationView lavActionbarLikeAnim;

  @NonNull
  public final LinearLayout llActionbarLikeAnim;

  @NonNull
  public final SharkVideoPlayer playerAppSelf;

  @NonNull
  public final CardView playerContainer;

  @NonNull
  public final ConstraintLayout shareContentParent;

  @NonNull
  public final TextView tvActionbarComment;

  @NonNull
  public final TextView tvActionbarLikeNum;

  @NonNull
  public final TextView tvActionbarShare;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlayTotalTime;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final QMUISpanTouchFixTextView tvTitle;

  @NonNull
  public final TextView tvUploadSquare;

  @NonNull
  public final TextView tvVideoSize;

  @Bindable
  protected SelfVideoVo mVideoVo;

  /**
   * The views arrive already found in the inflated hierarchy and are stored once. _localFieldCount
   * tells the base class how many observable objects the subclass can watch, so it must match the
   * slots that the subclass registers.
   */
  protected SharedItemVideo(Object _bindingComponent, View _root, int _localFieldCount,
      Group areaVideoDetail, QMUIRoundButton btnUnPublic, Guideline glEnd, Guideline glStart,
      TextView ivActionbarMore, ImageView ivGameIcon, TextView ivGameInfo,
      LottieAnimationView lavActionbarLikeAnim, LinearLayout llActionbarLikeAnim,
      SharkVideoPlayer playerAppSelf, CardView playerContainer,
      ConstraintLayout shareContentParent, TextView tvActionbarComment,
      TextView tvActionbarLikeNum, TextView tvActionbarShare, TextView tvPlayCount,
      TextView tvPlayTotalTime, TextView tvTimestamp, QMUISpanTouchFixTextView tvTitle,
      TextView tvUploadSquare, TextView tvVideoSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaVideoDetail = areaVideoDetail;
    this.btnUnPublic = btnUnPublic;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivActionbarMore = ivActionbarMore;
    this.ivGameIcon = ivGameIcon;
    this.ivGameInfo = ivGameInfo;
    this.lavActionbarLikeAnim = lavActionbarLikeAnim;
    this.llActionbarLikeAnim = llActionbarLikeAnim;
    this.playerAppSelf = playerAppSelf;
    this.playerContainer = playerContainer;
    this.shareContentParent = shareContentParent;
    this.tvActionbarComment = tvActionbarComment;
    this.tvActionbarLikeNum = tvActionbarLikeNum;
    this.tvActionbarShare = tvActionbarShare;
    this.tvPlayCount = tvPlayCount;
    this.tvPlayTotalTime = tvPlayTotalTime;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
    this.tvUploadSquare = tvUploadSquare;
    this.tvVideoSize = tvVideoSize;
  }

  /**
   * Implementations store the value in mVideoVo and schedule a rebind; null is allowed and clears
   * the bound values.
   */
  public abstract void setVideoVo(@Nullable SelfVideoVo videoVo);

  /**
   * Returns whatever was last stored by setVideoVo, without reading the views.
   */
  @Nullable
  public SelfVideoVo getVideoVo() {
    return mVideoVo;
  }

  @NonNull
  public static SharedItemVideo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers that pass no component get the
    // same adapters as the rest of the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SharedItemVideo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot and root follow LayoutInflater rules, and the returned binding's root is the
    // inflated layout_app_self_video_item tree.
    return ViewDataBinding.<SharedItemVideo>inflateInternal(inflater, R.layout.layout_app_self_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static SharedItemVideo inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SharedItemVideo inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, so layout params from a parent are not
    // applied until the caller adds the root somewhere.
    return ViewDataBinding.<SharedItemVideo>inflateInternal(inflater, R.layout.layout_app_self_video_item, null, false, component);
  }

  @NonNull
  public static SharedItemVideo bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SharedItemVideo bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_app_self_video_item hierarchy; the
    // layout id tells the base class which binding class to build.
    return (SharedItemVideo)bind(component, view, R.layout.layout_app_self_video_item);
  }
}
