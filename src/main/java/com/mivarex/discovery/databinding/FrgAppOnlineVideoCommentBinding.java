/*
 * View-binding holder for frg_app_online_video_comment, a comment panel. It combines a close icon,
 * a comment-count label, a pull-to-refresh container around a RecyclerView, an empty-state view
 * and an included comment edit box. bind resolves the views by id in a fixed order and jumps to
 * one error path at the first missing view. The included layout is not kept as a raw view; its
 * root goes through LayoutAppCommentEditBoxBinding.bind, so callers reach its children through a
 * nested holder. The root view is also exposed a second time as fragmentParent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgAppOnlineVideoCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentList;

  @NonNull
  public final DefaultView dvEmptyDefault;

  /**
   * This field refers to the same ConstraintLayout object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout fragmentParent;

  /**
   * This field holds the nested holder for the included edit box, not the include's own view.
   */
  @NonNull
  public final LayoutAppCommentEditBoxBinding includeCommentInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final TextView tvCommentCount;

  private FrgAppOnlineVideoCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentList, @NonNull DefaultView dvEmptyDefault,
      @NonNull ConstraintLayout fragmentParent,
      @NonNull LayoutAppCommentEditBoxBinding includeCommentInput, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.dvEmptyDefault = dvEmptyDefault;
    this.fragmentParent = fragmentParent;
    this.includeCommentInput = includeCommentInput;
    this.ivClose = ivClose;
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
  public static FrgAppOnlineVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppOnlineVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frg_app_online_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppOnlineVideoCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the error path below can name the view that was not
      // found.
      id = R.id.comment_list;
      ConstraintLayout commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.dv_empty_default;
      DefaultView dvEmptyDefault = rootView.findViewById(id);
      if (dvEmptyDefault == null) {
        break missingId;
      }

      // This field is the root view itself, cast without a lookup, so it can never be the missing
      // one.
      ConstraintLayout fragmentParent = (ConstraintLayout) rootView;

      id = R.id.include_comment_input;
      View includeCommentInput = rootView.findViewById(id);
      if (includeCommentInput == null) {
        break missingId;
      }
      // The include's root view is passed to the edit box's own bind, so its children are resolved
      // by that class rather than here.
      LayoutAppCommentEditBoxBinding binding_includeCommentInput = LayoutAppCommentEditBoxBinding.bind(includeCommentInput);

      // This id comes from the R class of the com.mivarex.discovery.record package, not from this
      // module's R.
      id = com.mivarex.discovery.record.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      // The refresh container is a SmartRefreshLayout and must be found for bind to succeed.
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

      // rootView is cast twice, once for the holder's root and once for fragmentParent, and both
      // casts give the same object.
      return new FrgAppOnlineVideoCommentBinding((ConstraintLayout) rootView, commentList,
          dvEmptyDefault, fragmentParent, binding_includeCommentInput, ivClose, rvContainer,
          srlContainer, tvCommentCount);
    }
    // Reached only through a break; getResourceName converts the failed id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
