/*
 * Gives typed access to the views of the fragment_editor_music_home layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up the eight child views by id, one after another, and calls the private constructor only
 * after all of them are found, so an instance exists only when every view is present. If a lookup
 * fails, bind stops at that view and throws a NullPointerException naming its resource id. The
 * class holds nothing but the view references.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEditorMusicHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager editorMusicViewpager;

  @NonNull
  public final ConstraintLayout layoutDownHalf;

  @NonNull
  public final AppBarLayout layoutTopHalf;

  @NonNull
  public final RadioGroup radioIndicator;

  @NonNull
  public final RecyclerView recyclerMusicType;

  @NonNull
  public final SlidingTabLayout stlEditorMusicNav;

  @NonNull
  public final TextView tvEditorMusicTab;

  @NonNull
  public final LinearLayout viewpagerMusicType;

  private FragmentEditorMusicHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager editorMusicViewpager, @NonNull ConstraintLayout layoutDownHalf,
      @NonNull AppBarLayout layoutTopHalf, @NonNull RadioGroup radioIndicator,
      @NonNull RecyclerView recyclerMusicType, @NonNull SlidingTabLayout stlEditorMusicNav,
      @NonNull TextView tvEditorMusicTab, @NonNull LinearLayout viewpagerMusicType) {
    this.rootView = rootView;
    this.editorMusicViewpager = editorMusicViewpager;
    this.layoutDownHalf = layoutDownHalf;
    this.layoutTopHalf = layoutTopHalf;
    this.radioIndicator = radioIndicator;
    this.recyclerMusicType = recyclerMusicType;
    this.stlEditorMusicNav = stlEditorMusicNav;
    this.tvEditorMusicTab = tvEditorMusicTab;
    this.viewpagerMusicType = viewpagerMusicType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be turned into
    // LayoutParams, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout root rather
    // than the parent. The parent is still passed so the root gets LayoutParams built for it.
    View root = inflater.inflate(R.layout.fragment_editor_music_home, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorMusicHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the first view that was not found.
    int id;
    missingId: {
      id = R.id.editor_music_viewpager;
      ViewPager editorMusicViewpager = rootView.findViewById(id);
      if (editorMusicViewpager == null) {
        break missingId;
      }

      id = R.id.layout_down_half;
      ConstraintLayout layoutDownHalf = rootView.findViewById(id);
      if (layoutDownHalf == null) {
        break missingId;
      }

      id = R.id.layout_top_half;
      AppBarLayout layoutTopHalf = rootView.findViewById(id);
      if (layoutTopHalf == null) {
        break missingId;
      }

      id = R.id.radio_indicator;
      RadioGroup radioIndicator = rootView.findViewById(id);
      if (radioIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_music_type;
      RecyclerView recyclerMusicType = rootView.findViewById(id);
      if (recyclerMusicType == null) {
        break missingId;
      }

      id = R.id.stl_editor_music_nav;
      SlidingTabLayout stlEditorMusicNav = rootView.findViewById(id);
      if (stlEditorMusicNav == null) {
        break missingId;
      }

      id = R.id.tv_editor_music_tab;
      TextView tvEditorMusicTab = rootView.findViewById(id);
      if (tvEditorMusicTab == null) {
        break missingId;
      }

      id = R.id.viewpager_music_type;
      LinearLayout viewpagerMusicType = rootView.findViewById(id);
      if (viewpagerMusicType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEditorMusicHomeBinding((CoordinatorLayout) rootView, editorMusicViewpager,
          layoutDownHalf, layoutTopHalf, radioIndicator, recyclerMusicType, stlEditorMusicNav,
          tvEditorMusicTab, viewpagerMusicType);
    }
    // For example, if radio_indicator is absent, the first three lookups succeed and id still
    // holds R.id.radio_indicator when the block is left. Its full resource name then goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
