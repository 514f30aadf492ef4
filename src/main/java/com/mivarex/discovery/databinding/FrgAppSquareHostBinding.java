/*
 * Holds typed references to the views of a layout whose root is a LinearLayout holding a tab
 * strip, an image and a ViewPager. inflate builds the layout unattached, adds it to the parent
 * only when asked, and then hands it to bind. bind finds each required child by ID in a fixed
 * order and stops at the first one missing, throwing an exception that names it. rootContainer and
 * getRoot() return the same root object.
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
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FrgAppSquareHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout ctlNavSquare;

  @NonNull
  public final ImageView ivLandscapeEntrance;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ViewPager vpContainer;

  private FrgAppSquareHostBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout ctlNavSquare, @NonNull ImageView ivLandscapeEntrance,
      @NonNull LinearLayout rootContainer, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.ctlNavSquare = ctlNavSquare;
    this.ivLandscapeEntrance = ivLandscapeEntrance;
    this.rootContainer = rootContainer;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppSquareHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppSquareHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with false returns the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frg_app_square_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppSquareHostBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the missing view's
    // ID. The code after the block therefore reports exactly that view.
    missingId: {
      id = R.id.ctl_nav_square;
      SlidingTabLayout ctlNavSquare = rootView.findViewById(id);
      if (ctlNavSquare == null) {
        break missingId;
      }

      id = R.id.iv_landscape_entrance;
      ImageView ivLandscapeEntrance = rootView.findViewById(id);
      if (ivLandscapeEntrance == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any other type throws a ClassCastException
      // instead of the missing-view exception.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      return new FrgAppSquareHostBinding((LinearLayout) rootView, ctlNavSquare,
          ivLandscapeEntrance, rootContainer, vpContainer);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
