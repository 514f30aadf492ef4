/*
 * Holds direct references to the child views of the lib_dialog_record_hint layout, so callers
 * avoid repeated lookups. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each required child by ID and builds the instance. getRoot returns the inflated
 * root LinearLayout. If any child is missing, binding stops with an exception that names that
 * child's ID.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.record.R;

import gxd.widget.Button;
import gxd.widget.CheckBox;
import gxd.widget.Switch;

public final class LibDialogRecordHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final CheckBox cbDialogShow;

  /**
   * This is the root view itself, not a child found by ID, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final LinearLayout llDialogAi;

  @NonNull
  public final LinearLayout llDialogFloat;

  @NonNull
  public final Switch switchDialogAi;

  @NonNull
  public final Switch switchDialogFloat;

  @NonNull
  public final TextView tvDialogContent;

  private LibDialogRecordHintBinding(@NonNull LinearLayout rootView, @NonNull Button btnPositive,
      @NonNull CheckBox cbDialogShow, @NonNull LinearLayout dialogContainer,
      @NonNull LinearLayout llDialogAi, @NonNull LinearLayout llDialogFloat,
      @NonNull Switch switchDialogAi, @NonNull Switch switchDialogFloat,
      @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.cbDialogShow = cbDialogShow;
    this.dialogContainer = dialogContainer;
    this.llDialogAi = llDialogAi;
    this.llDialogFloat = llDialogFloat;
    this.switchDialogAi = switchDialogAi;
    this.switchDialogFloat = switchDialogFloat;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogRecordHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogRecordHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes the inflated root, not the parent, the view
    // that bind receives, while the parent still supplies layout params. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.lib_dialog_record_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibDialogRecordHintBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found, so the code after the block can report exactly that view.
    missingId: {
      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cb_dialog_show;
      CheckBox cbDialogShow = rootView.findViewById(id);
      if (cbDialogShow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs before the
      // remaining lookups.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.ll_dialog_ai;
      LinearLayout llDialogAi = rootView.findViewById(id);
      if (llDialogAi == null) {
        break missingId;
      }

      id = R.id.ll_dialog_float;
      LinearLayout llDialogFloat = rootView.findViewById(id);
      if (llDialogFloat == null) {
        break missingId;
      }

      id = R.id.switch_dialog_ai;
      Switch switchDialogAi = rootView.findViewById(id);
      if (switchDialogAi == null) {
        break missingId;
      }

      id = R.id.switch_dialog_float;
      Switch switchDialogFloat = rootView.findViewById(id);
      if (switchDialogFloat == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      return new LibDialogRecordHintBinding((LinearLayout) rootView, btnPositive, cbDialogShow,
          dialogContainer, llDialogAi, llDialogFloat, switchDialogAi, switchDialogFloat,
          tvDialogContent);
    }
    // getResourceName turns the numeric ID into its full "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
