/*
 * Binds a category header row that holds only an icon and a title, and exposes both as typed
 * fields. The inflate overloads inflate the layout and hand the result to bind. bind finds the
 * icon and then the title by platform ids, and throws a NullPointerException naming whichever is
 * missing first. The root must be a ConstraintLayout.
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

public final class LayoutAppSettingItemPreferenceCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LayoutAppSettingItemPreferenceCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSettingItemPreferenceCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attach, so the returned root stands alone
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSettingItemPreferenceCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the returned view is always the inflated root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_app_setting_item_preference_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSettingItemPreferenceCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Both ids come from android.R, so the layout has to use @android:id/icon and
      // @android:id/title for these lookups to succeed.
      id = android.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a wrong root type surfaces here
      // as ClassCastException.
      return new LayoutAppSettingItemPreferenceCategoryBinding((ConstraintLayout) rootView, icon,
          title);
    }
    // If the icon is missing, id was never advanced to the title, so the message names the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
