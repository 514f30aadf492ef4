/*
 * Binds a layout whose ConstraintLayout root holds a BsBanner. The root is exposed twice, through
 * getRoot and as layoutMainPageBanner, and the banner is exposed on its own field. Both inflate
 * overloads end in bind, which requires the banner id under the root and throws otherwise, so an
 * instance never holds a null banner.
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

public final class LayoutMianPageBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMainPageBanner;

  @NonNull
  public final BsBanner mainPageBanner;

  private LayoutMianPageBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMainPageBanner, @NonNull BsBanner mainPageBanner) {
    this.rootView = rootView;
    this.layoutMainPageBanner = layoutMainPageBanner;
    this.mainPageBanner = mainPageBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMianPageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianPageBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mian_page_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianPageBannerItemBinding bind(@NonNull View rootView) {
    // The root is taken by cast rather than lookup, so a root that is not a ConstraintLayout
    // throws ClassCastException before the banner is searched for.
    ConstraintLayout layoutMainPageBanner = (ConstraintLayout) rootView;

    BsBanner mainPageBanner = rootView.findViewById(R.id.main_page_banner);
    if (mainPageBanner == null) {
      // The message carries the banner id's resource name, in package:type/name form, to show
      // which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(R.id.main_page_banner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutMianPageBannerItemBinding((ConstraintLayout) rootView, layoutMainPageBanner,
        mainPageBanner);
  }
}
