/*
 * Wraps a layout whose root is itself the topic-title TextView, so binding needs no child lookups:
 * the root and tvTopicTitle are the same object.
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

public final class LayoutItemTopicListSimpleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTopicTitle;

  private LayoutItemTopicListSimpleBinding(@NonNull TextView rootView,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTopicListSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTopicListSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_topic_list_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTopicListSimpleBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the casts below unchanged and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a TextView; the same reference is then
    // stored as both root and title.
    TextView tvTopicTitle = (TextView) rootView;

    return new LayoutItemTopicListSimpleBinding((TextView) rootView, tvTopicTitle);
  }
}
