/*
 * Gives typed access to a RelativeLayout-rooted layout holding two hint text views. inflate
 * creates the view tree and delegates to bind. bind looks up both hints by id in order and throws
 * a NullPointerException naming the first one absent, so a returned instance always has both
 * fields set.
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

public final class LayoutLandscapeCollectToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLandscapeCollectHint;

  @NonNull
  public final TextView tvLandscapeToastHint;

  private LayoutLandscapeCollectToastBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutLandscapeCollectToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeCollectToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks up its layout params; addView below
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_landscape_collect_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeCollectToastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets both lookups share one failure path. id is reassigned before each
    // lookup, so it names whichever view was null when control breaks out.
    missingId: {
      id = R.id.tv_landscape_collect_hint;
      TextView tvLandscapeCollectHint = rootView.findViewById(id);
      if (tvLandscapeCollectHint == null) {
        break missingId;
      }

      id = R.id.tv_landscape_toast_hint;
      TextView tvLandscapeToastHint = rootView.findViewById(id);
      if (tvLandscapeToastHint == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a view that is not a RelativeLayout throws
      // ClassCastException after both children are found.
      return new LayoutLandscapeCollectToastBinding((RelativeLayout) rootView,
          tvLandscapeCollectHint, tvLandscapeToastHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
