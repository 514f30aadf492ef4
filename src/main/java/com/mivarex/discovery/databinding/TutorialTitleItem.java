package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.TutorialListVo;

/**
 * Binding for layout_app_tutorial_item_title: a module's name over its tutorials and the "more"
 * link, from mItemVo.
 */
public abstract class TutorialTitleItem extends ViewDataBinding {
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected TutorialListVo.ItemData mItemVo;
    protected TutorialTitleItem(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }
    public abstract void setItemVo(@Nullable TutorialListVo.ItemData ItemVo);

    @Nullable
    public TutorialListVo.ItemData getItemVo() {
        return mItemVo;
    }

    @NonNull
    public static TutorialTitleItem inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialTitleItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TutorialTitleItem>inflateInternal(inflater, R.layout.layout_app_tutorial_item_title, root, attachToRoot, component);
    }
    @NonNull
    public static TutorialTitleItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialTitleItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TutorialTitleItem>inflateInternal(inflater, R.layout.layout_app_tutorial_item_title, null, false, component);
    }
    @NonNull
    public static TutorialTitleItem bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialTitleItem bind(@NonNull View view, @Nullable Object component) {
        return (TutorialTitleItem)bind(component, view, R.layout.layout_app_tutorial_item_title);
    }
}
