/*
 * Declares the binding type for the item_function_bar layout: a like animation and count, a
 * collect text and frame, a share frame, and a bindable VideoDetailVo held in mVideoVo. The
 * concrete binding implements setVideoVo and writes to some of these views when it binds. All six
 * views are public final fields fixed at construction, so code outside the binding can reach them.
 * Static inflate and bind methods pass either the default component or a given one, together with
 * this layout id, to ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.VideoDetailVo;

public abstract class NewCompoundVideoDetail extends ViewDataBinding {

    /**
     * Holds the last item given to setVideoVo, and is null until one is set.
     */
    @Bindable
    protected VideoDetailVo mVideoVo;

    /**
     * The six view fields are assigned once, in the constructor, from the slots the concrete
     * binding resolves.
     */
    @NonNull
    public final LinearLayout actionbarLikeAnim;
    @NonNull
    public final TextView collectTv;
    @NonNull
    public final LottieAnimationView lavActionbarLikeAnim;
    @NonNull
    public final FrameLayout tvActionbarCollect;
    @NonNull
    public final TextView tvActionbarLikeNum;
    @NonNull
    public final FrameLayout tvActionbarShare;

    protected NewCompoundVideoDetail(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout actionbarLikeAnim
        , TextView collectTv
        , LottieAnimationView lavActionbarLikeAnim
        , FrameLayout tvActionbarCollect
        , TextView tvActionbarLikeNum
        , FrameLayout tvActionbarShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionbarLikeAnim = actionbarLikeAnim;
        this.collectTv = collectTv;
        this.lavActionbarLikeAnim = lavActionbarLikeAnim;
        this.tvActionbarCollect = tvActionbarCollect;
        this.tvActionbarLikeNum = tvActionbarLikeNum;
        this.tvActionbarShare = tvActionbarShare;
    }
    public abstract void setVideoVo(@Nullable VideoDetailVo VideoVo);
    @Nullable
    public VideoDetailVo getVideoVo() {
        return mVideoVo;
    }
    @NonNull
    public static NewCompoundVideoDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewCompoundVideoDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the bar is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<NewCompoundVideoDetail>inflateInternal(inflater, R.layout.item_function_bar, root, attachToRoot, component);
    }
    @NonNull
    public static NewCompoundVideoDetail inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewCompoundVideoDetail inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewCompoundVideoDetail>inflateInternal(inflater, R.layout.item_function_bar, null, false, component);
    }
    public static NewCompoundVideoDetail bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewCompoundVideoDetail bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_function_bar.
        return (NewCompoundVideoDetail)bind(component, view, R.layout.item_function_bar);
    }
}
