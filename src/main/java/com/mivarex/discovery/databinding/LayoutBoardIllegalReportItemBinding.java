/*
 * Binds layout_board_illegal_report_item, a FrameLayout holding a single QMUIRoundButton with id
 * qrb_item. inflate builds the view and calls bind, which looks up that button and throws a
 * NullPointerException carrying its resource name if it is not there.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBoardIllegalReportItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton qrbItem;

  private LayoutBoardIllegalReportItemBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton qrbItem) {
    this.rootView = rootView;
    this.qrbItem = qrbItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardIllegalReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardIllegalReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies layout params only, and when attachToParent is
    // true it is added by addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_board_illegal_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardIllegalReportItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id still set to qrb_item.
    missingId: {
      id = R.id.qrb_item;
      QMUIRoundButton qrbItem = (QMUIRoundButton) rootView.findViewById(id);
      if (qrbItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutBoardIllegalReportItemBinding((FrameLayout) rootView, qrbItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
