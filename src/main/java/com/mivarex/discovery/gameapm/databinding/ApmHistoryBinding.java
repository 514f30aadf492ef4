/*
 * Exposes the three views of the apm_history layout as fields: a BsRoundButton, an ApmShareView
 * and a CommonToolbar. Static factories inflate that layout or bind an existing view tree of it.
 * The non-deprecated overloads supply DataBindingUtil's default component and forward to
 * deprecated ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.apm_history. The concrete subclass maps view ids to slots and passes the matching views
 * to the protected constructor.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.gameapm.R;
import com.mivarex.discovery.gameapm.widget.ApmShareView;

public abstract class ApmHistoryBinding extends ViewDataBinding {
    @NonNull
    public final BsRoundButton btnApmShare;
    @NonNull
    public final ApmShareView layoutShareView;

    public final CommonToolbar toolBar;

    /**
     * Receives the views in the order the subclass casts them: button, share view, then toolbar.
     */
    protected ApmHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                BsRoundButton btnApmShare, ApmShareView layoutShareView,
                                CommonToolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApmShare = btnApmShare;
        this.layoutShareView = layoutShareView;
        this.toolBar = toolBar;
    }

    /**
     * Inflates detached with the default component, through the component overload below.
     */
    @NonNull
    public static ApmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * view itself.
     */
    @NonNull
    public static ApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ApmHistoryBinding>inflateInternal(inflater, R.layout.apm_history,
                root, attachToRoot, component);
    }

    /**
     * Passes null as the parent, so the inflated root is not attached to any view group.
     */
    @NonNull
    @Deprecated
    public static ApmHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ApmHistoryBinding>inflateInternal(inflater, R.layout.apm_history,
                null, false, component);
    }

    public static ApmHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Casts the base bind result, so the view must be the root of an apm_history tree.
     */
    @Deprecated
    public static ApmHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ApmHistoryBinding)bind(component, view, R.layout.apm_history);
    }

}
