/*
 * Binds a settings entry made of a title, a dot image and a right arrow, and exposes each as a
 * typed field. The inflate overloads inflate the entry and delegate to bind. bind checks the dot,
 * then the arrow, then the title, and throws a NullPointerException naming the first one absent.
 * It casts the root to ConstraintLayout once all three are found.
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

public final class LayoutAppSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dot is a required view, so a layout without it cannot be bound, even when no dot is shown.
   */
  @NonNull
  public final ImageView appProfileSettingsDot;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView title;

  private LayoutAppSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appProfileSettingsDot, @NonNull ImageView ivRightArrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appProfileSettingsDot = appProfileSettingsDot;
    this.ivRightArrow = ivRightArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the returned view is
    // always the entry's root. A null parent together with true fails at addView.
    View root = inflater.inflate(R.layout.layout_app_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks decides which id the error names when several views are missing: the
      // dot is reported ahead of the arrow and the title.
      id = R.id.app_profile_settings_dot;
      ImageView appProfileSettingsDot = rootView.findViewById(id);
      if (appProfileSettingsDot == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // title is a platform id, so the layout must declare it as @android:id/title.
      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only on success, so a non-ConstraintLayout root throws ClassCastException
      // here.
      return new LayoutAppSettingsItemBinding((ConstraintLayout) rootView, appProfileSettingsDot,
          ivRightArrow, title);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
