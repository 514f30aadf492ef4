/*
 * Declares the binding type for the layout layout_app_moment_edit_item_video, with two variables:
 * an ObservableInt holding the current choice size, and a VideoItemVo. It exposes the game icon,
 * the game name and the status TextView, all resolved before the constructor runs. The static
 * inflate and bind methods pass the layout id to the data binding library, which returns the
 * concrete binding for it. Both setters are abstract so the concrete class can track which
 * variable changed.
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
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public abstract class MomentEditItem extends ViewDataBinding {

    /**
     * An observable count; the concrete class listens to it, so a change in its value rebinds the
     * status text without calling the setter again.
     */
    @Bindable
    protected androidx.databinding.ObservableInt mItemChoiceSize;
    /**
     * The item whose game name and status text are shown; null until set.
     */
    @Bindable
    protected com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo mItemVo;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvItemMomentStatus;

    /**
     * Views are supplied by the concrete class from the resolved layout; _localFieldCount sets how
     * many observable slots the base class keeps.
     */
    protected MomentEditItem(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGameIcon
        , TextView tvGameName
        , TextView tvItemMomentStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
        this.tvItemMomentStatus = tvItemMomentStatus;
    }
    public abstract void setItemChoiceSize(@Nullable androidx.databinding.ObservableInt itemChoiceSize);

    @Nullable
    public androidx.databinding.ObservableInt getItemChoiceSize() {
        return mItemChoiceSize;
    }
    public abstract void setItemVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo itemVo);

    @Nullable
    public com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo getItemVo() {
        return mItemVo;
    }

    /**
     * Delegates with the default component; root and attachToRoot have their LayoutInflater
     * meaning.
     */
    @NonNull
    public static MomentEditItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentEditItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_app_moment_edit_item_video; the component may be null.
        return ViewDataBinding.<MomentEditItem>inflateInternal(inflater, R.layout.layout_app_moment_edit_item_video, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent or attachment; the caller adds the root view to a container.
     */
    @NonNull
    public static MomentEditItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentEditItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MomentEditItem>inflateInternal(inflater, R.layout.layout_app_moment_edit_item_video, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout and casts the result to this type.
     */
    @NonNull
    public static MomentEditItem bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MomentEditItem bind(@NonNull View view, @Nullable Object component) {
        return (MomentEditItem)bind(component, view, R.layout.layout_app_moment_edit_item_video);
    }
}
