/*
 * Gives typed access to the act_app_common_empty layout, whose top FrameLayout is the only view
 * exposed. Both inflate overloads end in bind, and bind casts the given view instead of searching
 * for children.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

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

  @NonNull
  @Override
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
    // Inflating with attach false makes the returned view the layout's own root rather than the
    // parent, and bind needs that for its cast. Passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_app_common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppCommonEmptyBinding bind(@NonNull View rootView) {
    // This explicit check throws with the name rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the container, so rootView and frgContainer hold the same FrameLayout. A
    // root of any other type fails here with ClassCastException.
    FrameLayout frgContainer = (FrameLayout) rootView;

    return new ActAppCommonEmptyBinding((FrameLayout) rootView, frgContainer);
  }
}
