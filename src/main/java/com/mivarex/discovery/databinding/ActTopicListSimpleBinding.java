/*
 * Holds the three views of act_topic_list_simple, found by id under a LinearLayout root. inflate
 * always inflates without attaching, adds the root to the parent itself when asked, then passes
 * the root to bind. bind looks up each view in turn and either builds the binding or throws,
 * naming the first id it could not find.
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

public final class ActTopicListSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbar ctbContainer;

  @NonNull
  public final RecyclerView rvTopicList;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  private ActTopicListSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolbar ctbContainer, @NonNull RecyclerView rvTopicList,
      @NonNull SmartRefreshLayout srlContainer) {
    this.rootView = rootView;
    this.ctbContainer = ctbContainer;
    this.rvTopicList = rvTopicList;
    this.srlContainer = srlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTopicListSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTopicListSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent, because the root is added to it with
    // parent.addView.
    View root = inflater.inflate(R.layout.act_topic_list_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTopicListSimpleBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up view so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view's
    // id; only a complete set of views reaches the return.
    missingId: {
      id = R.id.ctb_container;
      CommonToolbar ctbContainer = rootView.findViewById(id);
      if (ctbContainer == null) {
        break missingId;
      }

      id = R.id.rv_topic_list;
      RecyclerView rvTopicList = rootView.findViewById(id);
      if (rvTopicList == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = rootView.findViewById(id);
      if (srlContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActTopicListSimpleBinding((LinearLayout) rootView, ctbContainer, rvTopicList,
          srlContainer);
    }
    // The numeric id is turned into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
