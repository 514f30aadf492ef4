/*
 * Holds typed references to the seven child views of the video-choice layout and its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each id in order and
 * throws a NullPointerException naming the first one missing. Every field of a returned instance
 * is therefore non-null, and the root must be a ConstraintLayout because bind casts it.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ActVideoEditorChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Only a reference is kept; nothing in this class adds fragments to this container or manages
   * them.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutVideos;

  @NonNull
  public final RecyclerView recyclerChoiceVideos;

  @NonNull
  public final TextView tvChoiceEditorTotal;

  private ActVideoEditorChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutVideos,
      @NonNull RecyclerView recyclerChoiceVideos, @NonNull TextView tvChoiceEditorTotal) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.layoutVideos = layoutVideos;
    this.recyclerChoiceVideos = recyclerChoiceVideos;
    this.tvChoiceEditorTotal = tvChoiceEditorTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoEditorChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoEditorChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. parent, if given, only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_video_editor_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoEditorChoiceBinding bind(@NonNull View rootView) {
    int id;
    // If iv_back were absent, btn_next and fragment_container would be found first, and the break
    // would leave id set to R.id.iv_back for the message below.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_videos;
      LinearLayout layoutVideos = rootView.findViewById(id);
      if (layoutVideos == null) {
        break missingId;
      }

      id = R.id.recycler_choice_videos;
      RecyclerView recyclerChoiceVideos = rootView.findViewById(id);
      if (recyclerChoiceVideos == null) {
        break missingId;
      }

      id = R.id.tv_choice_editor_total;
      TextView tvChoiceEditorTotal = rootView.findViewById(id);
      if (tvChoiceEditorTotal == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is some other view type.
      return new ActVideoEditorChoiceBinding((ConstraintLayout) rootView, btnNext, fragmentContainer,
          ivBack, layoutTitle, layoutVideos, recyclerChoiceVideos, tvChoiceEditorTotal);
    }
    // getResourceName reports the id as package:type/entry, so the message names the layout's view
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
