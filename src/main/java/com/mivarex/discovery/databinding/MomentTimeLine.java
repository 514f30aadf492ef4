/*
 * Declares the binding type for layout_app_moment_item_vertical_timeline and holds one bindable
 * TimeLineItemVo in mVo. setVo is left to the concrete binding, which stores the item and
 * schedules a rebind. getVo returns whatever was last stored, or null before any set. The static
 * inflate and bind methods route through the default component to the deprecated overloads, which
 * pass this layout id to ViewDataBinding.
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
import com.mivarex.discovery.pojo.MomentItemVo;

public abstract class MomentTimeLine extends ViewDataBinding {

    /**
     * The concrete binding's setVo writes this field, and its binding pass reads dateTitle from
     * it.
     */
    @Bindable
    protected MomentItemVo.TimeLineItemVo mVo;

    protected MomentTimeLine(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVo(@Nullable MomentItemVo.TimeLineItemVo Vo);
    @Nullable
    public MomentItemVo.TimeLineItemVo getVo() {
        return mVo;
    }
    @NonNull
    public static MomentTimeLine inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentTimeLine inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MomentTimeLine>inflateInternal(inflater, R.layout.layout_app_moment_item_vertical_timeline, root, attachToRoot, component);
    }
    @NonNull
    public static MomentTimeLine inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentTimeLine inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MomentTimeLine>inflateInternal(inflater, R.layout.layout_app_moment_item_vertical_timeline, null, false, component);
    }
    public static MomentTimeLine bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MomentTimeLine bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from the timeline layout.
        return (MomentTimeLine)bind(component, view, R.layout.layout_app_moment_item_vertical_timeline);
    }
}
