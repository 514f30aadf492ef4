/*
 * Gives typed access to the dialog_bs_like_xiaomi layout: two round buttons, two text views and
 * the LinearLayout root that holds them. inflate builds the layout detached and attaches it only
 * when asked, then calls bind. bind finds each child by id and throws, naming the first one that
 * is missing.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogBsLikeXiaomiBinding implements ViewBinding {
  /**
   * rootView and dialogContainer refer to the same LinearLayout, because bind uses the root as the
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnNegative;

  @NonNull
  public final QMUIRoundButton btnPositive;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * The constructor is private, so instances come only from bind once all four looked-up views are
   * non-null.
   */
  private DialogBsLikeXiaomiBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnNegative, @NonNull QMUIRoundButton btnPositive,
      @NonNull LinearLayout dialogContainer, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.dialogContainer = dialogContainer;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsLikeXiaomiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsLikeXiaomiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the result the layout's own root, which bind casts.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bs_like_xiaomi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsLikeXiaomiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id naming the missing view. A full
    // pass returns from inside it.
    missingId: {
      id = R.id.btn_negative;
      QMUIRoundButton btnNegative = rootView.findViewById(R.id.btn_negative);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      QMUIRoundButton btnPositive = rootView.findViewById(R.id.btn_positive);
      if (btnPositive == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check and id stays
      // unchanged. A root that is not a LinearLayout fails with ClassCastException.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(R.id.tv_dialog_content);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as dialogContainer.
      return new DialogBsLikeXiaomiBinding((LinearLayout) rootView, btnNegative, btnPositive,
          dialogContainer, tvDialogContent, tvDialogTitle);
    }
    // getResourceName expands the recorded id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
