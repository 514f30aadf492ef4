/*
 * Declares the view references and the video variable for the frg_app_online_video_detail layout,
 * plus the static entry points that inflate or bind that layout. A subclass passes the located
 * views to the constructor and implements setVideoVo; getVideoVo only returns the stored field.
 * The non-deprecated inflate and bind overloads pass DataBindingUtil's default component on to the
 * deprecated ones. Those use the same layout id and cast the result to this type.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.pojo.VideoDetailVo;

public abstract class VideoDetail extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from the views a subclass supplies, and
     * stays fixed for the life of the binding.
     */
    @NonNull
    public final com.mivarex.discovery.view.widget.GamePromoteView gamePromote;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivCertificate;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavActionbarLikeAnim;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutInfo;
    @NonNull
    public final android.widget.FrameLayout llActionbarComment;
    @NonNull
    public final android.widget.LinearLayout llActionbarLikeAnim;
    @NonNull
    public final android.widget.FrameLayout llActionbarMore;
    @NonNull
    public final android.widget.FrameLayout llActionbarShare;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout playContentParent;
    @NonNull
    public final com.mivarex.player.core.SharkVideoPlayer playerOnlineVideo;
    @NonNull
    public final android.widget.TextView qrbFollow;
    @NonNull
    public final com.mivarex.discovery.common.widget.CommonToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvActionbarComment;
    @NonNull
    public final android.widget.TextView tvActionbarLikeNum;
    @NonNull
    public final android.widget.TextView tvActionbarMore;
    @NonNull
    public final android.widget.TextView tvActionbarShare;
    @NonNull
    public final com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView tvDesc;
    @NonNull
    public final android.widget.TextView tvPlayCountTime;
    @NonNull
    public final android.widget.TextView tvUsername;
    @NonNull
    public final android.widget.TextView videoCountStr;
    /**
     * Holds the current video. The subclass's setVideoVo writes it, and it is null until a video
     * is set.
     */
    @Bindable
    protected VideoDetailVo mVideoVo;

    protected VideoDetail(Object bindingComponent, View root, int localFieldCount
        , com.mivarex.discovery.view.widget.GamePromoteView gamePromote
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivCertificate
        , com.airbnb.lottie.LottieAnimationView lavActionbarLikeAnim
        , androidx.constraintlayout.widget.ConstraintLayout layoutInfo
        , android.widget.FrameLayout llActionbarComment
        , android.widget.LinearLayout llActionbarLikeAnim
        , android.widget.FrameLayout llActionbarMore
        , android.widget.FrameLayout llActionbarShare
        , androidx.constraintlayout.widget.ConstraintLayout playContentParent
        , com.mivarex.player.core.SharkVideoPlayer playerOnlineVideo
        , android.widget.TextView qrbFollow
        , com.mivarex.discovery.common.widget.CommonToolbar toolbar
        , android.widget.TextView tvActionbarComment
        , android.widget.TextView tvActionbarLikeNum
        , android.widget.TextView tvActionbarMore
        , android.widget.TextView tvActionbarShare
        , com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView tvDesc
        , android.widget.TextView tvPlayCountTime
        , android.widget.TextView tvUsername
        , android.widget.TextView videoCountStr
        ) {
        super(bindingComponent, root, localFieldCount);
        this.gamePromote = gamePromote;
        this.ivAvatar = ivAvatar;
        this.ivCertificate = ivCertificate;
        this.lavActionbarLikeAnim = lavActionbarLikeAnim;
        this.layoutInfo = layoutInfo;
        this.llActionbarComment = llActionbarComment;
        this.llActionbarLikeAnim = llActionbarLikeAnim;
        this.llActionbarMore = llActionbarMore;
        this.llActionbarShare = llActionbarShare;
        this.playContentParent = playContentParent;
        this.playerOnlineVideo = playerOnlineVideo;
        this.qrbFollow = qrbFollow;
        this.toolbar = toolbar;
        this.tvActionbarComment = tvActionbarComment;
        this.tvActionbarLikeNum = tvActionbarLikeNum;
        this.tvActionbarMore = tvActionbarMore;
        this.tvActionbarShare = tvActionbarShare;
        this.tvDesc = tvDesc;
        this.tvPlayCountTime = tvPlayCountTime;
        this.tvUsername = tvUsername;
        this.videoCountStr = videoCountStr;
    }

    /**
     * VideoDetailImpl implements this by storing the value in mVideoVo, registering it for change
     * notices and requesting a rebind.
     */
    public abstract void setVideoVo(@Nullable com.mivarex.discovery.pojo.VideoDetailVo videoVo);
    @Nullable
    public com.mivarex.discovery.pojo.VideoDetailVo getVideoVo() {
        return mVideoVo;
    }

    /**
     * With a non-null root and attachToRoot false, the layout params come from root but the view
     * is not added to it.
     */
    @NonNull
    public static VideoDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding created for this layout extends VideoDetail;
        // otherwise a ClassCastException is thrown.
        return (VideoDetail)ViewDataBinding.inflateInternal(inflater, com.mivarex.discovery.R.layout.frg_app_online_video_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout params from a container.
     */
    @NonNull
    public static VideoDetail inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoDetail inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VideoDetail)ViewDataBinding.inflateInternal(inflater, com.mivarex.discovery.R.layout.frg_app_online_video_detail, null, false, component);
    }
    /**
     * Creates a binding for a view already inflated from frg_app_online_video_detail, using the
     * default component.
     */
    @NonNull
    public static VideoDetail bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoDetail bind(@NonNull View view, @Nullable Object component) {
        return (VideoDetail)bind(component, view, com.mivarex.discovery.R.layout.frg_app_online_video_detail);
    }
}
