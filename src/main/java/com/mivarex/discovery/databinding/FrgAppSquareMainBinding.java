/*
 * Holds typed references to a layout with a CoordinatorLayout root that contains a sliding tab
 * strip and a ViewPager. inflate creates the layout unattached, adds it to the parent only when
 * asked, and calls bind. bind looks up the tab strip and then the pager by ID, and throws naming
 * the first that is missing. Both views must exist for a binding to be returned.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FrgAppSquareMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SlidingTabLayout ctlSquareNav;

  @NonNull
  public final ViewPager vpSquareContainer;

  private FrgAppSquareMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SlidingTabLayout ctlSquareNav, @NonNull ViewPager vpSquareContainer) {
    this.rootView = rootView;
    this.ctlSquareNav = ctlSquareNav;
    this.vpSquareContainer = vpSquareContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppSquareMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppSquareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's own root, which is attached manually afterwards.
    // A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.frg_app_square_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppSquareMainBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block with id holding that view's ID. The lookup
    // order decides which ID is reported when both are absent.
    missingId: {
      id = R.id.ctl_square_nav;
      SlidingTabLayout ctlSquareNav = rootView.findViewById(id);
      if (ctlSquareNav == null) {
        break missingId;
      }

      id = R.id.vp_square_container;
      ViewPager vpSquareContainer = rootView.findViewById(id);
      if (vpSquareContainer == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A root that is not a CoordinatorLayout
      // throws a ClassCastException here.
      return new FrgAppSquareMainBinding((CoordinatorLayout) rootView, ctlSquareNav,
          vpSquareContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
