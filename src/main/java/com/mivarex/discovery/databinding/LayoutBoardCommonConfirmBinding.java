/*
 * Gives typed access to the layout_board_common_confirm layout: two buttons, three text views and
 * two guidelines under a ConstraintLayout root. inflate builds the layout detached and attaches it
 * on request, then calls bind. bind looks each child up by id in a fixed order and throws, naming
 * the first one that is missing. The title is looked up by an id from the com.mivarex.player R
 * class; every other child uses this package's ids.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutBoardCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Button qrbNegative;

  @NonNull
  public final Button qrbPositive;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind once all seven views are
   * non-null.
   */
  private LayoutBoardCommonConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull Button qrbNegative,
      @NonNull Button qrbPositive, @NonNull TextView tvMsg, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.qrbNegative = qrbNegative;
    this.qrbPositive = qrbPositive;
    this.tvMsg = tvMsg;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the layout's own root for bind. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_board_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardCommonConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id naming the missing view. Success
    // returns from inside the block.
    missingId: {
      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(R.id.gl_end);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(R.id.gl_start);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.qrb_negative;
      Button qrbNegative = rootView.findViewById(R.id.qrb_negative);
      if (qrbNegative == null) {
        break missingId;
      }

      id = R.id.qrb_positive;
      Button qrbPositive = rootView.findViewById(R.id.qrb_positive);
      if (qrbPositive == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      // This id comes from com.mivarex.player's R class rather than this package's. The title is
      // found only if the layout gives that view the id, and a miss is reported by name like the
      // others.
      id = com.mivarex.player.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.mivarex.player.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type fails with ClassCastException
      // after all lookups succeed.
      return new LayoutBoardCommonConfirmBinding((ConstraintLayout) rootView, glEnd, glStart,
          qrbNegative, qrbPositive, tvMsg, tvSubtitle, tvTitle);
    }
    // getResourceName turns the recorded id, including the player-module id, into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
