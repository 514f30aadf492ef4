/*
 * Declares ten view fields and the TutorialDetailVo variable for the act_app_tutorial_detail
 * screen. The fields are a video player view, an ImageView, four QMUIRoundButton views, a
 * RecyclerView, two ConstraintLayouts and a plain View. setDetailVo is abstract, so a subclass
 * decides how the variable reaches these views. The static inflate and bind methods build or
 * attach the binding for this layout. The short forms supply DataBindingUtil's default component
 * and delegate to the deprecated forms.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.TutorialDetailVo;
import com.mivarex.player.core.SharkVideoPlayer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class TutorialDetail extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clVideoAnchor;
    @NonNull
    public final ImageView ivBlurBg;
    @NonNull
    public final QMUIRoundButton qrbEditWithDeeplink;
    @NonNull
    public final QMUIRoundButton qrbTab1;
    @NonNull
    public final QMUIRoundButton qrbTab2;
    @NonNull
    public final QMUIRoundButton qrbTab3;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final RecyclerView rvContainer;
    @NonNull
    public final SharkVideoPlayer svpVideo;
    @NonNull
    public final View viewMiddle;
    /**
     * Readable through getDetailVo. Nothing in this class writes it, so its value depends on the
     * subclass's setDetailVo.
     */
    @Bindable
    protected TutorialDetailVo mDetailVo;
    /**
     * Each view is stored as given, with no casting or null checks, so the order of the caller's
     * arguments decides which field holds which view.
     */
    protected TutorialDetail(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clVideoAnchor, ImageView ivBlurBg, QMUIRoundButton qrbEditWithDeeplink,
        QMUIRoundButton qrbTab1, QMUIRoundButton qrbTab2, QMUIRoundButton qrbTab3,
        ConstraintLayout rootContainer, RecyclerView rvContainer, SharkVideoPlayer svpVideo,
        View viewMiddle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clVideoAnchor = clVideoAnchor;
        this.ivBlurBg = ivBlurBg;
        this.qrbEditWithDeeplink = qrbEditWithDeeplink;
        this.qrbTab1 = qrbTab1;
        this.qrbTab2 = qrbTab2;
        this.qrbTab3 = qrbTab3;
        this.rootContainer = rootContainer;
        this.rvContainer = rvContainer;
        this.svpVideo = svpVideo;
        this.viewMiddle = viewMiddle;
    }
    public abstract void setDetailVo(@Nullable TutorialDetailVo DetailVo);

    @Nullable
    public TutorialDetailVo getDetailVo() {
        return mDetailVo;
    }

    @NonNull
    public static TutorialDetail inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates act_app_tutorial_detail and casts the binding it creates to
        // this type; attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<TutorialDetail>inflateInternal(inflater, R.layout.act_app_tutorial_detail, root, attachToRoot, component);
    }
    @NonNull
    public static TutorialDetail inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetail inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the screen's root view comes back detached, for the caller to
        // place.
        return ViewDataBinding.<TutorialDetail>inflateInternal(inflater, R.layout.act_app_tutorial_detail, null, false, component);
    }
    @NonNull
    public static TutorialDetail bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetail bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class data binding creates for view, and the result is
        // then cast here.
        return (TutorialDetail)bind(component, view, R.layout.act_app_tutorial_detail);
    }
}
