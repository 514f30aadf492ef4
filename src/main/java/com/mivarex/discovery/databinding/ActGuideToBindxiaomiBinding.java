/*
 * Gives typed access to the layout this class inflates: a ConstraintLayout root, two
 * QMUIRoundButton buttons, an image view and four text views. inflate builds the tree and passes
 * it to bind. bind returns an instance only if all seven ids are found under the root, and
 * otherwise throws, naming the first one that is absent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActGuideToBindxiaomiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnNoBind;

  @NonNull
  public final QMUIRoundButton btnToBind;

  @NonNull
  public final ImageView ivBindTip;

  @NonNull
  public final TextView tvBindXiaomiTip;

  @NonNull
  public final TextView tvBindXiaomiTip2;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvPoint;

  /**
   * Only bind calls this, so every argument has passed a null check, and the fields stay fixed
   * afterwards.
   */
  private ActGuideToBindxiaomiBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnNoBind, @NonNull QMUIRoundButton btnToBind,
      @NonNull ImageView ivBindTip, @NonNull TextView tvBindXiaomiTip,
      @NonNull TextView tvBindXiaomiTip2, @NonNull TextView tvHello, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.btnNoBind = btnNoBind;
    this.btnToBind = btnToBind;
    this.ivBindTip = ivBindTip;
    this.tvBindXiaomiTip = tvBindXiaomiTip;
    this.tvBindXiaomiTip2 = tvBindXiaomiTip2;
    this.tvHello = tvHello;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuideToBindxiaomiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuideToBindxiaomiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params. Attachment happens below, and only into a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_guide_to_bindxiaomi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGuideToBindxiaomiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. If tv_hello were missing, the five lookups before it would be
    // found, the sixth would return null, id would hold R.id.tv_hello, and tv_point would never be
    // checked.
    missingId: {
      id = R.id.btn_no_bind;
      QMUIRoundButton btnNoBind = rootView.findViewById(id);
      if (btnNoBind == null) {
        break missingId;
      }

      id = R.id.btn_to_bind;
      QMUIRoundButton btnToBind = rootView.findViewById(id);
      if (btnToBind == null) {
        break missingId;
      }

      id = R.id.iv_bind_tip;
      ImageView ivBindTip = rootView.findViewById(id);
      if (ivBindTip == null) {
        break missingId;
      }

      id = R.id.tv_bind_xiaomi_tip;
      TextView tvBindXiaomiTip = rootView.findViewById(id);
      if (tvBindXiaomiTip == null) {
        break missingId;
      }

      // This is a separate id from the lookup above, and both must exist, so a layout with only
      // one of the two tip views fails at one of these two checks.
      id = R.id.tv_bind_xiaomi_tip2;
      TextView tvBindXiaomiTip2 = rootView.findViewById(id);
      if (tvBindXiaomiTip2 == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = rootView.findViewById(id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all seven views
      // were found.
      return new ActGuideToBindxiaomiBinding((ConstraintLayout) rootView, btnNoBind, btnToBind,
          ivBindTip, tvBindXiaomiTip, tvBindXiaomiTip2, tvHello, tvPoint);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
