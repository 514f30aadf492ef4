/*
 * Declares the binding type for the layout layout_app_moment_ai_item_atomic and holds a
 * MomentItemVo.VideoVo. It exposes a QMUIRoundButton, four Guideline views and the cover
 * ImageView, all resolved from the layout before the constructor runs. The static inflate and bind
 * methods pass the layout id to the data binding library and return the concrete binding it maps
 * to that layout. setVideoVo is abstract so the concrete class can record changes and schedule a
 * rebind.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class MomentItemAtomic extends ViewDataBinding {

    /**
     * Written only through the concrete setVideoVo and null until then; getVideoVo returns it
     * unchanged.
     */
    @Bindable
    protected com.mivarex.discovery.pojo.MomentItemVo.VideoVo mVideoVo;
    @NonNull
    public final QMUIRoundButton btnUnPublic;
    @NonNull
    public final Guideline glBottom;
    @NonNull
    public final Guideline glEnd;
    @NonNull
    public final Guideline glStart;
    @NonNull
    public final Guideline glTop;
    @NonNull
    public final ImageView ivCover;

    /**
     * The seven view references come from the resolved layout; _localFieldCount sets the number of
     * observable slots the base class reserves.
     */
    protected MomentItemAtomic(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRoundButton btnUnPublic
        , Guideline glBottom
        , Guideline glEnd
        , Guideline glStart
        , Guideline glTop
        , ImageView ivCover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUnPublic = btnUnPublic;
        this.glBottom = glBottom;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.glTop = glTop;
        this.ivCover = ivCover;
    }
    public abstract void setVideoVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo);

    @Nullable
    public com.mivarex.discovery.pojo.MomentItemVo.VideoVo getVideoVo() {
        return mVideoVo;
    }

    /**
     * Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
     */
    @NonNull
    public static MomentItemAtomic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentItemAtomic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_app_moment_ai_item_atomic with an optional component, which may be null.
        return ViewDataBinding.<MomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_ai_item_atomic, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must place binding.getRoot() in a
     * container.
     */
    @NonNull
    public static MomentItemAtomic inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentItemAtomic inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_ai_item_atomic, null, false, component);
    }
    /**
     * For a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static MomentItemAtomic bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentItemAtomic bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view and this layout id and casts it to this type.
        return (MomentItemAtomic)bind(component, view, R.layout.layout_app_moment_ai_item_atomic);
    }
}
