/*
 * Binds the fragment_video_editor layout, a FrameLayout root holding a DefaultView and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind finds the two children
 * by id and returns the binding, or throws a NullPointerException naming the first id it did not
 * find.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;

public final class FragmentVideoEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultView dvMoment;

  @NonNull
  public final RecyclerView videoEditorFragmentRecycler;

  private FragmentVideoEditorBinding(@NonNull FrameLayout rootView, @NonNull DefaultView dvMoment,
      @NonNull RecyclerView videoEditorFragmentRecycler) {
    this.rootView = rootView;
    this.dvMoment = dvMoment;
    this.videoEditorFragmentRecycler = videoEditorFragmentRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent.
    // addView runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id comes from the R class of the com.mivarex.discovery.record package, not the app's
      // own R used for the recycler below, so the lookup succeeds only if the layout carries a
      // view under that module's id.
      id = com.mivarex.discovery.record.R.id.dv_moment;
      DefaultView dvMoment = rootView.findViewById(id);
      if (dvMoment == null) {
        break missingId;
      }

      id = R.id.video_editor_fragment_recycler;
      RecyclerView videoEditorFragmentRecycler = rootView.findViewById(id);
      if (videoEditorFragmentRecycler == null) {
        break missingId;
      }

      // Both children were found; the root is cast to FrameLayout here, so binding a tree with
      // another root type throws ClassCastException.
      return new FragmentVideoEditorBinding((FrameLayout) rootView, dvMoment, videoEditorFragmentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
