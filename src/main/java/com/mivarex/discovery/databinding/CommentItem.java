/*
 * Holds typed references to the thirteen views of the layout_app_online_video_comment_item layout,
 * plus the VideoCommentVo they display. The views include three tag buttons, the avatar and
 * certificate images, a delete icon, like animation and count, content, nickname and time texts,
 * and an anchor line. Callers obtain an instance through inflate or bind, then hand it a comment
 * through setCommentVo. The concrete subclass implements setCommentVo and fills the views. View
 * fields are fixed once the constructor runs, while mCommentVo changes with each setCommentVo
 * call.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.VideoCommentVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class CommentItem extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnTagAuthor;

  @NonNull
  public final QMUIRoundButton btnTagFollowState;

  @NonNull
  public final QMUIRoundButton btnTagReview;

  @NonNull
  public final ImageView ivActionbarDelete;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final LottieAnimationView lavActionbarLikeAnim;

  @NonNull
  public final LinearLayout llActionbarLikeAnim;

  @NonNull
  public final TextView tvActionbarLikeNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSubscribeTime;

  @NonNull
  public final View viewAnchorLine;

  @Bindable
  protected VideoCommentVo mCommentVo;

  /**
   * Receives each view already looked up by the subclass and stores it unchanged. _localFieldCount
   * tells the library how many observable objects the subclass will track.
   */
  protected CommentItem(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnTagAuthor, QMUIRoundButton btnTagFollowState, QMUIRoundButton btnTagReview,
      ImageView ivActionbarDelete, ImageView ivAvatar, ImageView ivCertificate,
      LottieAnimationView lavActionbarLikeAnim, LinearLayout llActionbarLikeAnim,
      TextView tvActionbarLikeNum, TextView tvContent, TextView tvNickname,
      TextView tvSubscribeTime, View viewAnchorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTagAuthor = btnTagAuthor;
    this.btnTagFollowState = btnTagFollowState;
    this.btnTagReview = btnTagReview;
    this.ivActionbarDelete = ivActionbarDelete;
    this.ivAvatar = ivAvatar;
    this.ivCertificate = ivCertificate;
    this.lavActionbarLikeAnim = lavActionbarLikeAnim;
    this.llActionbarLikeAnim = llActionbarLikeAnim;
    this.tvActionbarLikeNum = tvActionbarLikeNum;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvSubscribeTime = tvSubscribeTime;
    this.viewAnchorLine = viewAnchorLine;
  }

  /**
   * Subclasses must keep the value in mCommentVo so that getCommentVo returns what was last set.
   */
  public abstract void setCommentVo(@Nullable VideoCommentVo commentVo);

  @Nullable
  public VideoCommentVo getCommentVo() {
    return mCommentVo;
  }

  @NonNull
  public static CommentItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil. Root only provides layout parameters
    // unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentItem>inflateInternal(inflater, R.layout.layout_app_online_video_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommentItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and detached, so the caller is responsible for adding the root
    // view to a hierarchy.
    return ViewDataBinding.<CommentItem>inflateInternal(inflater, R.layout.layout_app_online_video_comment_item, null, false, component);
  }

  @NonNull
  public static CommentItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItem bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from layout_app_online_video_comment_item instead of
    // inflating a new one, and casts the library result to this type.
    return (CommentItem)bind(component, view, R.layout.layout_app_online_video_comment_item);
  }
}
