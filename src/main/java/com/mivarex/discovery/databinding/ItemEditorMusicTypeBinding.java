/*
 * View binding for item_editor_music_type. It looks up the music type image and the tag name text
 * under a ConstraintLayout root and holds them with that root. No data is bound. inflate loads the
 * layout and passes it to bind, which fails fast if either view is absent.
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

public final class ItemEditorMusicTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusicType;

  @NonNull
  public final TextView tvTagName;

  private ItemEditorMusicTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMusicType, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivMusicType = ivMusicType;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorMusicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorMusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added with addView afterwards; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_editor_music_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorMusicTypeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and id is reassigned before each one. For example, if ivMusicType
    // exists but tvTagName does not, id holds R.id.tvTagName when the break happens, so the
    // message names that view.
    missingId: {
      id = R.id.ivMusicType;
      ImageView ivMusicType = rootView.findViewById(id);
      if (ivMusicType == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemEditorMusicTypeBinding((ConstraintLayout) rootView, ivMusicType, tvTagName);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
