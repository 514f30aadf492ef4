/*
 * View binding for the editor dubbing layout: three images, three linear containers, three text
 * views and a plain view under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind finds each child by id in a fixed order and builds the holder only when all ten were
 * found. Otherwise it throws with the name of the first missing id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class FragmentEditorDubbingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDubBack;

  @NonNull
  public final ImageView ivTouchRecord;

  @NonNull
  public final ImageView ivVoiceLevel;

  @NonNull
  public final LinearLayout layoutChangeVolume;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDiacritic;

  @NonNull
  public final TextView tvChangeVolume;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditorDubDiacritic;

  /**
   * Held as a plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeded, so no field
   * is null.
   */
  private FragmentEditorDubbingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDubBack, @NonNull ImageView ivTouchRecord, @NonNull ImageView ivVoiceLevel,
      @NonNull LinearLayout layoutChangeVolume, @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutDiacritic, @NonNull TextView tvChangeVolume,
      @NonNull TextView tvDelete, @NonNull TextView tvEditorDubDiacritic, @NonNull View view) {
    this.rootView = rootView;
    this.ivDubBack = ivDubBack;
    this.ivTouchRecord = ivTouchRecord;
    this.ivVoiceLevel = ivVoiceLevel;
    this.layoutChangeVolume = layoutChangeVolume;
    this.layoutDelete = layoutDelete;
    this.layoutDiacritic = layoutDiacritic;
    this.tvChangeVolume = tvChangeVolume;
    this.tvDelete = tvDelete;
    this.tvEditorDubDiacritic = tvEditorDubDiacritic;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, so bind
    // sees the right view. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editor_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorDubbingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, so later ids are not checked once one is absent.
    missingId: {
      id = R.id.iv_dub_back;
      ImageView ivDubBack = rootView.findViewById(R.id.iv_dub_back);
      if (ivDubBack == null) {
        break missingId;
      }

      id = R.id.iv_touch_record;
      ImageView ivTouchRecord = rootView.findViewById(R.id.iv_touch_record);
      if (ivTouchRecord == null) {
        break missingId;
      }

      id = R.id.iv_voice_level;
      ImageView ivVoiceLevel = rootView.findViewById(R.id.iv_voice_level);
      if (ivVoiceLevel == null) {
        break missingId;
      }

      id = R.id.layout_change_volume;
      LinearLayout layoutChangeVolume = rootView.findViewById(R.id.layout_change_volume);
      if (layoutChangeVolume == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = rootView.findViewById(R.id.layout_delete);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_diacritic;
      LinearLayout layoutDiacritic = rootView.findViewById(R.id.layout_diacritic);
      if (layoutDiacritic == null) {
        break missingId;
      }

      id = R.id.tv_change_volume;
      TextView tvChangeVolume = rootView.findViewById(R.id.tv_change_volume);
      if (tvChangeVolume == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_editor_dub_diacritic;
      TextView tvEditorDubDiacritic = rootView.findViewById(R.id.tv_editor_dub_diacritic);
      if (tvEditorDubDiacritic == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor means all ten ids resolved.
      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentEditorDubbingBinding((ConstraintLayout) rootView, ivDubBack, ivTouchRecord,
          ivVoiceLevel, layoutChangeVolume, layoutDelete, layoutDiacritic, tvChangeVolume, tvDelete,
          tvEditorDubDiacritic, view);
    }
    // getResourceName turns the recorded id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
