/*
 * Declares the view references and the one bindable ShowedVideoVo variable for the show-video list
 * item layout, plus static factories that inflate or bind that layout. Every factory passes the
 * same layout resource. The overloads without a component argument forward to the deprecated ones
 * using DataBindingUtil's default component. A subclass supplies the update logic behind
 * setVideoVo, while getVideoVo just returns the stored value.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.ShowedVideoVo;
import com.mivarex.player.core.SharkVideoPlayer;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Each view field is final and assigned once in the constructor, so the references stay fixed for
 * the life of the binding; the abstract setter is the only way this type lets callers change what
 * is shown.
 */
public abstract class SquareItemVideo extends ViewDataBinding {
    @NonNull
    public final View areaUserInfo;
    @NonNull
    public final Barrier barrierUserInfo;
    /**
     * The field is typed as SharkVideoPlayer rather than a plain container, so callers get the
     * player without a cast.
     */
    @NonNull
    public final SharkVideoPlayer flPlayerContainer;
    @NonNull
    public final Guideline glEnd;
    @NonNull
    public final Guideline glStart;
    @NonNull
    public final Guideline glTop;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCertificate;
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
    public final TextView qrbFollow;
    @NonNull
    public final TextView tvActionbarComment;
    @NonNull
    public final TextView tvActionbarLikeNum;
    @NonNull
    public final TextView tvActionbarMore;
    @NonNull
    public final TextView tvActionbarShare;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPlayCount;
    @NonNull
    public final TextView tvPlayVideoDuration;
    @NonNull
    public final TextView tvSummary;
    /**
     * The field is typed as QMUISpanTouchFixTextView rather than TextView; the implementation
     * fills it with the description and the topic list through showTopicSpan.
     */
    @NonNull
    public final QMUISpanTouchFixTextView tvTitle;
    @Bindable
    protected ShowedVideoVo mVideoVo;

    protected SquareItemVideo(Object _bindingComponent, View _root, int _localFieldCount,
                              View areaUserInfo, Barrier barrierUserInfo, SharkVideoPlayer flPlayerContainer,
                              Guideline glEnd, Guideline glStart, Guideline glTop,
                              ImageView ivAvatar, ImageView ivCertificate, LottieAnimationView lavActionbarLikeAnim,
                              FrameLayout llActionbarComment, LinearLayout llActionbarLikeAnim, FrameLayout llActionbarMore,
                              FrameLayout llActionbarShare, CardView playerContainer, TextView qrbFollow,
                              TextView tvActionbarComment, TextView tvActionbarLikeNum, TextView tvActionbarMore,
                              TextView tvActionbarShare, TextView tvNickname, TextView tvPlayCount,
                              TextView tvPlayVideoDuration, TextView tvSummary, QMUISpanTouchFixTextView tvTitle) {
        // _localFieldCount tells ViewDataBinding how many observer slots the subclass will
        // register; SquareItemVideoImpl passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.areaUserInfo = areaUserInfo;
        this.barrierUserInfo = barrierUserInfo;
        this.flPlayerContainer = flPlayerContainer;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.glTop = glTop;
        this.ivAvatar = ivAvatar;
        this.ivCertificate = ivCertificate;
        this.lavActionbarLikeAnim = lavActionbarLikeAnim;
        this.llActionbarComment = llActionbarComment;
        this.llActionbarLikeAnim = llActionbarLikeAnim;
        this.llActionbarMore = llActionbarMore;
        this.llActionbarShare = llActionbarShare;
        this.playerContainer = playerContainer;
        this.qrbFollow = qrbFollow;
        this.tvActionbarComment = tvActionbarComment;
        this.tvActionbarLikeNum = tvActionbarLikeNum;
        this.tvActionbarMore = tvActionbarMore;
        this.tvActionbarShare = tvActionbarShare;
        this.tvNickname = tvNickname;
        this.tvPlayCount = tvPlayCount;
        this.tvPlayVideoDuration = tvPlayVideoDuration;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
    }

    @Deprecated
    public static SquareItemVideo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<SquareItemVideo>inflateInternal(inflater, R.layout.layout_app_show_video_item, root, attachToRoot, component);
    }

    @Deprecated
    public static SquareItemVideo inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the returned root is detached and no parent layout
        // params are applied to it.
        return ViewDataBinding.<SquareItemVideo>inflateInternal(inflater, R.layout.layout_app_show_video_item, null, false, component);
    }

    public static SquareItemVideo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The only difference from the deprecated overload is the component, which falls back to
        // DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SquareItemVideo inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SquareItemVideo bind(@NonNull View view, @Nullable Object component) {
        // The binding for the view is produced using this layout id, and the result is cast to
        // this type, so the view must come from this layout.
        return (SquareItemVideo) bind(component, view, R.layout.layout_app_show_video_item);
    }

    public static SquareItemVideo bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * SquareItemVideoImpl stores the value, registers for its change notifications and requests a
     * rebind; a null value clears the bound views to defaults.
     */
    public abstract void setVideoVo(@Nullable ShowedVideoVo VideoVo);

    @Nullable
    public ShowedVideoVo getVideoVo() {
        // Returns the stored value directly without forcing pending bindings to run.
        return mVideoVo;
    }
}
