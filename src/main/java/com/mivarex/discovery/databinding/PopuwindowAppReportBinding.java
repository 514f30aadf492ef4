/*
 * Gives typed access to the popuwindow_app_report layout: a RecyclerView, a LinearLayout panel and
 * three AppCompatImageViews under a RelativeLayout root. inflate builds the layout detached, adds
 * it to a parent if asked, then calls bind. bind finds each child by id in a fixed order and
 * throws, naming the first missing one.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class PopuwindowAppReportBinding implements ViewBinding {
  /**
   * This is the RelativeLayout returned by getRoot. It is the view given to bind, not one found by
   * id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnConfirmOrClose;

  @NonNull
  public final RecyclerView reportContainer;

  @NonNull
  public final LinearLayout reportInfoPanel;

  @NonNull
  public final AppCompatImageView triangleIv;

  @NonNull
  public final AppCompatImageView triangleIvTop;

  /**
   * The constructor is private, so instances come only from bind after all five looked-up views
   * are found non-null.
   */
  private PopuwindowAppReportBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnConfirmOrClose, @NonNull RecyclerView reportContainer,
      @NonNull LinearLayout reportInfoPanel, @NonNull AppCompatImageView triangleIv,
      @NonNull AppCompatImageView triangleIvTop) {
    this.rootView = rootView;
    this.btnConfirmOrClose = btnConfirmOrClose;
    this.reportContainer = reportContainer;
    this.reportInfoPanel = reportInfoPanel;
    this.triangleIv = triangleIv;
    this.triangleIvTop = triangleIvTop;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowAppReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind casts. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.popuwindow_app_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowAppReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id naming the missing view. A full
    // pass returns from inside it.
    missingId: {
      id = R.id.btn_confirm_or_close;
      AppCompatImageView btnConfirmOrClose = rootView.findViewById(R.id.btn_confirm_or_close);
      if (btnConfirmOrClose == null) {
        break missingId;
      }

      id = R.id.report_container;
      RecyclerView reportContainer = rootView.findViewById(R.id.report_container);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.report_info_panel;
      LinearLayout reportInfoPanel = rootView.findViewById(R.id.report_info_panel);
      if (reportInfoPanel == null) {
        break missingId;
      }

      id = R.id.triangle_iv;
      AppCompatImageView triangleIv = rootView.findViewById(R.id.triangle_iv);
      if (triangleIv == null) {
        break missingId;
      }

      // This lookup is separate from triangleIv above. Both image views must exist for the binding
      // to be built.
      id = R.id.triangle_iv_top;
      AppCompatImageView triangleIvTop = rootView.findViewById(R.id.triangle_iv_top);
      if (triangleIvTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different root type fails with ClassCastException
      // even when every child was found.
      return new PopuwindowAppReportBinding((RelativeLayout) rootView, btnConfirmOrClose,
          reportContainer, reportInfoPanel, triangleIv, triangleIvTop);
    }
    // getResourceName gives the recorded id's package:type/entry name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
