/*
 * Holds thirteen view references from layout_video_detail_intro_item, among them TextViews,
 * FrameLayouts, a LinearLayout, an ImageView, a LottieAnimationView and a plain View, together
 * with one bindable VideoDetailVo. The subclass implements setVideoDetailVo and decides how that
 * object reaches the views, while getVideoDetailVo returns whatever mVideoDetailVo currently
 * holds. Instances come from the static inflate and bind methods, which all defer to
 * ViewDataBinding helpers keyed by the same layout id and use DataBindingUtil's default component
 * when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.VideoDetailVo;

public abstract class IntroContent extends ViewDataBinding {
  @NonNull
  public final TextView collectTv;

  /**
   * Typed as LottieAnimationView, so callers can drive its animation straight through this
   * reference.
   */
  @NonNull
  public final LottieAnimationView lavActionbarLikeAnim;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llActionbarLikeAnim;

  @NonNull
  public final FrameLayout tvActionbarCollect;

  @NonNull
  public final TextView tvActionbarLikeNum;

  @NonNull
  public final FrameLayout tvActionbarShare;

  @NonNull
  public final TextView videoDetailAuthorName;

  @NonNull
  public final TextView videoDetailDescription;

  @NonNull
  public final ImageView videoDetailFold;

  @NonNull
  public final TextView videoDetailPlayNum;

  @NonNull
  public final TextView videoDetailPublishTime;

  @NonNull
  public final TextView videoDetailTitle;

  /**
   * Null until the subclass stores a value in setVideoDetailVo; protected so that subclass can
   * write and read it.
   */
  @Bindable
  protected VideoDetailVo mVideoDetailVo;

  protected IntroContent(Object _bindingComponent, View _root, int _localFieldCount,
      TextView collectTv, LottieAnimationView lavActionbarLikeAnim, View lineBottom,
      LinearLayout llActionbarLikeAnim, FrameLayout tvActionbarCollect, TextView tvActionbarLikeNum,
      FrameLayout tvActionbarShare, TextView videoDetailAuthorName, TextView videoDetailDescription,
      ImageView videoDetailFold, TextView videoDetailPlayNum, TextView videoDetailPublishTime,
      TextView videoDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectTv = collectTv;
    this.lavActionbarLikeAnim = lavActionbarLikeAnim;
    this.lineBottom = lineBottom;
    this.llActionbarLikeAnim = llActionbarLikeAnim;
    this.tvActionbarCollect = tvActionbarCollect;
    this.tvActionbarLikeNum = tvActionbarLikeNum;
    this.tvActionbarShare = tvActionbarShare;
    this.videoDetailAuthorName = videoDetailAuthorName;
    this.videoDetailDescription = videoDetailDescription;
    this.videoDetailFold = videoDetailFold;
    this.videoDetailPlayNum = videoDetailPlayNum;
    this.videoDetailPublishTime = videoDetailPublishTime;
    this.videoDetailTitle = videoDetailTitle;
  }

  public abstract void setVideoDetailVo(@Nullable VideoDetailVo videoDetailVo);

  @Nullable
  public VideoDetailVo getVideoDetailVo() {
    return mVideoDetailVo;
  }

  @NonNull
  public static IntroContent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroContent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroContent>inflateInternal(inflater, R.layout.layout_video_detail_intro_item, root, attachToRoot, component);
  }

  @NonNull
  public static IntroContent inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroContent inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view comes back unattached and without container layout
    // parameters.
    return ViewDataBinding.<IntroContent>inflateInternal(inflater, R.layout.layout_video_detail_intro_item, null, false, component);
  }

  public static IntroContent bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroContent bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view using the same layout id as inflate, returning its binding
    // cast to this type.
    return (IntroContent)bind(component, view, R.layout.layout_video_detail_intro_item);
  }
}
