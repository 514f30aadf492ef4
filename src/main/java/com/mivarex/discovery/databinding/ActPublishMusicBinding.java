/*
 * Gives typed access to the act_publish_music layout: a ConstraintLayout root with a ViewPager, a
 * plain View, a SlidingTabLayout and a CommonToolbar found by id under it. inflate builds the tree
 * and passes it to bind. bind either throws, naming the first absent id, or returns an instance
 * with all four fields set.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActPublishMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager editorMusicViewpager;

  /**
   * Declared as a plain View, so the lookup accepts whatever view type the layout puts at this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SlidingTabLayout stlEditorMusicNav;

  @NonNull
  public final CommonToolbar toolbar;

  private ActPublishMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager editorMusicViewpager, @NonNull View line,
      @NonNull SlidingTabLayout stlEditorMusicNav, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.editorMusicViewpager = editorMusicViewpager;
    this.line = line;
    this.stlEditorMusicNav = stlEditorMusicNav;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPublishMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPublishMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_publish_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPublishMusicBinding bind(@NonNull View rootView) {
    int id;
    // The order is editor_music_viewpager, line, stl_editor_music_nav, toolbar. With
    // stl_editor_music_nav missing, two lookups pass and the error names it.
    missingId: {
      id = R.id.editor_music_viewpager;
      ViewPager editorMusicViewpager = rootView.findViewById(id);
      if (editorMusicViewpager == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.stl_editor_music_nav;
      SlidingTabLayout stlEditorMusicNav = rootView.findViewById(id);
      if (stlEditorMusicNav == null) {
        break missingId;
      }

      // This is the same R.id.toolbar constant that ActGamePageBinding looks up. Each bind
      // searches only its own root, so the shared id does not mix up the two layouts.
      id = R.id.toolbar;
      CommonToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActPublishMusicBinding((ConstraintLayout) rootView, editorMusicViewpager, line,
          stlEditorMusicNav, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
