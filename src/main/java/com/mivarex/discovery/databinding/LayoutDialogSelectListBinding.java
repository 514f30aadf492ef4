/*
 * Binds a selection dialog body made of a cancel button and a list container. inflate creates the
 * view detached, attaches it only on request, and then calls bind. bind looks up both children and
 * builds the binding only if both are present. Otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutDialogSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton qrbCancel;

  /**
   * Only the container is bound here; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvContainer;

  private LayoutDialogSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton qrbCancel, @NonNull RecyclerView rvContainer) {
    this.rootView = rootView;
    this.qrbCancel = qrbCancel;
    this.rvContainer = rvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_select_list, parent, false);
    // When true, parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSelectListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message below names the cancel button
    // or the list container, whichever was missing first.
    missingId: {
      id = R.id.qrb_cancel;
      QMUIRoundButton qrbCancel = rootView.findViewById(id);
      if (qrbCancel == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException.
      return new LayoutDialogSelectListBinding((ConstraintLayout) rootView, qrbCancel, rvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
