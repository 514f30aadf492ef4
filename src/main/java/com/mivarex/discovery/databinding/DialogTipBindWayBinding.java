/*
 * Binds the dialog_tip_bind_way layout, a LinearLayout root with a single required
 * QMUIRoundButton, so callers can reach that button directly.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogTipBindWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bound. Anything else in the layout is reachable only through getRoot.
   */
  @NonNull
  public final QMUIRoundButton btnIKnow;

  private DialogTipBindWayBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnIKnow) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBindWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBindWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the LinearLayout root, not the parent, is returned for bind
    // to cast.
    View root = inflater.inflate(R.layout.dialog_tip_bind_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBindWayBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold btn_i_know when the block breaks, so any failure
    // names that id.
    missingId: {
      id = R.id.btn_i_know;
      QMUIRoundButton btnIKnow = rootView.findViewById(id);
      if (btnIKnow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogTipBindWayBinding((LinearLayout) rootView, btnIKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
