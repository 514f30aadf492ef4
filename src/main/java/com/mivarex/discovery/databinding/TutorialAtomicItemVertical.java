/*
 * Holds the single ImageView and the Summary variable for the
 * layout_app_tutorial_atomic_item_vertical layout. Applying the variable is left to a subclass
 * through the abstract setSummaryVo. Callers obtain an instance only through the static inflate
 * and bind methods. The non-deprecated ones pass DataBindingUtil's default component and route to
 * overloads that name this layout id.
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

public abstract class TutorialAtomicItemVertical extends ViewDataBinding {
    @NonNull
    public final ImageView ivColumn;
    /**
     * Stays null until setSummaryVo is called; getSummaryVo hands back the stored reference.
     */
    @Bindable
    protected TutorialListVo.Summary mSummaryVo;
    protected TutorialAtomicItemVertical(Object _bindingComponent, View _root, int _localFieldCount,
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
    public static TutorialAtomicItemVertical inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialAtomicItemVertical inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout under the given root and casts the binding it
        // creates; attachToRoot decides whether the view joins root.
        return ViewDataBinding.<TutorialAtomicItemVertical>inflateInternal(inflater, R.layout.layout_app_tutorial_atomic_item_vertical, root, attachToRoot, component);
    }
    @NonNull
    public static TutorialAtomicItemVertical inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialAtomicItemVertical inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is returned unattached and without
        // container layout parameters.
        return ViewDataBinding.<TutorialAtomicItemVertical>inflateInternal(inflater, R.layout.layout_app_tutorial_atomic_item_vertical, null, false, component);
    }
    @NonNull
    public static TutorialAtomicItemVertical bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TutorialAtomicItemVertical bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells data binding which binding class to create for view before the cast.
        return (TutorialAtomicItemVertical)bind(component, view, R.layout.layout_app_tutorial_atomic_item_vertical);
    }
}
