/*
 * Wraps a placeholder banner layout whose root is itself the banner ImageView. bind checks the
 * view for null and returns a binding in which the root and ivPlaceholderBanner refer to the same
 * object, and the inflate overloads inflate the layout and then call bind.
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

public final class LayoutAppDiscoveryPlaceholderBannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPlaceholderBanner;

  private LayoutAppDiscoveryPlaceholderBannerItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPlaceholderBanner) {
    this.rootView = rootView;
    this.ivPlaceholderBanner = ivPlaceholderBanner;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderBannerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only on request. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_app_discovery_placeholder_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppDiscoveryPlaceholderBannerItemBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made, because the root view is the banner image itself.
    ImageView ivPlaceholderBanner = (ImageView) rootView;

    // Both constructor arguments are the same ImageView instance.
    return new LayoutAppDiscoveryPlaceholderBannerItemBinding((ImageView) rootView,
        ivPlaceholderBanner);
  }
}
