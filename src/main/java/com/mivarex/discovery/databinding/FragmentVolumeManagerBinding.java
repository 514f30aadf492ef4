/*
 * Binds the fragment_volume_manager layout: two guidelines, two SeekBars and three TextViews under
 * a ConstraintLayout root. Both inflate overloads end in bind, which checks the seven ids in the
 * order of its steps. It builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final and set once, so each binding
 * holds fixed view references for one inflated tree.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class FragmentVolumeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final SeekBar seekMusicVolume;

  @NonNull
  public final SeekBar seekOriginalVolume;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBgMusicVolume;

  @NonNull
  public final TextView tvOriginalVolume;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private FragmentVolumeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull SeekBar seekMusicVolume, @NonNull SeekBar seekOriginalVolume, @NonNull TextView tv1,
      @NonNull TextView tvBgMusicVolume, @NonNull TextView tvOriginalVolume) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.seekMusicVolume = seekMusicVolume;
    this.seekOriginalVolume = seekOriginalVolume;
    this.tv1 = tv1;
    this.tvBgMusicVolume = tvBgMusicVolume;
    this.tvOriginalVolume = tvOriginalVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolumeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes produce no LayoutParams, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolumeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to size the LayoutParams; attach is always false here and addView does
    // the attaching. That fails with a NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_volume_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolumeManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id holding the failed id.
    // For example, if seek_original_volume is absent, id is R.id.seek_original_volume, and tv1 and
    // the later ids are never looked up.
    missingId: {
      id = R.id.guide_left;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.seek_music_volume;
      SeekBar seekMusicVolume = rootView.findViewById(id);
      if (seekMusicVolume == null) {
        break missingId;
      }

      id = R.id.seek_original_volume;
      SeekBar seekOriginalVolume = rootView.findViewById(id);
      if (seekOriginalVolume == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_bg_music_volume;
      TextView tvBgMusicVolume = rootView.findViewById(id);
      if (tvBgMusicVolume == null) {
        break missingId;
      }

      id = R.id.tv_original_volume;
      TextView tvOriginalVolume = rootView.findViewById(id);
      if (tvOriginalVolume == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException, not the missing-view error.
      return new FragmentVolumeManagerBinding((ConstraintLayout) rootView, guideLeft, guideRight,
          seekMusicVolume, seekOriginalVolume, tv1, tvBgMusicVolume, tvOriginalVolume);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
