/*
 * Exposes four AppCompatButton views from a layout whose root must be a ConstraintLayout. inflate
 * builds the tree, optionally adds it to the given parent, and passes it to bind. bind finds the
 * buttons by id in a fixed order and returns a holder only when all four are present. Callers
 * reach the buttons through the public final fields and the root through getRoot.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class DialogAppCommonSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClearAiIdentification;

  @NonNull
  public final AppCompatButton btnClearManualRecording;

  @NonNull
  public final AppCompatButton btnGameAiRecordingSwitch;

  @NonNull
  public final AppCompatButton btnIntroduceManualRecord;

  private DialogAppCommonSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClearAiIdentification,
      @NonNull AppCompatButton btnClearManualRecording,
      @NonNull AppCompatButton btnGameAiRecordingSwitch,
      @NonNull AppCompatButton btnIntroduceManualRecord) {
    this.rootView = rootView;
    this.btnClearAiIdentification = btnClearAiIdentification;
    this.btnClearManualRecording = btnClearManualRecording;
    this.btnGameAiRecordingSwitch = btnGameAiRecordingSwitch;
    this.btnIntroduceManualRecord = btnIntroduceManualRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given. The add below is done by hand and throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_app_common_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppCommonSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are tried in field order, and only the first missing one is reported. Example:
      // with btn_clear_manual_recording and btn_introduce_manual_record both absent, the message
      // names btn_clear_manual_recording.
      id = R.id.btn_clear_ai_identification;
      AppCompatButton btnClearAiIdentification = rootView.findViewById(id);
      if (btnClearAiIdentification == null) {
        break missingId;
      }

      id = R.id.btn_clear_manual_recording;
      AppCompatButton btnClearManualRecording = rootView.findViewById(id);
      if (btnClearManualRecording == null) {
        break missingId;
      }

      id = R.id.btn_game_ai_recording_switch;
      AppCompatButton btnGameAiRecordingSwitch = rootView.findViewById(id);
      if (btnGameAiRecordingSwitch == null) {
        break missingId;
      }

      id = R.id.btn_introduce_manual_record;
      AppCompatButton btnIntroduceManualRecord = rootView.findViewById(id);
      if (btnIntroduceManualRecord == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Because it runs after all four lookups, a wrong
      // root type with every id present throws ClassCastException rather than
      // NullPointerException.
      return new DialogAppCommonSettingBinding((ConstraintLayout) rootView,
          btnClearAiIdentification, btnClearManualRecording, btnGameAiRecordingSwitch,
          btnIntroduceManualRecord);
    }
    // Turns the numeric id into its resource name so the message identifies the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
