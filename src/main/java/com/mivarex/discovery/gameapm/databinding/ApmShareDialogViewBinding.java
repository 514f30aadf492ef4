/*
 * Wraps the apm_share_dialog_view layout, whose three ImageViews and three LinearLayouts are held
 * as final fields set by the protected constructor. The inflate and bind overloads without a
 * component argument take DataBindingUtil's default component. They then forward to deprecated
 * siblings, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.apm_share_dialog_view. The concrete subclass decides which view goes into each field
 * through its cast order.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;

public abstract class ApmShareDialogViewBinding extends ViewDataBinding {
    /**
     * Each final field points into the inflated tree and is set once in the constructor.
     */
    @NonNull
    public final ImageView ivShareLocal;
    @NonNull
    public final ImageView ivShareWx;
    @NonNull
    public final ImageView ivShareWxCircle;
    @NonNull
    public final LinearLayout layoutLocal;
    @NonNull
    public final LinearLayout layoutWx;
    @NonNull
    public final LinearLayout layoutWxCircle;

    /**
     * ImageViews come first, then LinearLayouts. The three of each type are interchangeable to the
     * compiler, so only the subclass's cast order keeps names and views matched.
     */
    protected ApmShareDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivShareLocal, ImageView ivShareWx, ImageView ivShareWxCircle,
                                        LinearLayout layoutLocal, LinearLayout layoutWx,
                                        LinearLayout layoutWxCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShareLocal = ivShareLocal;
        this.ivShareWx = ivShareWx;
        this.ivShareWxCircle = ivShareWxCircle;
        this.layoutLocal = layoutLocal;
        this.layoutWx = layoutWx;
        this.layoutWxCircle = layoutWxCircle;
    }

    /**
     * Inflates detached with the default component.
     */
    @NonNull
    public static ApmShareDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters and becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static ApmShareDialogViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ApmShareDialogViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ApmShareDialogViewBinding>inflateInternal(inflater,
                R.layout.apm_share_dialog_view, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so attachToRoot is fixed at false.
     */
    @NonNull
    @Deprecated
    public static ApmShareDialogViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ApmShareDialogViewBinding>inflateInternal(inflater,
                R.layout.apm_share_dialog_view, null, false, component);
    }

    public static ApmShareDialogViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of apm_share_dialog_view for the cast to hold.
     */
    @Deprecated
    public static ApmShareDialogViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ApmShareDialogViewBinding)bind(component, view, R.layout.apm_share_dialog_view);
    }
}
