/*
 * Inflates or wraps the layout_gamespace_collect_toast view tree and holds its RelativeLayout root
 * and two TextViews as final fields. Both inflate overloads end in bind, which looks up each child
 * by ID, and the private constructor builds an instance only when every lookup succeeds.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutGamespaceCollectToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLandscapeCollectHint;

  @NonNull
  public final TextView tvLandscapeToastHint;

  private LayoutGamespaceCollectToastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLandscapeCollectHint, @NonNull TextView tvLandscapeToastHint) {
    this.rootView = rootView;
    this.tvLandscapeCollectHint = tvLandscapeCollectHint;
    this.tvLandscapeToastHint = tvLandscapeToastHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamespaceCollectToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamespaceCollectToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for layout params and returns the
    // layout's own root. Attaching happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gamespace_collect_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamespaceCollectToastBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the ID of the first missing view for the
    // error below.
    missingId: {
      id = R.id.tv_landscape_collect_hint;
      TextView tvLandscapeCollectHint = (TextView) rootView.findViewById(id);
      if (tvLandscapeCollectHint == null) {
        break missingId;
      }

      id = R.id.tv_landscape_toast_hint;
      TextView tvLandscapeToastHint = (TextView) rootView.findViewById(id);
      if (tvLandscapeToastHint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutGamespaceCollectToastBinding((RelativeLayout) rootView,
          tvLandscapeCollectHint, tvLandscapeToastHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
