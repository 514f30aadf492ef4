/*
 * Binds the tutorial list-more layout, a LinearLayout root with a RecyclerView, a
 * SmartRefreshLayout and a CommonToolbar, to typed fields. Inflation goes through bind, which
 * checks the three ids in order. It then either builds the holder, whose fields cannot be
 * reassigned, or throws naming the id it stopped at.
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
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActAppTutorialListMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final CommonToolbar toolbar;

  private ActAppTutorialListMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer,
      @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppTutorialListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // caller decides where the returned view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppTutorialListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_app_tutorial_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppTutorialListMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // The order of lookups decides which id is reported. If both srl_container and toolbar are
    // absent, the break after srl_container leaves id set to R.id.srl_container, and toolbar is
    // never looked up.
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

      id = R.id.toolbar;
      CommonToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast still requires a LinearLayout
      // root, or it throws ClassCastException.
      return new ActAppTutorialListMoreBinding((LinearLayout) rootView, rvContainer, srlContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
