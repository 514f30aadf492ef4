/*
 * Declares the binding type for the layout_app_moment_ai_item_vertical layout and exposes its one
 * TextView, tvGameName, through static inflate and bind entry points. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones. Those all hand the
 * same layout id to ViewDataBinding, which creates the concrete binding for that layout.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public abstract class MomentSubtitleItem extends ViewDataBinding {
    @NonNull
    public final TextView tvGameName;

    protected MomentSubtitleItem(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvGameName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
    }
    @NonNull
    public static MomentSubtitleItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentSubtitleItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated row is added to root; with false, root is used only
        // for layout parameters.
        return ViewDataBinding.<MomentSubtitleItem>inflateInternal(inflater, R.layout.layout_app_moment_ai_item_vertical, root, attachToRoot, component);
    }
    @NonNull
    public static MomentSubtitleItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentSubtitleItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MomentSubtitleItem>inflateInternal(inflater, R.layout.layout_app_moment_ai_item_vertical, null, false, component);
    }
    public static MomentSubtitleItem bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MomentSubtitleItem bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (MomentSubtitleItem)bind(component, view, R.layout.layout_app_moment_ai_item_vertical);
    }
}
