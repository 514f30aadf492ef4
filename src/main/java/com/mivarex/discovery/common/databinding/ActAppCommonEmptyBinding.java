/*
 * Binds the act_app_common_empty layout, whose root view is itself the FrameLayout exposed as
 * frgContainer. Callers either inflate the layout, optionally attaching it to a parent, or wrap an
 * existing view with bind. Both paths end in bind, which needs no id lookups.
 */
package com.mivarex.discovery.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.common.R;

public final class ActAppCommonEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frgContainer;

  private ActAppCommonEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frgContainer) {
    this.rootView = rootView;
    this.frgContainer = frgContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. Attachment
    // happens below and only on request, which then requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.act_app_common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppCommonEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root, so rootView and frgContainer refer to the same object. A root of
    // any other type fails this cast with ClassCastException.
    FrameLayout frgContainer = (FrameLayout) rootView;

    return new ActAppCommonEmptyBinding((FrameLayout) rootView, frgContainer);
  }
}
