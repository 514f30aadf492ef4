/*
 * Binds a placeholder layout whose only view is its root ImageView, so there are no children to
 * look up. The inflate overloads inflate the layout and hand the root to bind, which checks it for
 * null and casts it to ImageView.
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

import java.util.Objects;

public final class LayoutAppSquarePlaceholderVideoItemBinding implements ViewBinding {
  /**
   * The root is the whole layout; there are no child fields because the image has no children.
   */
  @NonNull
  private final ImageView rootView;

  private LayoutAppSquarePlaceholderVideoItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSquarePlaceholderVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached image with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSquarePlaceholderVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the image itself is returned; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_app_square_placeholder_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSquarePlaceholderVideoItemBinding bind(@NonNull View rootView) {
    // requireNonNull throws a NullPointerException with the message rootView for a null argument,
    // before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than ImageView throws ClassCastException here.
    return new LayoutAppSquarePlaceholderVideoItemBinding((ImageView) rootView);
  }
}
