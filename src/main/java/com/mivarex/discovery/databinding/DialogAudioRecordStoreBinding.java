/*
 * Binds the dialog_audio_record_store layout, whose root is a BsRoundConstraintLayout, to typed
 * fields: close and finish icons, a label, a Chronometer, a divider view and a RecordWaveView.
 * inflate builds the view tree and passes it to bind. bind resolves five required children and
 * throws on the first missing one. The wave view may be absent, and the field is then null.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundConstraintLayout;
import com.mivarex.discovery.view.widget.RecordWaveView;

public final class DialogAudioRecordStoreBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so the layout's top element must be a
   * BsRoundConstraintLayout or a ClassCastException follows.
   */
  @NonNull
  private final BsRoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final Chronometer tvRecordTime;

  @NonNull
  public final View viewLine;

  /**
   * The only nullable field here: callers must check it before use, since bind stores whatever
   * findViewById returns for wave_view.
   */
  @Nullable
  public final RecordWaveView waveView;

  private DialogAudioRecordStoreBinding(@NonNull BsRoundConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFinish, @NonNull TextView tv1,
      @NonNull Chronometer tvRecordTime, @NonNull View viewLine,
      @Nullable RecordWaveView waveView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFinish = ivFinish;
    this.tv1 = tv1;
    this.tvRecordTime = tvRecordTime;
    this.viewLine = viewLine;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public BsRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecordStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecordStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. Attaching is then done
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_record_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecordStoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and is reported by its resource name. The wave view is optional.
    int id;
    missingId: {
      // This id comes from com.mivarex.discovery.record.R rather than the app's R, so a failure
      // reports a name from that package.
      id = com.mivarex.discovery.record.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      Chronometer tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // id is not updated for this lookup, so it can never appear in the error message. A missing
      // wave view leaves the field null instead of failing.
      RecordWaveView waveView = rootView.findViewById(R.id.wave_view);

      return new DialogAudioRecordStoreBinding((BsRoundConstraintLayout) rootView, ivClose,
          ivFinish, tv1, tvRecordTime, viewLine, waveView);
    }
    // Reached only by a break, with id holding the last id tried. For example, if tv_record_time
    // is absent after three successful lookups, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
