/*
 * Declares the binding for the layout_app_game_video_item layout. It holds fourteen final view
 * references, including two guidelines, several action-bar containers, a CardView and a
 * SharkVideoPlayer, plus a ForeignVo in mForeignVo. A subclass locates the views and passes them
 * to the constructor, and supplies setForeignVo, which decides how a value reaches the views.
 * Callers get an instance through the inflate factories, which create the layout, or through bind,
 * which wraps a view already inflated from it. The shorter overloads fill in DataBindingUtil's
 * default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.ForeignVo;
import com.mivarex.player.core.SharkVideoPlayer;

public abstract class ForeignVideoItem extends ViewDataBinding {
    @NonNull
    public final Guideline glEnd;
    @NonNull
    public final Guideline glStart;
    @NonNull
    public final TextView lavActionbarAuthorName;
    @NonNull
    public final LottieAnimationView lavActionbarLikeAnim;
    @NonNull
    public final FrameLayout llActionbarAuthorName;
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
    public final SharkVideoPlayer playerGamePage;
    @NonNull
    public final TextView tvActionbarMore;
    @NonNull
    public final TextView tvPlayDuration;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    @Bindable
    protected ForeignVo mForeignVo;

    /**
     * Parameters are assigned by position, and several share a type: two Guidelines, four
     * FrameLayouts and four TextViews. Passing two of the same type in swapped order compiles, but
     * points the fields at the wrong views.
     */
    protected ForeignVideoItem(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline glEnd, Guideline glStart, TextView lavActionbarAuthorName,
        LottieAnimationView lavActionbarLikeAnim, FrameLayout llActionbarAuthorName,
        FrameLayout llActionbarComment, LinearLayout llActionbarLikeAnim,
        FrameLayout llActionbarMore, FrameLayout llActionbarShare, CardView playerContainer,
        SharkVideoPlayer playerGamePage, TextView tvActionbarMore, TextView tvPlayDuration,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.lavActionbarAuthorName = lavActionbarAuthorName;
        this.lavActionbarLikeAnim = lavActionbarLikeAnim;
        this.llActionbarAuthorName = llActionbarAuthorName;
        this.llActionbarComment = llActionbarComment;
        this.llActionbarLikeAnim = llActionbarLikeAnim;
        this.llActionbarMore = llActionbarMore;
        this.llActionbarShare = llActionbarShare;
        this.playerContainer = playerContainer;
        this.playerGamePage = playerGamePage;
        this.tvActionbarMore = tvActionbarMore;
        this.tvPlayDuration = tvPlayDuration;
        this.tvTitle = tvTitle;
    }

    /**
     * Left abstract, so the subclass decides whether the new value is observed and which views
     * refresh.
     */
    public abstract void setForeignVo(@Nullable ForeignVo ForeignVo);

    @Nullable
    public ForeignVo getForeignVo() {
        return mForeignVo;
    }

    @NonNull
    public static ForeignVideoItem inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForeignVideoItem inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return (ForeignVideoItem)inflateInternal(inflater, R.layout.layout_app_game_video_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ForeignVideoItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForeignVideoItem inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy
        // itself.
        return (ForeignVideoItem)inflateInternal(inflater, R.layout.layout_app_game_video_item, null, false, bindingComponent);
    }

    @NonNull
    public static ForeignVideoItem bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForeignVideoItem bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires that view came from the layout_app_game_video_item layout.
        return (ForeignVideoItem)bind(bindingComponent, view, R.layout.layout_app_game_video_item);
    }
}
