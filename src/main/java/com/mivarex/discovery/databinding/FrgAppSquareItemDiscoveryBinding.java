/*
 * Holds typed references to a layout with a LinearLayout root that contains a refresh container
 * and a list. Both are found by ID. inflate builds the layout unattached, optionally adds it to
 * the parent, and then calls bind. bind checks the views in a fixed order, list first and then
 * refresh container, and throws naming the first one it cannot find.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgAppSquareItemDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  private FrgAppSquareItemDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppSquareItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppSquareItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, which is added by hand below. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_app_square_item_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppSquareItemDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the missing view's ID before breaking out. If both views
    // are absent, only rv_container is reported.
    missingId: {
      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = rootView.findViewById(id);
      if (srlContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws a ClassCastException.
      return new FrgAppSquareItemDiscoveryBinding((LinearLayout) rootView, rvContainer,
          srlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
