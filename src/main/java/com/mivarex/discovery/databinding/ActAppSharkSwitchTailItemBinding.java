/*
 * Binds the act_app_shark_switch_tail_item layout, whose root is itself a single TextView, so the
 * binding holds only that root and needs no child lookups.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ActAppSharkSwitchTailItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ActAppSharkSwitchTailItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppSharkSwitchTailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppSharkSwitchTailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_app_shark_switch_tail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppSharkSwitchTailItemBinding bind(@NonNull View rootView) {
    // With no child id to report, a null root gets a plain NullPointerException naming the
    // argument. A root that is not a TextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActAppSharkSwitchTailItemBinding((TextView) rootView);
  }
}
