/*
 * Declares the binding type for the draft item layout layout_app_draft_item_atomic. It exposes the
 * four views that have ids (a choice CheckBox, a cover and a menu ImageView, and a draft name
 * TextView) and holds the bound DraftVideoVo. The static inflate and bind methods pass the layout
 * id to the data binding library, which returns the concrete binding it maps to that layout.
 * setVideoVo is left abstract so the concrete class can record dirty state and schedule a rebind.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public abstract class MomentDraftItemAtomic extends ViewDataBinding {

    /**
     * Written only by the concrete setVideoVo; it stays null until a value is set.
     */
    @Bindable
    protected com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo mVideoVo;
    @NonNull
    public final CheckBox cbChoice;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivDraftMenu;
    @NonNull
    public final TextView tvDraftName;

    /**
     * The views arrive already resolved from the layout; _localFieldCount tells the base class how
     * many observable slots to reserve.
     */
    protected MomentDraftItemAtomic(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbChoice
        , ImageView ivCover
        , ImageView ivDraftMenu
        , TextView tvDraftName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbChoice = cbChoice;
        this.ivCover = ivCover;
        this.ivDraftMenu = ivDraftMenu;
        this.tvDraftName = tvDraftName;
    }
    public abstract void setVideoVo(@Nullable com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo VideoVo);

    @Nullable
    public com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo getVideoVo() {
        return mVideoVo;
    }

    /**
     * Uses the library's default component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static MomentDraftItemAtomic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentDraftItemAtomic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_app_draft_item_atomic and returns the binding created for it; a null
        // component is allowed.
        return ViewDataBinding.<MomentDraftItemAtomic>inflateInternal(inflater, R.layout.layout_app_draft_item_atomic, root, attachToRoot, component);
    }
    /**
     * The view is inflated with no parent and is not attached, so the caller must add
     * binding.getRoot() to a parent itself.
     */
    @NonNull
    public static MomentDraftItemAtomic inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentDraftItemAtomic inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MomentDraftItemAtomic>inflateInternal(inflater, R.layout.layout_app_draft_item_atomic, null, false, component);
    }
    /**
     * For a view already inflated from this layout; the result is cast to this type.
     */
    @NonNull
    public static MomentDraftItemAtomic bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentDraftItemAtomic bind(@NonNull View view, @Nullable Object component) {
        return (MomentDraftItemAtomic)bind(component, view, R.layout.layout_app_draft_item_atomic);
    }
}
