/*
 * Holds typed references to the two children of the act_app_manual_record_introduce layout, whose
 * root is a LinearLayout. The inflate overloads inflate the layout unattached, add it to the
 * parent only on request and pass the root to bind. bind finds both required ids or throws an
 * exception naming the first one that is missing.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;

public final class ActAppManualRecordIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animatorShow;

  @NonNull
  public final CommonToolbar tbManualRecord;

  private ActAppManualRecordIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animatorShow, @NonNull CommonToolbar tbManualRecord) {
    this.rootView = rootView;
    this.animatorShow = animatorShow;
    this.tbManualRecord = tbManualRecord;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppManualRecordIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root that the caller must add to its view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppManualRecordIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind receives this layout's root; attachToParent
    // true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.act_app_manual_record_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppManualRecordIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // animator_show is checked before tb_manual_record, so when both are missing the message names
    // animator_show.
    missingId: {
      id = R.id.animator_show;
      ImageView animatorShow = rootView.findViewById(id);
      if (animatorShow == null) {
        break missingId;
      }

      id = R.id.tb_manual_record;
      CommonToolbar tbManualRecord = rootView.findViewById(id);
      if (tbManualRecord == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActAppManualRecordIntroduceBinding((LinearLayout) rootView, animatorShow,
          tbManualRecord);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
