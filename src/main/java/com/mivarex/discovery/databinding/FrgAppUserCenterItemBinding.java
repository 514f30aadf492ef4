/*
 * Holds typed references to a layout with a RelativeLayout root that contains a DefaultView, a
 * list and a refresh container. inflate builds the layout unattached, adds it to the parent only
 * when requested, and calls bind. bind looks up the three children by ID in a fixed order:
 * dv_item, rv_container, srl_container. It throws naming the first missing one, so a binding is
 * returned only when all three exist.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgAppUserCenterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultView dvItem;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  private FrgAppUserCenterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultView dvItem, @NonNull RecyclerView rvContainer,
      @NonNull SmartRefreshLayout srlContainer) {
    this.rootView = rootView;
    this.dvItem = dvItem;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppUserCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppUserCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the call returns this layout's root. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frg_app_user_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppUserCenterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If the code breaks out after dv_item succeeds but
    // rv_container fails, the message names rv_container.
    missingId: {
      id = R.id.dv_item;
      DefaultView dvItem = rootView.findViewById(id);
      if (dvItem == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
      // throws a ClassCastException instead of the missing-view exception.
      return new FrgAppUserCenterItemBinding((RelativeLayout) rootView, dvItem, rvContainer,
          srlContainer);
    }
    // getResourceName converts the stored ID into its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
