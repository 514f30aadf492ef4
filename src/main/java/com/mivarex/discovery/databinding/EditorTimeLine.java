/*
 * Declares the binding for the layout_app_editor_item_vertical_timeline layout. It holds a
 * TimeLineItemVo in mVo and offers static inflate and bind factories for that layout. setVo is
 * left to the subclass, which decides how a new value is observed and when the views refresh.
 * getVo returns whatever was last stored, or null before any set.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorVideoItemVo.TimeLineItemVo;

public abstract class EditorTimeLine extends ViewDataBinding {
    @Nullable
    @Bindable
    protected TimeLineItemVo mVo;

    protected EditorTimeLine(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVo(@Nullable TimeLineItemVo Vo);

    @Nullable
    public TimeLineItemVo getVo() {
        return mVo;
    }

    @NonNull
    public static EditorTimeLine inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorTimeLine inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view. With true, it is added to root.
        return (EditorTimeLine)inflateInternal(inflater, R.layout.layout_app_editor_item_vertical_timeline, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EditorTimeLine inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorTimeLine inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent and no attach, so the returned root view is not yet in any hierarchy.
        return (EditorTimeLine)inflateInternal(inflater, R.layout.layout_app_editor_item_vertical_timeline, null, false, bindingComponent);
    }

    @NonNull
    public static EditorTimeLine bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorTimeLine bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so view must have been inflated from the timeline
        // layout.
        return (EditorTimeLine)bind(bindingComponent, view, R.layout.layout_app_editor_item_vertical_timeline);
    }
}
