/*
 * Wraps a layout whose root is a LinearLayout holding a QMUIRoundButton and a RecyclerView.
 * inflate builds the tree and delegates to bind, which checks each id in order and throws
 * NullPointerException naming the first missing one. The root is exposed twice: as rootView
 * through getRoot and as the public dialogContainer field.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogAppAdjustRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPositive;

  /**
   * Same object as rootView. bind takes it from the root rather than by lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final RecyclerView rvAdjustRecordDpi;

  private DialogAppAdjustRecordBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnPositive, @NonNull LinearLayout dialogContainer,
      @NonNull RecyclerView rvAdjustRecordDpi) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.dialogContainer = dialogContainer;
    this.rvAdjustRecordDpi = rvAdjustRecordDpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppAdjustRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppAdjustRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The add below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_adjust_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppAdjustRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_positive;
      QMUIRoundButton btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      // Not looked up. The root is cast and reused, so a root that is not a LinearLayout throws
      // ClassCastException here, after btnPositive has already been found.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.rv_adjust_record_dpi;
      RecyclerView rvAdjustRecordDpi = rootView.findViewById(id);
      if (rvAdjustRecordDpi == null) {
        break missingId;
      }

      return new DialogAppAdjustRecordBinding((LinearLayout) rootView, btnPositive, dialogContainer,
          rvAdjustRecordDpi);
    }
    // Turns the numeric id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
