/*
 * Holds typed references to a layout whose root is a SmartRefreshLayout wrapping a RecyclerView.
 * inflate creates the layout unattached, adds it to the parent only when requested, and passes the
 * root to bind. bind requires only the list by ID; the refresh container is the root itself, so
 * srlContainer and getRoot() return the same object.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgAppSquareItemCommonBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  private FrgAppSquareItemCommonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppSquareItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppSquareItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws. Inflating with false
    // keeps the returned root as this layout's own root.
    View root = inflater.inflate(R.layout.frg_app_square_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppSquareItemCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reports rv_container.
      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      // The root is cast rather than found by ID. A root of another type fails here with a
      // ClassCastException rather than the missing-view message.
      SmartRefreshLayout srlContainer = (SmartRefreshLayout) rootView;

      return new FrgAppSquareItemCommonBinding((SmartRefreshLayout) rootView, rvContainer,
          srlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
