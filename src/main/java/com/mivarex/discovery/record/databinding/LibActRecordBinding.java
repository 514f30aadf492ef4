/*
 * Wraps a layout whose only used view is its LinearLayout root; there are no child references to
 * look up. inflate creates the root unattached and optionally adds it to a parent, and bind casts
 * it.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.record.R;

public final class LibActRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LibActRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibActRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_act_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActRecordBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to dereference the root, so this check is what
    // keeps a null root from producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new LibActRecordBinding((LinearLayout) rootView);
  }
}
