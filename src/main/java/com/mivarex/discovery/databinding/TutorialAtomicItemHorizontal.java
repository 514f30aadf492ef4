/*
 * Holds the single ImageView and the Summary variable for the
 * layout_app_tutorial_atomic_item_horizontal layout, with setSummaryVo left abstract for the
 * subclass that applies it. The static inflate and bind methods create or attach the binding. The
 * short forms supply DataBindingUtil's default component and delegate to the deprecated forms,
 * which name the layout id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.TutorialListVo;

public abstract class TutorialAtomicItemHorizontal extends ViewDataBinding {
    @NonNull
    public final ImageView ivColumn;
    /**
     * Null until setSummaryVo runs; getSummaryVo returns it exactly as stored.
     */
    @Bindable
    protected TutorialListVo.Summary mSummaryVo;
    protected TutorialAtomicItemHorizontal(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivColumn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivColumn = ivColumn;
    }
    public abstract void setSummaryVo(@Nullable TutorialListVo.Summary SummaryVo);

    @Nullable
    public TutorialListVo.Summary getSummaryVo() {
        return mSummaryVo;
    }

    @NonNull
    public static TutorialAtomicItemHorizontal inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialAtomicItemHorizontal inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and casts the binding it builds to this type; the
        // component argument may be null.
        return ViewDataBinding.<TutorialAtomicItemHorizontal>inflateInternal(inflater, R.layout.layout_app_tutorial_atomic_item_horizontal, root, attachToRoot, component);
    }
    @NonNull
    public static TutorialAtomicItemHorizontal inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialAtomicItemHorizontal inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with no parent and no attachment, so the caller must add the returned
        // root to a container.
        return ViewDataBinding.<TutorialAtomicItemHorizontal>inflateInternal(inflater, R.layout.layout_app_tutorial_atomic_item_horizontal, null, false, component);
    }
    @NonNull
    public static TutorialAtomicItemHorizontal bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialAtomicItemHorizontal bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is built for view, and the result is then cast
        // to this type.
        return (TutorialAtomicItemHorizontal)bind(component, view, R.layout.layout_app_tutorial_atomic_item_horizontal);
    }
}
