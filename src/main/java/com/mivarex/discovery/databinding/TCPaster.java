/*
 * Declares the menu icon, the label and the VideoStickerInfo variable for the video editor's
 * paster menu item, along with static factories that inflate or bind that layout. The factories
 * without a component argument forward to their deprecated counterparts using DataBindingUtil's
 * default component, and the setter is left abstract.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo;

public abstract class TCPaster extends ViewDataBinding {
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final TextView tvMenuTxt;
    @Bindable
    protected VideoStickerInfo mVo;

    /**
     * _localFieldCount is the number of observer slots the concrete subclass will register; both
     * views are assigned once and never replaced.
     */
    protected TCPaster(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivMenu, TextView tvMenuTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenu = ivMenu;
        this.tvMenuTxt = tvMenuTxt;
    }

    @Deprecated
    public static TCPaster inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the paster layout and wraps it in its binding; a non-null root
        // together with attachToRoot true adds the view to that parent.
        return ViewDataBinding.<TCPaster>inflateInternal(inflater, R.layout.item_video_editor_paster_menu, root, attachToRoot, component);
    }

    @Deprecated
    public static TCPaster inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TCPaster>inflateInternal(inflater, R.layout.item_video_editor_paster_menu, null, false, component);
    }

    public static TCPaster inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TCPaster inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TCPaster bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from the paster menu layout.
        return (TCPaster) bind(component, view, R.layout.item_video_editor_paster_menu);
    }

    public static TCPaster bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A subclass decides whether to observe changes inside the object; getVo returns whatever
     * value was last stored.
     */
    public abstract void setVo(@Nullable VideoStickerInfo Vo);

    @Nullable
    public VideoStickerInfo getVo() {
        return mVo;
    }
}
