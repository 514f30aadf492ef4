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
import com.mivarex.discovery.pojo.TutorialDetailVo;

/**
 * Binding for act_app_tutorial_detail_item_title: the title and text of a tutorial, from mDetailVo.
 */
public abstract class TutorialDetailTitle extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected TutorialDetailVo mDetailVo;
    protected TutorialDetailTitle(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
    public abstract void setDetailVo(@Nullable TutorialDetailVo DetailVo);

    @Nullable
    public TutorialDetailVo getDetailVo() {
        return mDetailVo;
    }

    @NonNull
    public static TutorialDetailTitle inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetailTitle inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TutorialDetailTitle>inflateInternal(inflater, R.layout.act_app_tutorial_detail_item_title, root, attachToRoot, component);
    }
    @NonNull
    public static TutorialDetailTitle inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetailTitle inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TutorialDetailTitle>inflateInternal(inflater, R.layout.act_app_tutorial_detail_item_title, null, false, component);
    }
    @NonNull
    public static TutorialDetailTitle bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetailTitle bind(@NonNull View view, @Nullable Object component) {
        return (TutorialDetailTitle)bind(component, view, R.layout.act_app_tutorial_detail_item_title);
    }
}
