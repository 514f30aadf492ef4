/*
 * Wraps a settings row that shows a game icon and name above three nested switch rows, and gives
 * typed access to each of those views. Both inflate overloads end in bind, and bind can also be
 * called directly on a view that is already inflated. bind looks up five views by id in a fixed
 * order and wraps each of the three switch rows in its own LayoutAppSettingItemSwitchBinding. It
 * throws a NullPointerException naming the first id it cannot find, and it requires the root to be
 * a ConstraintLayout.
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

public final class LayoutAppSettingItemAiRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  /**
   * Each switch field is a nested binding over an included row, so the row's title, summary and
   * switch are reached through it rather than held here.
   */
  @NonNull
  public final LayoutAppSettingItemSwitchBinding svcItemDeadRecord;

  @NonNull
  public final LayoutAppSettingItemSwitchBinding svcItemDeadReview;

  @NonNull
  public final LayoutAppSettingItemSwitchBinding svcItemKillRecord;

  @NonNull
  public final TextView tvGameName;

  private LayoutAppSettingItemAiRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameIcon, @NonNull LayoutAppSettingItemSwitchBinding svcItemDeadRecord,
      @NonNull LayoutAppSettingItemSwitchBinding svcItemDeadReview,
      @NonNull LayoutAppSettingItemSwitchBinding svcItemKillRecord, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.svcItemDeadRecord = svcItemDeadRecord;
    this.svcItemDeadReview = svcItemDeadReview;
    this.svcItemKillRecord = svcItemKillRecord;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSettingItemAiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSettingItemAiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated layout rather than the
    // parent, and attaching happens below only on request. The parent is still passed so the root
    // can get layout params from it. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_app_setting_item_ai_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSettingItemAiRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is stored before each lookup, so a break leaves it holding the one that failed. For
    // example, if svc_item_dead_record is absent, the icon was already found and the message names
    // svc_item_dead_record.
    missingId: {
      id = R.id.iv_game_icon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.svc_item_dead_record;
      View svcItemDeadRecord = rootView.findViewById(id);
      if (svcItemDeadRecord == null) {
        break missingId;
      }
      // The nested bind checks the included row's own views and throws on the first one missing,
      // before the remaining ids here are looked up.
      LayoutAppSettingItemSwitchBinding binding_svcItemDeadRecord = LayoutAppSettingItemSwitchBinding.bind(svcItemDeadRecord);

      id = R.id.svc_item_dead_review;
      View svcItemDeadReview = rootView.findViewById(id);
      if (svcItemDeadReview == null) {
        break missingId;
      }
      LayoutAppSettingItemSwitchBinding binding_svcItemDeadReview = LayoutAppSettingItemSwitchBinding.bind(svcItemDeadReview);

      id = R.id.svc_item_kill_record;
      View svcItemKillRecord = rootView.findViewById(id);
      if (svcItemKillRecord == null) {
        break missingId;
      }
      LayoutAppSettingItemSwitchBinding binding_svcItemKillRecord = LayoutAppSettingItemSwitchBinding.bind(svcItemKillRecord);

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast is done only after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      return new LayoutAppSettingItemAiRecordBinding((ConstraintLayout) rootView, ivGameIcon,
          binding_svcItemDeadRecord, binding_svcItemDeadReview, binding_svcItemKillRecord,
          tvGameName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view and does not show a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
