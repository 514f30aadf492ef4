/*
 * Wraps a layout whose root view is itself a DefaultView, so one object is exposed both as getRoot
 * and as dvMoment. Both inflate overloads inflate without attaching, add the view to parent only
 * when asked, and then hand it to bind.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;

/**
 * 关注空布局
 */
public final class LayoutAppFollowItemEmptyBinding implements ViewBinding {
    @NonNull
    private final DefaultView rootView;

    @NonNull
    public final DefaultView dvMoment;

    private LayoutAppFollowItemEmptyBinding(@NonNull DefaultView rootView,
            @NonNull DefaultView dvMoment) {
        this.rootView = rootView;
        this.dvMoment = dvMoment;
    }

    @Override
    @NonNull
    public DefaultView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppFollowItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppFollowItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params without attaching; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_app_follow_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppFollowItemEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is made and the root is cast directly, so a root that is not a DefaultView
        // fails here with ClassCastException.
        DefaultView dvMoment = (DefaultView) rootView;

        return new LayoutAppFollowItemEmptyBinding((DefaultView) rootView, dvMoment);
    }
}
