/*
 * Binds the dialog_guide_ai_switch layout to typed fields: two Guidelines, negative and positive
 * QMUIRoundButtons, a RelativeLayout holding a SharkVideoPlayer, and three TextViews. Both inflate
 * paths lead into bind. bind resolves nine children in order, using ids from both the app's R and
 * com.mivarex.player.R, and throws naming the first one that is absent. The binding only holds
 * final references: it starts no playback and sets no listeners.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.player.core.SharkVideoPlayer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogGuideAiSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final QMUIRoundButton qrbNegative;

  @NonNull
  public final QMUIRoundButton qrbPositive;

  /**
   * bind requires both this container and svp_video, each looked up by its own id.
   */
  @NonNull
  public final RelativeLayout rlAiGuideVideo;

  /**
   * The view under svp_video must be a SharkVideoPlayer or a subclass, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SharkVideoPlayer svpVideo;

  @NonNull
  public final TextView tvTipFirst;

  @NonNull
  public final TextView tvTipSecond;

  @NonNull
  public final TextView tvTitle;

  private DialogGuideAiSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull QMUIRoundButton qrbNegative,
      @NonNull QMUIRoundButton qrbPositive, @NonNull RelativeLayout rlAiGuideVideo,
      @NonNull SharkVideoPlayer svpVideo, @NonNull TextView tvTipFirst,
      @NonNull TextView tvTipSecond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.qrbNegative = qrbNegative;
    this.qrbPositive = qrbPositive;
    this.rlAiGuideVideo = rlAiGuideVideo;
    this.svpVideo = svpVideo;
    this.tvTipFirst = tvTipFirst;
    this.tvTipSecond = tvTipSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideAiSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideAiSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root that bind casts. If attachToParent is
    // true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_guide_ai_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideAiSwitchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported,
      // starting with gl_end.
      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      // qrb_negative, qrb_positive and tv_title are taken from com.mivarex.player.R, not the
      // app's R. The layout must declare those same ids for these lookups to succeed.
      id = com.mivarex.player.R.id.qrb_negative;
      QMUIRoundButton qrbNegative = rootView.findViewById(id);
      if (qrbNegative == null) {
        break missingId;
      }

      id = com.mivarex.player.R.id.qrb_positive;
      QMUIRoundButton qrbPositive = rootView.findViewById(id);
      if (qrbPositive == null) {
        break missingId;
      }

      id = R.id.rl_ai_guide_video;
      RelativeLayout rlAiGuideVideo = rootView.findViewById(id);
      if (rlAiGuideVideo == null) {
        break missingId;
      }

      id = R.id.svp_video;
      SharkVideoPlayer svpVideo = rootView.findViewById(id);
      if (svpVideo == null) {
        break missingId;
      }

      id = R.id.tv_tip_first;
      TextView tvTipFirst = rootView.findViewById(id);
      if (tvTipFirst == null) {
        break missingId;
      }

      id = R.id.tv_tip_second;
      TextView tvTipSecond = rootView.findViewById(id);
      if (tvTipSecond == null) {
        break missingId;
      }

      // tv_title is checked last. If only it is missing, eight lookups succeed, id is left at
      // com.mivarex.player.R.id.tv_title, and the message shows that resource name.
      id = com.mivarex.player.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGuideAiSwitchBinding((ConstraintLayout) rootView, glEnd, glStart,
          qrbNegative, qrbPositive, rlAiGuideVideo, svpVideo, tvTipFirst, tvTipSecond, tvTitle);
    }
    // Resources.getResourceName throws Resources.NotFoundException for an id these resources do
    // not know. That exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
