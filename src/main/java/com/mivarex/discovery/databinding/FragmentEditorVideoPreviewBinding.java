/*
 * Gives typed access to the five child views of the fragment_editor_video_preview layout, all
 * under a ConstraintLayout root: a RecyclerView, two TextViews, a VideoSliceSeekBar and a
 * TXCloudVideoView. inflate builds the tree and calls bind. bind looks each view up by id in order
 * and throws a NullPointerException naming the first one it cannot find, so only a full set
 * reaches the private constructor.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentEditorVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerPreviewThumbnail;

  @NonNull
  public final TextView tvCutDuration;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final VideoSliceSeekBar videoSeekbar;

  @NonNull
  public final TXCloudVideoView videoView;

  private FragmentEditorVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerPreviewThumbnail, @NonNull TextView tvCutDuration,
      @NonNull TextView tvTotalDuration, @NonNull VideoSliceSeekBar videoSeekbar,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.recyclerPreviewThumbnail = recyclerPreviewThumbnail;
    this.tvCutDuration = tvCutDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.videoSeekbar = videoSeekbar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. The addView below does the attaching
    // and throws if asked to attach with a null parent.
    View root = inflater.inflate(R.layout.fragment_editor_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorVideoPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after the labelled block names the missing
    // view.
    int id;
    missingId: {
      id = R.id.recycler_preview_thumbnail;
      RecyclerView recyclerPreviewThumbnail = rootView.findViewById(id);
      if (recyclerPreviewThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_cut_duration;
      TextView tvCutDuration = rootView.findViewById(id);
      if (tvCutDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.video_seekbar;
      VideoSliceSeekBar videoSeekbar = rootView.findViewById(id);
      if (videoSeekbar == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The assignment casts the found view; a view with this id of another type throws
      // ClassCastException rather than breaking out.
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentEditorVideoPreviewBinding((ConstraintLayout) rootView,
          recyclerPreviewThumbnail, tvCutDuration, tvTotalDuration, videoSeekbar, videoView);
    }
    // For example, if only video_view is missing, the four earlier lookups pass and id ends as
    // R.id.video_view. The message then carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
