/*
 * Binds layout_board_illegal_report, whose ConstraintLayout root holds two Guidelines, a GridView
 * for report items, cancel and confirm QMUIRoundButtons and a title TextView. inflate builds the
 * view tree, and bind resolves the six children by id in a fixed order and stops at the first one
 * that is missing. The resulting object only holds view references; it registers no listeners and
 * keeps no other state.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBoardIllegalReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final GridView gvReportItem;

  @NonNull
  public final QMUIRoundButton qrbCancel;

  @NonNull
  public final QMUIRoundButton qrbConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutBoardIllegalReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull GridView gvReportItem,
      @NonNull QMUIRoundButton qrbCancel, @NonNull QMUIRoundButton qrbConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.gvReportItem = gvReportItem;
    this.qrbCancel = qrbCancel;
    this.qrbConfirm = qrbConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardIllegalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardIllegalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but parent still decides the layout params; addView attaches
    // when asked, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_board_illegal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardIllegalReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id names the first missing view.
    // For example, if both gv_report_item and tv_title are absent, only gv_report_item is
    // reported, because its check comes first.
    missingId: {
      id = R.id.gl_end;
      Guideline glEnd = (Guideline) rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = (Guideline) rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gv_report_item;
      GridView gvReportItem = (GridView) rootView.findViewById(id);
      if (gvReportItem == null) {
        break missingId;
      }

      id = R.id.qrb_cancel;
      QMUIRoundButton qrbCancel = (QMUIRoundButton) rootView.findViewById(id);
      if (qrbCancel == null) {
        break missingId;
      }

      id = R.id.qrb_confirm;
      QMUIRoundButton qrbConfirm = (QMUIRoundButton) rootView.findViewById(id);
      if (qrbConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; rootView must be a ConstraintLayout or the
      // cast throws.
      return new LayoutBoardIllegalReportBinding((ConstraintLayout) rootView, glEnd, glStart,
          gvReportItem, qrbCancel, qrbConfirm, tvTitle);
    }
    // Resolves the integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
