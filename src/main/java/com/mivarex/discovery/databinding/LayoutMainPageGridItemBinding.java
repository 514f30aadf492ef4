/*
 * Wraps a layout made of a single GridPager root and exposes it both as the binding root and as
 * mainPageGrid. bind does no child lookups; it only null-checks and casts the given view.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.grirdPager.GridPager;

public final class LayoutMainPageGridItemBinding implements ViewBinding {
  @NonNull
  private final GridPager rootView;

  @NonNull
  public final GridPager mainPageGrid;

  private LayoutMainPageGridItemBinding(@NonNull GridPager rootView,
      @NonNull GridPager mainPageGrid) {
    this.rootView = rootView;
    this.mainPageGrid = mainPageGrid;
  }

  @Override
  @NonNull
  public GridPager getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so a true attachToParent requires a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.layout_main_page_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPageGridItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check fails first with a
    // NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GridPager throws ClassCastException here; root and grid are the same
    // reference.
    GridPager mainPageGrid = (GridPager) rootView;

    return new LayoutMainPageGridItemBinding((GridPager) rootView, mainPageGrid);
  }
}
