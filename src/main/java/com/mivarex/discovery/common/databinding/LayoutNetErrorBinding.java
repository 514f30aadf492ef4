/*
 * Binds the layout_net_error layout: a LinearLayout root and a single TextView with id
 * btn_dv_action. inflate creates the tree, attaches it on request and calls bind. bind finds that
 * view or throws NullPointerException with its resource name.
 */
package com.mivarex.discovery.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.common.R;

public final class LayoutNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView here, while LayoutDefaultViewBinding binds the same id as a BsRoundButton;
   * each binding looks the id up only within its own root.
   */
  @NonNull
  public final TextView btnDvAction;

  private LayoutNetErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDvAction) {
    this.rootView = rootView;
    this.btnDvAction = btnDvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetErrorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_dv_action;
      TextView btnDvAction = rootView.findViewById(id);
      if (btnDvAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other type throws ClassCastException
      // even when btn_dv_action was found.
      return new LayoutNetErrorBinding((LinearLayout) rootView, btnDvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
