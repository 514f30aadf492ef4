/*
 * Holds final references to seven views of the act_apm_share layout, among them an ApmShareView,
 * five ImageViews and a TextView. Static factories either inflate the layout or bind an existing
 * view tree of it. Each overload without a component fills in DataBindingUtil's default and
 * delegates to its deprecated sibling, which calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.act_apm_share. The concrete subclass supplies the views to
 * the protected constructor. No bindable variable is declared here.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;
import com.mivarex.discovery.gameapm.widget.ApmShareView;

public abstract class ActApmShareBinding extends ViewDataBinding {
    /**
     * The fields are final, each set once in the constructor, and each points into the inflated
     * tree.
     */
    @NonNull
    public final ApmShareView apmShare;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivLocal;
    @NonNull
    public final ImageView ivWechat;
    @NonNull
    public final ImageView ivWechatCircle;
    @NonNull
    public final TextView tv1;

    /**
     * Argument order must match the casts in the subclass; the five ImageView parameters share a
     * type, so a swap would compile and misassign them.
     */
    protected ActApmShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ApmShareView apmShare, ImageView ivClose, ImageView ivImg, ImageView ivLocal,
                                 ImageView ivWechat, ImageView ivWechatCircle, TextView tv1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apmShare = apmShare;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.ivLocal = ivLocal;
        this.ivWechat = ivWechat;
        this.ivWechatCircle = ivWechatCircle;
        this.tv1 = tv1;
    }

    /**
     * Inflates detached, with no parent, through the component overload below.
     */
    @NonNull
    public static ActApmShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, also becomes the parent the
     * view is added to.
     */
    @NonNull
    public static ActApmShareBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActApmShareBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActApmShareBinding>inflateInternal(inflater,
                R.layout.act_apm_share, root, attachToRoot, component);
    }

    /**
     * A null parent is passed, so attachToRoot is fixed at false.
     */
    @NonNull
    @Deprecated
    public static ActApmShareBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        return ViewDataBinding.<ActApmShareBinding>inflateInternal(inflater,
                R.layout.act_apm_share, null, false, component);
    }

    public static ActApmShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from act_apm_share.
     */
    @Deprecated
    public static ActApmShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActApmShareBinding)bind(component, view, R.layout.act_apm_share);
    }
}
