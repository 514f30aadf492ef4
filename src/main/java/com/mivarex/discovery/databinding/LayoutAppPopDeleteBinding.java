/*
 * Gives typed access to the layout_app_pop_delete layout, whose root QMUIRoundFrameLayout is the
 * one view exposed. inflate produces that view detached and attaches it only when asked. bind
 * casts it without any child lookup.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class LayoutAppPopDeleteBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final QMUIRoundFrameLayout popDelete;

  private LayoutAppPopDeleteBinding(@NonNull QMUIRoundFrameLayout rootView,
      @NonNull QMUIRoundFrameLayout popDelete) {
    this.rootView = rootView;
    this.popDelete = popDelete;
  }

  @NonNull
  @Override
  public QMUIRoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppPopDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppPopDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind to cast. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_pop_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppPopDeleteBinding bind(@NonNull View rootView) {
    // This explicit check throws with the name rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the popDelete view itself, so both fields hold one object. A root of another
    // type fails with ClassCastException.
    QMUIRoundFrameLayout popDelete = (QMUIRoundFrameLayout) rootView;

    return new LayoutAppPopDeleteBinding((QMUIRoundFrameLayout) rootView, popDelete);
  }
}
