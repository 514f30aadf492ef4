/*
 * Gives typed access to the four child views of the fragment_editor_music_list layout, rooted in a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * each view by id in a fixed order and builds the binding only when all four are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentEditorMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerEditorChoiceMusic;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditorMusicTab;

  private FragmentEditorMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerEditorChoiceMusic, @NonNull SmartRefreshLayout srlContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvEditorMusicTab) {
    this.rootView = rootView;
    this.recyclerEditorChoiceMusic = recyclerEditorChoiceMusic;
    this.srlContainer = srlContainer;
    this.toolbar = toolbar;
    this.tvEditorMusicTab = tvEditorMusicTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back. Attaching is done
    // by addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_editor_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorMusicListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw after the labelled block reports the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.recycler_editor_choice_music;
      RecyclerView recyclerEditorChoiceMusic = rootView.findViewById(id);
      if (recyclerEditorChoiceMusic == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = rootView.findViewById(id);
      if (srlContainer == null) {
        break missingId;
      }

      // The assignment casts to the appcompat Toolbar; a view with this id of another Toolbar
      // class throws ClassCastException instead of breaking out.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_editor_music_tab;
      TextView tvEditorMusicTab = rootView.findViewById(id);
      if (tvEditorMusicTab == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws.
      return new FragmentEditorMusicListBinding((ConstraintLayout) rootView,
          recyclerEditorChoiceMusic, srlContainer, toolbar, tvEditorMusicTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
