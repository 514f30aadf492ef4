/*
 * Binds the draft list hint bubble: an upward arrow, a rounded container and a close label, under
 * a LinearLayout root. inflate builds the view detached, optionally adds it to parent, and passes
 * it to bind. bind looks up each child in order and returns a binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the missing id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutDraftListHintBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final QMUIRoundLinearLayout rlSharkCreateDraftHint;

  @NonNull
  public final TextView tvDraftHintClose;

  private LayoutDraftListHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowUp,
      @NonNull QMUIRoundLinearLayout rlSharkCreateDraftHint,
      @NonNull TextView tvDraftHintClose) {
    this.rootView = rootView;
    this.ivArrowUp = ivArrowUp;
    this.rlSharkCreateDraftHint = rlSharkCreateDraftHint;
    this.tvDraftHintClose = tvDraftHintClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDraftListHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached hint with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDraftListHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_draft_list_hint, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDraftListHintBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so the message below names the first missing child,
    // in the order arrow, container, close label.
    missingId: {
      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = rootView.findViewById(id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.rl_shark_create_draft_hint;
      // Fetched as a QMUIRoundLinearLayout, so the layout must declare that type or a subclass for
      // this id, or the assignment throws ClassCastException.
      QMUIRoundLinearLayout rlSharkCreateDraftHint = rootView.findViewById(id);
      if (rlSharkCreateDraftHint == null) {
        break missingId;
      }

      id = R.id.tv_draft_hint_close;
      TextView tvDraftHintClose = rootView.findViewById(id);
      if (tvDraftHintClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a ConstraintLayout or other root makes this cast throw
      // ClassCastException.
      return new LayoutDraftListHintBinding((LinearLayout) rootView, ivArrowUp,
          rlSharkCreateDraftHint, tvDraftHintClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
