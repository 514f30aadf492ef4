/*
 * View-binding holder for frg_app_moment_item_edit, whose root is a RelativeLayout holding one
 * RecyclerView. inflate builds the view tree and hands it to bind. bind looks up the RecyclerView
 * by id and either returns the holder or throws when that id is absent.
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

public final class FrgAppMomentItemEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvContainer;

  private FrgAppMomentItemEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvContainer) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppMomentItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppMomentItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand afterwards, so parent only supplies
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_app_moment_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppMomentItemEditBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to the single error path below, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's RelativeLayout root; any other view type
      // throws ClassCastException.
      return new FrgAppMomentItemEditBinding((RelativeLayout) rootView, rvContainer);
    }
    // getResourceName turns the numeric id into a name of the form package:id/rv_container, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
