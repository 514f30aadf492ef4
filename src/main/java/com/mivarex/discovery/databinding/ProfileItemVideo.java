/*
 * Binds one video item layout to its views and two bindable variables: a SelfVideoVo for the video
 * and a GameInfoVo for the game title. Callers get an instance from inflate, which builds the
 * views from layout_app_self_video_item, or from bind, which attaches to a view that already
 * exists. ProfileItemVideoImpl implements the two abstract setters. The getters return whatever
 * the last setter call stored, and that may be null.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.GameInfoVo;
import com.mivarex.discovery.pojo.SelfVideoVo;
import com.mivarex.discovery.view.widget.VideoItemDefaultView;

public abstract class ProfileItemVideo extends ViewDataBinding {
  @NonNull
  public final View areaVideoDetail;

  @NonNull
  public final VideoItemDefaultView defaultView;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivIcPlay;

  @NonNull
  public final LottieAnimationView lavActionbarLikeAnim;

  @NonNull
  public final LinearLayout llActionbarLikeAnim;

  @NonNull
  public final TextView tvActionbarComment;

  @NonNull
  public final TextView tvActionbarDelete;

  @NonNull
  public final TextView tvActionbarLikeNum;

  @NonNull
  public final TextView tvActionbarShare;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass's setVideoVo and read back by getVideoVo; null means no video is
   * bound.
   */
  @Bindable
  protected SelfVideoVo mVideoVo;

  @Bindable
  protected GameInfoVo mTitleVo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the subclass tracks;
   * ProfileItemVideoImpl passes 2, one per bindable variable. The subclass finds the views in the
   * layout and passes them in, and they are stored once here as final fields.
   */
  protected ProfileItemVideo(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View areaVideoDetail, VideoItemDefaultView defaultView,
      FrameLayout flPlayerContainer, Guideline glEnd, Guideline glStart, ImageView ivCover,
      ImageView ivGameIcon, ImageView ivIcPlay, LottieAnimationView lavActionbarLikeAnim,
      LinearLayout llActionbarLikeAnim, TextView tvActionbarComment, TextView tvActionbarDelete,
      TextView tvActionbarLikeNum, TextView tvActionbarShare, TextView tvTimestamp,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaVideoDetail = areaVideoDetail;
    this.defaultView = defaultView;
    this.flPlayerContainer = flPlayerContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivIcPlay = ivIcPlay;
    this.lavActionbarLikeAnim = lavActionbarLikeAnim;
    this.llActionbarLikeAnim = llActionbarLikeAnim;
    this.tvActionbarComment = tvActionbarComment;
    this.tvActionbarDelete = tvActionbarDelete;
    this.tvActionbarLikeNum = tvActionbarLikeNum;
    this.tvActionbarShare = tvActionbarShare;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value, marks the video views dirty and schedules a rebind, so
   * views update on the next binding pass rather than at once.
   */
  public abstract void setVideoVo(@Nullable SelfVideoVo videoVo);

  @Nullable
  public SelfVideoVo getVideoVo() {
    return mVideoVo;
  }

  public abstract void setTitleVo(@Nullable GameInfoVo titleVo);

  @Nullable
  public GameInfoVo getTitleVo() {
    return mTitleVo;
  }

  /**
   * Delegates using the app-wide default DataBindingComponent, so any custom binding adapters
   * installed there apply.
   */
  @NonNull
  public static ProfileItemVideo inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileItemVideo inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while this layout's binding class is this type; a different layout
    // resource here would fail with ClassCastException.
    return (ProfileItemVideo)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_app_self_video_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProfileItemVideo inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileItemVideo inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and never attaches, so the root view gets no layout params from a
    // parent; the caller must add it to a container itself.
    return (ProfileItemVideo)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_app_self_video_item, null, false, bindingComponent);
  }

  public static ProfileItemVideo bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProfileItemVideo bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding.bind to wrap an already inflated view of this layout instead of
    // creating new views.
    return (ProfileItemVideo)bind(bindingComponent, view, R.layout.layout_app_self_video_item);
  }
}
