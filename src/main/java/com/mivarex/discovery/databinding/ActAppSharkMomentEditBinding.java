/*
 * Binds the act_app_shark_moment_edit layout: a LinearLayout root with a RelativeLayout, a
 * FrameLayout, an ImageView and three TextViews. Callers inflate the layout or bind an existing
 * view, then read the six views from the public final fields; no lookups happen after bind
 * returns. bind checks the ids in a fixed order and stops at the first one that is absent. It then
 * throws a NullPointerException carrying that resource name, so a half-filled binding cannot
 * escape.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ActAppSharkMomentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEditMomentContainer;

  @NonNull
  public final ImageView ivEditMomentClose;

  @NonNull
  public final RelativeLayout rlEditMomentHead;

  @NonNull
  public final TextView tvEditMomentDelete;

  @NonNull
  public final TextView tvEditMomentStatus;

  @NonNull
  public final TextView tvEditMomentTitle;

  private ActAppSharkMomentEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEditMomentContainer, @NonNull ImageView ivEditMomentClose,
      @NonNull RelativeLayout rlEditMomentHead, @NonNull TextView tvEditMomentDelete,
      @NonNull TextView tvEditMomentStatus, @NonNull TextView tvEditMomentTitle) {
    this.rootView = rootView;
    this.flEditMomentContainer = flEditMomentContainer;
    this.ivEditMomentClose = ivEditMomentClose;
    this.rlEditMomentHead = rlEditMomentHead;
    this.tvEditMomentDelete = tvEditMomentDelete;
    this.tvEditMomentStatus = tvEditMomentStatus;
    this.tvEditMomentTitle = tvEditMomentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppSharkMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller decides where the root goes and
    // the XML root's layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppSharkMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are resolved;
    // attachment happens in the next step. A true attachToParent with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.act_app_shark_moment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppSharkMomentEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // The six lookups run in declaration order, and id is overwritten before each one, so after a
    // break it names exactly the view that failed.
    missingId: {
      id = R.id.fl_edit_moment_container;
      FrameLayout flEditMomentContainer = rootView.findViewById(id);
      if (flEditMomentContainer == null) {
        break missingId;
      }

      id = R.id.iv_edit_moment_close;
      ImageView ivEditMomentClose = rootView.findViewById(id);
      if (ivEditMomentClose == null) {
        break missingId;
      }

      id = R.id.rl_edit_moment_head;
      RelativeLayout rlEditMomentHead = rootView.findViewById(id);
      if (rlEditMomentHead == null) {
        break missingId;
      }

      id = R.id.tv_edit_moment_delete;
      TextView tvEditMomentDelete = rootView.findViewById(id);
      if (tvEditMomentDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit_moment_status;
      TextView tvEditMomentStatus = rootView.findViewById(id);
      if (tvEditMomentStatus == null) {
        break missingId;
      }

      id = R.id.tv_edit_moment_title;
      TextView tvEditMomentTitle = rootView.findViewById(id);
      if (tvEditMomentTitle == null) {
        break missingId;
      }

      // This line runs only when all six views were found; the cast requires a LinearLayout root.
      return new ActAppSharkMomentEditBinding((LinearLayout) rootView, flEditMomentContainer,
          ivEditMomentClose, rlEditMomentHead, tvEditMomentDelete, tvEditMomentStatus,
          tvEditMomentTitle);
    }
    // For example, if tv_edit_moment_status is missing, the first four lookups pass and the
    // message names tv_edit_moment_status, even if tv_edit_moment_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
