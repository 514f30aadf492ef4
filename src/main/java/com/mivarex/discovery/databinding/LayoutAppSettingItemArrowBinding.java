/*
 * Binds a settings row made of a title, a summary, a right arrow image and a text beside it,
 * giving typed fields for each of them. The two inflate overloads end in bind, which looks up the
 * four children in a fixed order and casts the root to ConstraintLayout. If any child is absent,
 * bind throws a NullPointerException naming the first id it failed to find.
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

public final class LayoutAppSettingItemArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvArrowText;

  private LayoutAppSettingItemArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull TextView summary, @NonNull TextView title,
      @NonNull TextView tvArrowText) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.summary = summary;
    this.title = title;
    this.tvArrowText = tvArrowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSettingItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSettingItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is never asked to attach, it returns the row itself, and adding it to
    // the parent is left to the check below. That check calls addView, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_app_setting_item_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSettingItemArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // summary and title use platform ids from android.R, not app ids, so the layout must declare
      // them with the @android:id prefix or these lookups return null.
      id = android.R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_arrow_text;
      TextView tvArrowText = rootView.findViewById(id);
      if (tvArrowText == null) {
        break missingId;
      }

      // The root is cast only after all four children have been found, so a root of the wrong type
      // fails with ClassCastException at this point.
      return new LayoutAppSettingItemArrowBinding((ConstraintLayout) rootView, ivRightArrow,
          summary, title, tvArrowText);
    }
    // id still holds the lookup that failed. For example, a missing tv_arrow_text yields a message
    // ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
