/*
 * Binds the frg_app_content_video_intro layout, whose root is itself the RecyclerView. There are
 * no child lookups, and rvContainer and getRoot give the same object.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class FrgAppContentVideoIntroBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContainer;

  private FrgAppContentVideoIntroBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvContainer) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppContentVideoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppContentVideoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_app_content_video_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppContentVideoIntroBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked here, reported as a
    // NullPointerException with the message rootView. A root that is not a RecyclerView fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvContainer = (RecyclerView) rootView;

    return new FrgAppContentVideoIntroBinding((RecyclerView) rootView, rvContainer);
  }
}
