/*
 * View binding for the music edit panel layout: a back image, delete and edit containers, two text
 * views and a plain view under a ConstraintLayout root. bind checks the six ids one by one and
 * builds the holder only if all exist. Otherwise it throws NullPointerException naming the first
 * missing resource.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class FragmentEditorMusicEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditorMusicEdit;

  @NonNull
  public final View view;

  private FragmentEditorMusicEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutEdit, @NonNull TextView tvDelete,
      @NonNull TextView tvEditorMusicEdit, @NonNull View view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutDelete = layoutDelete;
    this.layoutEdit = layoutEdit;
    this.tvDelete = tvDelete;
    this.tvEditorMusicEdit = tvEditorMusicEdit;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorMusicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorMusicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned, then attaches by hand. Passing true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_editor_music_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorMusicEditBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so the error path after the block can report which
    // lookup failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = rootView.findViewById(R.id.layout_delete);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = rootView.findViewById(R.id.layout_edit);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_editor_music_edit;
      TextView tvEditorMusicEdit = rootView.findViewById(R.id.tv_editor_music_edit);
      if (tvEditorMusicEdit == null) {
        break missingId;
      }

      // Looked up as a plain View, so no particular view class is required for this id.
      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout, and fails with
      // ClassCastException otherwise.
      return new FragmentEditorMusicEditBinding((ConstraintLayout) rootView, ivBack, layoutDelete,
          layoutEdit, tvDelete, tvEditorMusicEdit, view);
    }
    // Example: if layout_edit is missing, id holds R.id.layout_edit when the block is left, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
