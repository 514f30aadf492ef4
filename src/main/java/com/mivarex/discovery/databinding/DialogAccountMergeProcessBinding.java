/*
 * Looks up an ImageView and a TextView in a layout whose root must be a ConstraintLayout and
 * exposes them as public fields. inflate creates the view tree and calls bind. bind checks the two
 * ids in order and throws NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class DialogAccountMergeProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMergeLoading;

  @NonNull
  public final TextView tvDialogTip;

  private DialogAccountMergeProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMergeLoading, @NonNull TextView tvDialogTip) {
    this.rootView = rootView;
    this.ivMergeLoading = ivMergeLoading;
    this.tvDialogTip = tvDialogTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountMergeProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountMergeProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent still supplies
    // layout params while the view is added by hand below. attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_account_merge_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountMergeProcessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_merge_loading;
      ImageView ivMergeLoading = rootView.findViewById(id);
      if (ivMergeLoading == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = rootView.findViewById(id);
      if (tvDialogTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new DialogAccountMergeProcessBinding((ConstraintLayout) rootView, ivMergeLoading,
          tvDialogTip);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
