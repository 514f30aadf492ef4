/*
 * Wraps a ConstraintLayout holding two child layouts with ids item_1 and item_2. Each child is
 * passed to LocalVideoItemAtomic.bind, so one root binding exposes two nested item bindings.
 * Lookups run in order, and the first missing id ends bind with an exception naming that id.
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

public final class LayoutAppMomentLocalItemGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalVideoItemAtomic item1;

  @NonNull
  public final LocalVideoItemAtomic item2;

  private LayoutAppMomentLocalItemGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalVideoItemAtomic item1, @NonNull LocalVideoItemAtomic item2) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppMomentLocalItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppMomentLocalItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_app_moment_local_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppMomentLocalItemGridBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still holding the id that failed; for example, item_1 found
    // but item_2 absent gives R.id.item_2 in the message.
    missingId: {
      id = R.id.item_1;
      View item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind runs right after its own lookup, so anything it throws for item_1 happens
      // before item_2 is searched for.
      LocalVideoItemAtomic binding_item1 = LocalVideoItemAtomic.bind(item1);

      id = R.id.item_2;
      View item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }
      LocalVideoItemAtomic binding_item2 = LocalVideoItemAtomic.bind(item2);

      return new LayoutAppMomentLocalItemGridBinding((ConstraintLayout) rootView, binding_item1,
          binding_item2);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
