/*
 * Binds the editor choice music layout, a LinearLayout root holding a generic View and a
 * FrameLayout, to typed fields. The inflate overloads inflate the layout and hand it to bind,
 * which fails on the first required id it cannot find.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ActEditorChoiceMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Any view type with id emptyView is accepted, since the field is a plain View.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActEditorChoiceMusicBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditorChoiceMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditorChoiceMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_editor_choice_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditorChoiceMusicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If emptyView is absent, fragment_container is never searched, and the message names
      // emptyView even when both are missing.
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The returned holder keeps the three references, and
      // none of them can be reassigned.
      return new ActEditorChoiceMusicBinding((LinearLayout) rootView, emptyView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
