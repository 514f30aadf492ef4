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
import com.mivarex.discovery.pojo.TutorialDetailVo;

/**
 * Binding for act_app_tutorial_detail_item_column: one part of a tutorial (subtitle, text and an
 * optional picture), from mColumnVo.
 */
public abstract class TutorialDetailColumn extends ViewDataBinding {
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSubtitle;
    @Bindable
    protected TutorialDetailVo.Column mColumnVo;
    protected TutorialDetailColumn(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPic, TextView tvContent, TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.tvContent = tvContent;
        this.tvSubtitle = tvSubtitle;
    }
    public abstract void setColumnVo(@Nullable TutorialDetailVo.Column ColumnVo);

    @Nullable
    public TutorialDetailVo.Column getColumnVo() {
        return mColumnVo;
    }

    @NonNull
    public static TutorialDetailColumn inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetailColumn inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TutorialDetailColumn>inflateInternal(inflater, R.layout.act_app_tutorial_detail_item_column, root, attachToRoot, component);
    }
    @NonNull
    public static TutorialDetailColumn inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetailColumn inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TutorialDetailColumn>inflateInternal(inflater, R.layout.act_app_tutorial_detail_item_column, null, false, component);
    }
    @NonNull
    public static TutorialDetailColumn bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialDetailColumn bind(@NonNull View view, @Nullable Object component) {
        return (TutorialDetailColumn)bind(component, view, R.layout.act_app_tutorial_detail_item_column);
    }
}
