/*
 * Wraps a placeholder video item layout whose root is one ImageView, with no child views exposed.
 * inflate inflates layout_app_discovery_placeholder_video_item and hands the result to bind, which
 * checks for null and casts the root.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutAppDiscoveryPlaceholderVideoItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutAppDiscoveryPlaceholderVideoItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderVideoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderVideoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and only added to parent when attachToParent is true.
    // A null parent on that path throws from addView.
    View root = inflater.inflate(R.layout.layout_app_discovery_placeholder_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderVideoItemBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be an ImageView, or it throws a ClassCastException.
    return new LayoutAppDiscoveryPlaceholderVideoItemBinding((ImageView) rootView);
  }
}
