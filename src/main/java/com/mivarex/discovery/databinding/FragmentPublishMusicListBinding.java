/*
 * Gives typed access to the fragment_publish_music_list layout: a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. bind finds both by id and constructs the
 * binding only if neither is missing; otherwise it throws a NullPointerException with the missing
 * id's resource name. The inflate overloads inflate the layout and call bind.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPublishMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerPublishChoiceMusic;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  private FragmentPublishMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerPublishChoiceMusic, @NonNull SmartRefreshLayout srlContainer) {
    this.rootView = rootView;
    this.recyclerPublishChoiceMusic = recyclerPublishChoiceMusic;
    this.srlContainer = srlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned, then attaches it separately. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_publish_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_publish_choice_music;
      RecyclerView recyclerPublishChoiceMusic = rootView.findViewById(id);
      if (recyclerPublishChoiceMusic == null) {
        break missingId;
      }

      // srl_container is also used in the editor music list layout, but lookups are scoped to this
      // root, so the shared id does not clash.
      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = rootView.findViewById(id);
      if (srlContainer == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentPublishMusicListBinding((ConstraintLayout) rootView,
          recyclerPublishChoiceMusic, srlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
