/*
 * Binds the lib_snack_toast layout, a RelativeLayout root with two TextViews. inflate creates the
 * view and bind resolves both children by ID, failing with an exception that names the first
 * missing one.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.record.R;

public final class LibSnackToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvToastHint;

  private LibSnackToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSetting,
      @NonNull TextView tvToastHint) {
    this.rootView = rootView;
    this.tvSetting = tvSetting;
    this.tvToastHint = tvToastHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibSnackToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibSnackToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually rather than by the inflater, so bind always gets the inflated
    // root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.lib_snack_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibSnackToastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails leaves its ID in id and exits the block, so the thrown message can
    // name it.
    missingId: {
      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_toast_hint;
      TextView tvToastHint = rootView.findViewById(id);
      if (tvToastHint == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
      return new LibSnackToastBinding((RelativeLayout) rootView, tvSetting, tvToastHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
