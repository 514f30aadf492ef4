/*
 * Wraps a placeholder grid item layout whose root is a single ImageView. It exposes only that
 * root, with no child fields. inflate inflates layout_app_discovery_placeholder_grid_item and
 * passes the result to bind, which rejects null and casts.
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

public final class LayoutAppDiscoveryPlaceholderGridItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutAppDiscoveryPlaceholderGridItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderGridItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderGridItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when requested. That path requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_app_discovery_placeholder_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderGridItemBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an ImageView, or this cast throws a ClassCastException.
    return new LayoutAppDiscoveryPlaceholderGridItemBinding((ImageView) rootView);
  }
}
