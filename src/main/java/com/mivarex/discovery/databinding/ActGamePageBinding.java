/*
 * Gives typed access to the act_game_page layout: a CoordinatorLayout root with a
 * SmartRefreshLayout, a RecyclerView, an image view, a CommonToolbar and a title text view found
 * by id under it. inflate builds the tree and passes it to bind. bind either finds all five ids
 * under the root or throws, naming the first missing one.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActGamePageBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, unlike the ConstraintLayout roots of the bindings beside it, so
   * getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLoadLayout;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final ImageView tglImage;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActGamePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SmartRefreshLayout refreshLoadLayout, @NonNull RecyclerView rvContainer,
      @NonNull ImageView tglImage, @NonNull CommonToolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.refreshLoadLayout = refreshLoadLayout;
    this.rvContainer = rvContainer;
    this.tglImage = tglImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGamePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGamePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines, so the inflater returns the inflated CoordinatorLayout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.act_game_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGamePageBinding bind(@NonNull View rootView) {
    int id;
    // The order is refresh_load_layout, rv_container, tgl_image, toolbar, toolbar_title. With
    // toolbar absent, three lookups pass, the fourth breaks out with id equal to R.id.toolbar, and
    // the exception names it.
    missingId: {
      id = R.id.refresh_load_layout;
      SmartRefreshLayout refreshLoadLayout = rootView.findViewById(id);
      if (refreshLoadLayout == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.tgl_image;
      ImageView tglImage = rootView.findViewById(id);
      if (tglImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActGamePageBinding((CoordinatorLayout) rootView, refreshLoadLayout, rvContainer,
          tglImage, toolbar, toolbarTitle);
    }
    // The failing id is turned into its resource name; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
