/*
 * Wraps a guide label row: a LinearLayout holding two arrow images, ivArrowDown and ivArrowUp, and
 * three texts, tvStepCount, tvStepLabel and tvStepNext. bind resolves the five children by id in a
 * fixed order and passes them to the private constructor with the root cast to LinearLayout. The
 * first id that cannot be found ends the lookup and is named in the thrown exception, so no partly
 * filled binding is ever returned.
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

public final class LayoutAppNewbieGuideCommonLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrowDown;

    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final TextView tvStepCount;

    @NonNull
    public final TextView tvStepLabel;

    @NonNull
    public final TextView tvStepNext;

    private LayoutAppNewbieGuideCommonLabelBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArrowDown, @NonNull ImageView ivArrowUp,
            @NonNull TextView tvStepCount, @NonNull TextView tvStepLabel,
            @NonNull TextView tvStepNext) {
        this.rootView = rootView;
        this.ivArrowDown = ivArrowDown;
        this.ivArrowUp = ivArrowUp;
        this.tvStepCount = tvStepCount;
        this.tvStepLabel = tvStepLabel;
        this.tvStepNext = tvStepNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppNewbieGuideCommonLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppNewbieGuideCommonLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_app_newbie_guide_common_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppNewbieGuideCommonLabelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id on the first child that
        // is absent; for example, with both arrows found and tv_step_count missing, the message
        // names tv_step_count and the last two ids are never looked up.
        missingId: {
            id = R.id.iv_arrow_down;
            ImageView ivArrowDown = rootView.findViewById(id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.iv_arrow_up;
            ImageView ivArrowUp = rootView.findViewById(id);
            if (ivArrowUp == null) {
                break missingId;
            }

            id = R.id.tv_step_count;
            TextView tvStepCount = rootView.findViewById(id);
            if (tvStepCount == null) {
                break missingId;
            }

            id = R.id.tv_step_label;
            TextView tvStepLabel = rootView.findViewById(id);
            if (tvStepLabel == null) {
                break missingId;
            }

            id = R.id.tv_step_next;
            TextView tvStepNext = rootView.findViewById(id);
            if (tvStepNext == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that is not a LinearLayout fails
            // this cast with ClassCastException.
            return new LayoutAppNewbieGuideCommonLabelBinding((LinearLayout) rootView, ivArrowDown,
                    ivArrowUp, tvStepCount, tvStepLabel, tvStepNext);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into its
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
