/*
 * Binds the views of layout_app_tutorial_item_banner to typed fields. Each inflate overload builds
 * the view tree and passes it to bind, which looks up the one required child, a BsBanner with id
 * banner_tutorial, and wraps it together with the ConstraintLayout root. A layout that lacks the
 * banner fails in the same way whether it is inflated here or bound from an existing view.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.banner.BsBanner;

public final class LayoutAppTutorialItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BsBanner bannerTutorial;

  private LayoutAppTutorialItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BsBanner bannerTutorial) {
    this.rootView = rootView;
    this.bannerTutorial = bannerTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppTutorialItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppTutorialItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; attaching is done by
    // addView afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_tutorial_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppTutorialItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and id still holds the id that
    // was not found.
    missingId: {
      id = R.id.banner_tutorial;
      BsBanner bannerTutorial = (BsBanner) rootView.findViewById(id);
      if (bannerTutorial == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, else a ClassCastException is
      // thrown.
      return new LayoutAppTutorialItemBannerBinding((ConstraintLayout) rootView, bannerTutorial);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
