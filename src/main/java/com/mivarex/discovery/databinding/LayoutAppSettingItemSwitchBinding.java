/*
 * Binds a settings row with a title, a summary and a BsSwitchCompat switch, and is also nested
 * inside other row bindings for their switch rows. The inflate overloads inflate the row and pass
 * it to bind. bind casts the root to ConstraintLayout before any lookup and then finds three
 * children by platform ids. The root itself serves as the container field, so clContainer and
 * getRoot return the same object.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsSwitchCompat;

public final class LayoutAppSettingItemSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clContainer is not a separate child; it is filled with the root view, so changes made through
   * it apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView summary;

  @NonNull
  public final BsSwitchCompat switchWidget;

  @NonNull
  public final TextView title;

  private LayoutAppSettingItemSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView summary,
      @NonNull BsSwitchCompat switchWidget, @NonNull TextView title) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.summary = summary;
    this.switchWidget = switchWidget;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the row itself is returned; the parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_setting_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSettingItemSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view exception.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = android.R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      // The switch is looked up by a platform id but typed as BsSwitchCompat. A view under that id
      // of another class fails with ClassCastException at the assignment rather than with a null
      // result.
      id = android.R.id.switch_widget;
      BsSwitchCompat switchWidget = rootView.findViewById(id);
      if (switchWidget == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The same root object is passed twice, filling both rootView and clContainer.
      return new LayoutAppSettingItemSwitchBinding(rootView1, rootView1,
          summary, switchWidget, title);
    }
    // id holds the lookup that failed; for example, a missing title gives a message that names the
    // title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
