/*
 * Binds layout_app_tutorial_item_tutorial_horizontal, a FrameLayout root that holds a RecyclerView
 * with id rv_container. inflate builds the tree and defers to bind, which checks only that
 * RecyclerView and throws a NullPointerException naming its id when it is absent. The root is
 * exposed twice, as getRoot() and as clContainer.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutAppTutorialItemTutorialHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clContainer;

  @NonNull
  public final RecyclerView rvContainer;

  private LayoutAppTutorialItemTutorialHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clContainer, @NonNull RecyclerView rvContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.rvContainer = rvContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppTutorialItemTutorialHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppTutorialItemTutorialHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent gives layout params only, and when attachToParent is
    // true the view is added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_app_tutorial_item_tutorial_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppTutorialItemTutorialHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clContainer is not looked up by id. It is the root itself, so clContainer and getRoot()
      // return the same FrameLayout.
      FrameLayout clContainer = (FrameLayout) rootView;

      // This is the only lookup that can fail; id keeps this value for the error message after the
      // block.
      id = R.id.rv_container;
      RecyclerView rvContainer = (RecyclerView) rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      return new LayoutAppTutorialItemTutorialHorizontalBinding((FrameLayout) rootView, clContainer,
          rvContainer);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
