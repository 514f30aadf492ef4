/*
 * View-binding holder for frg_app_setting_main: a ConstraintLayout root with a rounded button, a
 * toolbar and a list container. inflate creates the tree, attaches it to a parent if asked, and
 * passes it to bind. bind resolves the three children by id in a fixed order and throws at the
 * first one it cannot find. The list container's id is the platform's android.R.id.list_container,
 * not one from this module's R class.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FrgAppSettingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnLoginOut;

  @NonNull
  public final CommonToolbar ctlContainer;

  @NonNull
  public final FrameLayout listContainer;

  private FrgAppSettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnLoginOut, @NonNull CommonToolbar ctlContainer,
      @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.btnLoginOut = btnLoginOut;
    this.ctlContainer = ctlContainer;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and attached through addView instead, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_app_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppSettingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the error path can name the view that was not found.
      id = R.id.btn_login_out;
      QMUIRoundButton btnLoginOut = rootView.findViewById(id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.ctl_container;
      CommonToolbar ctlContainer = rootView.findViewById(id);
      if (ctlContainer == null) {
        break missingId;
      }

      // The container is looked up by the framework id android.R.id.list_container, so the layout
      // must use that platform id for this view.
      id = android.R.id.list_container;
      FrameLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or the cast throws
      // ClassCastException.
      return new FrgAppSettingMainBinding((ConstraintLayout) rootView, btnLoginOut, ctlContainer,
          listContainer);
    }
    // Reached only through a break; getResourceName turns the failed id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
