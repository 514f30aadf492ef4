/*
 * Binds the tutorial home layout, a LinearLayout root holding a RecyclerView and a CommonToolbar,
 * to typed fields. Both inflate overloads end in bind, which finds each child by id and then
 * either builds the holder or throws. The holder keeps no state beyond the three view references.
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

public final class ActAppTutorialHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final CommonToolbar toolbar;

  private ActAppTutorialHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContainer, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppTutorialHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppTutorialHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout attributes be resolved from that container.
    // Passing false and adding the view by hand keeps root as the inflated view, so bind runs on
    // the layout itself rather than on parent. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.act_app_tutorial_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppTutorialHomePageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Example: if rv_container is found but toolbar is not, id still holds R.id.toolbar when the
    // break leaves this block, so the message names that id.
    missingId: {
      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActAppTutorialHomePageBinding((LinearLayout) rootView, rvContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
