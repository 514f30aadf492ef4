/*
 * Holds a LinearLayout root and its EditorTxtColorView child, found by id, with static helpers
 * that inflate the text color menu layout or wrap an existing view. inflate never attaches during
 * inflation. It adds the root to the parent only when asked, and then bind looks up the child.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.EditorTxtColorView;

public final class ItemVideoEditorTxtColorMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditorTxtColorView viewTxtColor;

  private ItemVideoEditorTxtColorMenuBinding(@NonNull LinearLayout rootView,
      @NonNull EditorTxtColorView viewTxtColor) {
    this.rootView = rootView;
    this.viewTxtColor = viewTxtColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEditorTxtColorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEditorTxtColorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. If attachToParent is true with a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video_editor_txt_color_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEditorTxtColorMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to a single error path that reports its
    // resource name.
    missingId: {
      id = R.id.view_txt_color;
      EditorTxtColorView viewTxtColor = (EditorTxtColorView) rootView.findViewById(id);
      if (viewTxtColor == null) {
        break missingId;
      }

      return new ItemVideoEditorTxtColorMenuBinding((LinearLayout) rootView, viewTxtColor);
    }
    // getResourceName turns the id of the view not found into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
