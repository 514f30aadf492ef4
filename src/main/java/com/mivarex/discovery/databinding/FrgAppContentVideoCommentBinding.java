/*
 * Binds the frg_app_content_video_comment layout, a ConstraintLayout root that is also exposed as
 * commentList. Under it sit a DefaultView, a SmartRefreshLayout, a RecyclerView, a count TextView
 * and an included layout. bind resolves the children in order and wraps the included layout in its
 * own LayoutAppCommentEditBoxBinding, so that layout's views are reached through
 * includeCommentInput rather than through fields here. A missing id ends bind with a
 * NullPointerException naming it.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgAppContentVideoCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentList;

  @NonNull
  public final DefaultView dvEmptyDefault;

  /**
   * A nested binding built from the view found under include_comment_input, not a view itself.
   */
  @NonNull
  public final LayoutAppCommentEditBoxBinding includeCommentInput;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final TextView tvCommentCount;

  private FrgAppContentVideoCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentList, @NonNull DefaultView dvEmptyDefault,
      @NonNull LayoutAppCommentEditBoxBinding includeCommentInput,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.dvEmptyDefault = dvEmptyDefault;
    this.includeCommentInput = includeCommentInput;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_app_content_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppContentVideoCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is the commentList view, so it is cast rather than searched for; a root of
      // another type throws ClassCastException here, before any lookup.
      ConstraintLayout commentList = (ConstraintLayout) rootView;

      id = R.id.dv_empty_default;
      DefaultView dvEmptyDefault = rootView.findViewById(id);
      if (dvEmptyDefault == null) {
        break missingId;
      }

      id = R.id.include_comment_input;
      View includeCommentInput = rootView.findViewById(id);
      if (includeCommentInput == null) {
        break missingId;
      }
      // The included view is bound right after it is found, so anything this nested bind throws
      // propagates before rv_container and the later ids are looked up.
      LayoutAppCommentEditBoxBinding binding_includeCommentInput = LayoutAppCommentEditBoxBinding.bind(includeCommentInput);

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

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // commentList and rootView are passed the same object.
      return new FrgAppContentVideoCommentBinding((ConstraintLayout) rootView, commentList,
          dvEmptyDefault, binding_includeCommentInput, rvContainer, srlContainer, tvCommentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
