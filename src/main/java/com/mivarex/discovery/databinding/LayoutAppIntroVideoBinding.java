/*
 * Wraps a layout whose root is a VideoView, handing back that one view both as getRoot and as
 * svVideoContainer.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutAppIntroVideoBinding implements ViewBinding {
    @NonNull
    private final VideoView rootView;

    @NonNull
    public final VideoView svVideoContainer;

    private LayoutAppIntroVideoBinding(@NonNull VideoView rootView,
            @NonNull VideoView svVideoContainer) {
        this.rootView = rootView;
        this.svVideoContainer = svVideoContainer;
    }

    @Override
    @NonNull
    public VideoView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppIntroVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppIntroVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_app_intro_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppIntroVideoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The container is the root itself, so a root of any other type fails this cast with
        // ClassCastException rather than a missing-view error.
        VideoView svVideoContainer = (VideoView) rootView;

        return new LayoutAppIntroVideoBinding((VideoView) rootView, svVideoContainer);
    }
}
