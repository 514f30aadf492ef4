/*
 * Wraps a layout made of a single GridView with no child references, giving typed access to it
 * through getRoot; both inflate overloads end in bind.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutAppGridpagerGridviewBinding implements ViewBinding {
    @NonNull
    private final GridView rootView;

    private LayoutAppGridpagerGridviewBinding(@NonNull GridView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppGridpagerGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppGridpagerGridviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since it is added to directly
        // below.
        View root = inflater.inflate(R.layout.layout_app_gridpager_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppGridpagerGridviewBinding bind(@NonNull View rootView) {
        // A null root throws at once with the message rootView; any non-GridView root fails the
        // cast that follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutAppGridpagerGridviewBinding((GridView) rootView);
    }
}
