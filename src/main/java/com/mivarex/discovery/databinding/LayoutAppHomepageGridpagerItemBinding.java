/*
 * Wraps a LinearLayout item holding an image and a description text, both found by id under the
 * root. inflate builds the view tree and bind looks up each child in turn. The order of the
 * lookups decides which id is reported when one is absent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutAppHomepageGridpagerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvDesc;

    private LayoutAppHomepageGridpagerItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivImage, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppHomepageGridpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppHomepageGridpagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_app_homepage_gridpager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppHomepageGridpagerItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by break as soon as a lookup returns null, and id still holds
        // the id that failed; for example, with iv_image present and tv_desc absent, id is
        // R.id.tv_desc.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            return new LayoutAppHomepageGridpagerItemBinding((LinearLayout) rootView, ivImage,
                    tvDesc);
        }
        // getResourceName turns the numeric id into its readable resource name for the message; it
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
