/*
 * Collects thirteen views from a layout with a RelativeLayout root: three image views, two
 * containers, two round buttons, a scroll view and five text views. inflate builds the tree, adds
 * it to the parent only on request, and passes it to bind. bind looks the views up one by one in a
 * fixed order, using ids from this package's R and from com.mivarex.player.R. It returns a holder
 * only if every view is found, and otherwise throws NullPointerException naming the first missing
 * id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogAppProtocolAndPrivacyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGetAccountPermission;

  @NonNull
  public final ImageView ivGetPhonePermission;

  @NonNull
  public final ImageView ivGetStoragePermission;

  @NonNull
  public final ConstraintLayout layoutAgreementBottom;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Looked up with an id from com.mivarex.player.R, unlike the fields above it.
   */
  @NonNull
  public final QMUIRoundButton qrbNegative;

  @NonNull
  public final QMUIRoundButton qrbPositive;

  @NonNull
  public final ScrollView scrollAgreementContent;

  @NonNull
  public final AppCompatTextView tvAgreementTitle;

  @NonNull
  public final AppCompatTextView tvAgreementWaring;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final TextView tvLink;

  /**
   * Only bind calls this constructor. It stores the references without checks and relies on bind's
   * null tests.
   */
  private DialogAppProtocolAndPrivacyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGetAccountPermission, @NonNull ImageView ivGetPhonePermission,
      @NonNull ImageView ivGetStoragePermission,
      @NonNull ConstraintLayout layoutAgreementBottom, @NonNull ConstraintLayout layoutContent,
      @NonNull QMUIRoundButton qrbNegative, @NonNull QMUIRoundButton qrbPositive,
      @NonNull ScrollView scrollAgreementContent, @NonNull AppCompatTextView tvAgreementTitle,
      @NonNull AppCompatTextView tvAgreementWaring, @NonNull AppCompatTextView tvDesc1,
      @NonNull AppCompatTextView tvDesc2, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.ivGetAccountPermission = ivGetAccountPermission;
    this.ivGetPhonePermission = ivGetPhonePermission;
    this.ivGetStoragePermission = ivGetStoragePermission;
    this.layoutAgreementBottom = layoutAgreementBottom;
    this.layoutContent = layoutContent;
    this.qrbNegative = qrbNegative;
    this.qrbPositive = qrbPositive;
    this.scrollAgreementContent = scrollAgreementContent;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvAgreementWaring = tvAgreementWaring;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppProtocolAndPrivacyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppProtocolAndPrivacyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent. The add below is manual and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_protocol_and_privacy_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppProtocolAndPrivacyProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the search, so later views are never
      // checked. Example: if tv_desc_1 and tv_link are both absent, the exception names tv_desc_1.
      id = R.id.iv_get_account_permission;
      ImageView ivGetAccountPermission = rootView.findViewById(id);
      if (ivGetAccountPermission == null) {
        break missingId;
      }

      id = R.id.iv_get_phone_permission;
      ImageView ivGetPhonePermission = rootView.findViewById(id);
      if (ivGetPhonePermission == null) {
        break missingId;
      }

      id = R.id.iv_get_storage_permission;
      ImageView ivGetStoragePermission = rootView.findViewById(id);
      if (ivGetStoragePermission == null) {
        break missingId;
      }

      // The containers are found by id like any other view, so they may sit anywhere under the
      // root, not only as its direct children.
      id = R.id.layout_agreement_bottom;
      ConstraintLayout layoutAgreementBottom = rootView.findViewById(id);
      if (layoutAgreementBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // The two button ids come from com.mivarex.player.R rather than this package's R. The
      // layout must use ids that resolve to those values or the lookup returns null.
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

      id = R.id.scroll_agreement_content;
      ScrollView scrollAgreementContent = rootView.findViewById(id);
      if (scrollAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      // findViewById is generic, so the assignment casts the found view. A view with this id that
      // is not an AppCompatTextView throws ClassCastException here instead of being reported as
      // missing.
      AppCompatTextView tvAgreementTitle = rootView.findViewById(id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement_waring;
      AppCompatTextView tvAgreementWaring = rootView.findViewById(id);
      if (tvAgreementWaring == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      AppCompatTextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      AppCompatTextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Because it runs only after all thirteen lookups
      // succeed, a layout with the wrong root type but all ids present fails here with
      // ClassCastException rather than NullPointerException.
      return new DialogAppProtocolAndPrivacyProfileBinding((RelativeLayout) rootView,
          ivGetAccountPermission, ivGetPhonePermission, ivGetStoragePermission,
          layoutAgreementBottom, layoutContent, qrbNegative, qrbPositive, scrollAgreementContent,
          tvAgreementTitle, tvAgreementWaring, tvDesc1, tvDesc2, tvLink);
    }
    // getResourceName turns the numeric id, from either R class, into its name for the message. An
    // id that maps to no resource makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
