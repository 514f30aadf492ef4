/*
 * Binds the act_app_setting_info_about_shark_time layout, whose ConstraintLayout root holds a
 * toolbar, an AppCompatImageView and two AppCompatTextViews. inflate creates the view tree and
 * passes it to bind, which finds each of the four views by id and keeps them in final fields for
 * the caller to fill in. Lookups stop at the first missing id and report it by resource name, so a
 * partly bound object is never returned.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;

public final class ActAppSettingInfoAboutSharkTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appSettingApkNameText;

  @NonNull
  public final AppCompatTextView appSettingApkVersionText;

  @NonNull
  public final AppCompatImageView appSettingLogoImage;

  @NonNull
  public final CommonToolbar tbContainer;

  private ActAppSettingInfoAboutSharkTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appSettingApkNameText,
      @NonNull AppCompatTextView appSettingApkVersionText,
      @NonNull AppCompatImageView appSettingLogoImage, @NonNull CommonToolbar tbContainer) {
    this.rootView = rootView;
    this.appSettingApkNameText = appSettingApkNameText;
    this.appSettingApkVersionText = appSettingApkVersionText;
    this.appSettingLogoImage = appSettingLogoImage;
    this.tbContainer = tbContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppSettingInfoAboutSharkTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and the layout params on its XML root
    // element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppSettingInfoAboutSharkTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_app_setting_info_about_shark_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppSettingInfoAboutSharkTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_setting_apk_name_text;
      AppCompatTextView appSettingApkNameText = rootView.findViewById(id);
      if (appSettingApkNameText == null) {
        break missingId;
      }

      id = R.id.app_setting_apk_version_text;
      AppCompatTextView appSettingApkVersionText = rootView.findViewById(id);
      if (appSettingApkVersionText == null) {
        break missingId;
      }

      id = R.id.app_setting_logo_image;
      AppCompatImageView appSettingLogoImage = rootView.findViewById(id);
      if (appSettingLogoImage == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so this tb_container match always
      // comes from within this layout, even when other layouts use the same id.
      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(id);
      if (tbContainer == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed, and the cast requires the
      // layout's root to be a ConstraintLayout.
      return new ActAppSettingInfoAboutSharkTimeBinding((ConstraintLayout) rootView,
          appSettingApkNameText, appSettingApkVersionText, appSettingLogoImage, tbContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
