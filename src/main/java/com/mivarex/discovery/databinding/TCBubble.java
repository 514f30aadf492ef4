/*
 * Declares the menu icon, the label and the VideoBubbleInfo variable for the video editor's bubble
 * menu item, with static factories that inflate or bind that layout. The overloads without a
 * component forward to the deprecated ones using DataBindingUtil's default component. The setter
 * is left to a subclass, while the getter returns the stored value.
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
import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo;

public abstract class TCBubble extends ViewDataBinding {
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final TextView tvMenuTxt;
    @Bindable
    protected VideoBubbleInfo mVo;

    /**
     * Both view references are final and set once here; _localFieldCount is the number of observer
     * slots the subclass uses, and TCBubbleImpl passes 0.
     */
    protected TCBubble(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivMenu, TextView tvMenuTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenu = ivMenu;
        this.tvMenuTxt = tvMenuTxt;
    }

    @Deprecated
    public static TCBubble inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TCBubble>inflateInternal(inflater, R.layout.item_video_editor_bubble_menu, root, attachToRoot, component);
    }

    @Deprecated
    public static TCBubble inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the returned root is detached.
        return ViewDataBinding.<TCBubble>inflateInternal(inflater, R.layout.item_video_editor_bubble_menu, null, false, component);
    }

    public static TCBubble inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TCBubble inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TCBubble bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from the bubble menu layout.
        return (TCBubble) bind(component, view, R.layout.item_video_editor_bubble_menu);
    }

    public static TCBubble bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * TCBubbleImpl stores the value and schedules a rebind, but it does not observe changes to
     * fields inside the object.
     */
    public abstract void setVo(@Nullable VideoBubbleInfo Vo);

    @Nullable
    public VideoBubbleInfo getVo() {
        return mVo;
    }
}
