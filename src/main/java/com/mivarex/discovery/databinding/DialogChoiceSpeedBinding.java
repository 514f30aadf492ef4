/*
 * Wraps the dialog_choice_speed layout: a RecyclerView of options, a title TextView, and cancel
 * and confirm Buttons under a ConstraintLayout root. Callers either inflate it or bind an existing
 * tree. bind requires all four children and fails with the name of the first one it cannot find.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class DialogChoiceSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held. Nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerSpeed;

  /**
   * Declared as Button, so the view found under R.id.tvCancel must be a Button, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvSpeedTitle;

  private DialogChoiceSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerSpeed, @NonNull Button tvCancel, @NonNull Button tvConfirm,
      @NonNull TextView tvSpeedTitle) {
    this.rootView = rootView;
    this.recyclerSpeed = recyclerSpeed;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSpeedTitle = tvSpeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller then has to add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choice_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceSpeedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler_speed;
      RecyclerView recyclerSpeed = rootView.findViewById(id);
      if (recyclerSpeed == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      Button tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      Button tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      TextView tvSpeedTitle = rootView.findViewById(id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      return new DialogChoiceSpeedBinding((ConstraintLayout) rootView, recyclerSpeed, tvCancel,
          tvConfirm, tvSpeedTitle);
    }
    // Worked case: if tvConfirm is missing, recycler_speed and tvCancel are found, id is left at
    // R.id.tvConfirm, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
