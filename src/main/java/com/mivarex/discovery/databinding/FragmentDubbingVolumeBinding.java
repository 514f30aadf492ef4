/*
 * View binding for the dubbing volume layout. inflate creates the view tree, and bind looks up two
 * guidelines, a seek bar and two text views by id, then keeps them with the root in final fields.
 * A required view that is not found ends in an exception naming its resource.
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

public final class FragmentDubbingVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final SeekBar seekDubbingVolume;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDubbingVolume;

  private FragmentDubbingVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull SeekBar seekDubbingVolume, @NonNull TextView tv1,
      @NonNull TextView tvDubbingVolume) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.seekDubbingVolume = seekDubbingVolume;
    this.tv1 = tv1;
    this.tvDubbingVolume = tvDubbingVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDubbingVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDubbingVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, then
    // attaches it by hand. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dubbing_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDubbingVolumeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is set before
    // each lookup so it names the view that was missing.
    missingId: {
      id = R.id.guide_left;
      Guideline guideLeft = rootView.findViewById(R.id.guide_left);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = rootView.findViewById(R.id.guide_right);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.seek_dubbing_volume;
      SeekBar seekDubbingVolume = rootView.findViewById(R.id.seek_dubbing_volume);
      if (seekDubbingVolume == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_dubbing_volume;
      TextView tvDubbingVolume = rootView.findViewById(R.id.tv_dubbing_volume);
      if (tvDubbingVolume == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentDubbingVolumeBinding((ConstraintLayout) rootView, guideLeft, guideRight,
          seekDubbingVolume, tv1, tvDubbingVolume);
    }
    // Example: if seek_dubbing_volume is absent, the two guideline lookups succeed, id holds
    // R.id.seek_dubbing_volume, and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
