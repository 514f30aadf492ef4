/*
 * Wraps an inflated pop_tip_no_space layout, whose root is a LinearLayout, and exposes its arrow
 * ImageView. Both inflate overloads funnel into bind, which looks the arrow up by ID and either
 * builds the binding or throws an exception naming the missing ID.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class PopTipNoSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStepArrow;

  private PopTipNoSpaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStepArrow) {
    this.rootView = rootView;
    this.ivStepArrow = ivStepArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTipNoSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTipNoSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself afterwards, so passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_tip_no_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTipNoSpaceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the ID that was not found.
    missingId: {
      id = R.id.iv_step_arrow;
      ImageView ivStepArrow = rootView.findViewById(id);
      if (ivStepArrow == null) {
        break missingId;
      }

      // The cast fails if the given root is not a LinearLayout.
      return new PopTipNoSpaceBinding((LinearLayout) rootView, ivStepArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
