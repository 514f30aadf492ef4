/*
 * Declares the binding for the layout_app_editor_choice_item_vertical layout and exposes its one
 * TextView as tvGameName. Static factories either inflate that layout or wrap a view already
 * inflated from it. The overloads without a component argument fill in DataBindingUtil's default
 * component, then delegate to the deprecated overloads that take it explicitly.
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

public abstract class EditorSubtitleItem extends ViewDataBinding {
    @NonNull
    public final TextView tvGameName;

    /**
     * Subclasses pass in the TextView they located. The field is final and non-null, so callers
     * can read it without a check.
     */
    protected EditorSubtitleItem(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvGameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
    }

    @NonNull
    public static EditorSubtitleItem inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorSubtitleItem inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (EditorSubtitleItem)inflateInternal(inflater, R.layout.layout_app_editor_choice_item_vertical, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EditorSubtitleItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorSubtitleItem inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (EditorSubtitleItem)inflateInternal(inflater, R.layout.layout_app_editor_choice_item_vertical, null, false, bindingComponent);
    }

    @NonNull
    public static EditorSubtitleItem bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorSubtitleItem bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so view must come from the
        // layout_app_editor_choice_item_vertical layout.
        return (EditorSubtitleItem)bind(bindingComponent, view, R.layout.layout_app_editor_choice_item_vertical);
    }
}
