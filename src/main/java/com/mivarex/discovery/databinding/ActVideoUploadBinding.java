/*
 * Holds typed references to the video upload layout's views, where five of the thirteen child
 * views are optional. bind requires the three checkboxes, the title editor, the cover image, the
 * toolbar, the publish view and the time text, and throws a NullPointerException naming the first
 * absent one. The two guidelines, line, the more-topic button and the text counter are looked up
 * without checks and may be null. Callers must null-check those five @Nullable fields before use.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.view.widget.TopicEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActVideoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbUploadBgVoice;

  @NonNull
  public final CheckBox cbUploadSsjPaster;

  @NonNull
  public final CheckBox cbUploadVideoTail;

  @NonNull
  public final TopicEditText etShareTitle;

  @Nullable
  public final Guideline glEnd;

  @Nullable
  public final Guideline glStart;

  @NonNull
  public final ImageView ivShareVideoCover;

  @Nullable
  public final View line;

  @NonNull
  public final CommonToolbar tbContainer;

  @Nullable
  public final QMUIRoundButton tvMoreTopic;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View tvPublish;

  @NonNull
  public final TextView tvShareVideoTime;

  @Nullable
  public final TextView tvTxtCount;

  private ActVideoUploadBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbUploadBgVoice,
      @NonNull CheckBox cbUploadSsjPaster, @NonNull CheckBox cbUploadVideoTail,
      @NonNull TopicEditText etShareTitle, @Nullable Guideline glEnd, @Nullable Guideline glStart,
      @NonNull ImageView ivShareVideoCover, @Nullable View line,
      @NonNull CommonToolbar tbContainer, @Nullable QMUIRoundButton tvMoreTopic,
      @NonNull View tvPublish, @NonNull TextView tvShareVideoTime, @Nullable TextView tvTxtCount) {
    this.rootView = rootView;
    this.cbUploadBgVoice = cbUploadBgVoice;
    this.cbUploadSsjPaster = cbUploadSsjPaster;
    this.cbUploadVideoTail = cbUploadVideoTail;
    this.etShareTitle = etShareTitle;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivShareVideoCover = ivShareVideoCover;
    this.line = line;
    this.tbContainer = tbContainer;
    this.tvMoreTopic = tvMoreTopic;
    this.tvPublish = tvPublish;
    this.tvShareVideoTime = tvShareVideoTime;
    this.tvTxtCount = tvTxtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and parent must be non-null when
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.act_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only before required lookups, so the exception below always names a required
    // view.
    missingId: {
      id = R.id.cb_upload_bg_voice;
      CheckBox cbUploadBgVoice = rootView.findViewById(id);
      if (cbUploadBgVoice == null) {
        break missingId;
      }

      id = R.id.cb_upload_ssj_paster;
      CheckBox cbUploadSsjPaster = rootView.findViewById(id);
      if (cbUploadSsjPaster == null) {
        break missingId;
      }

      id = R.id.cb_upload_video_tail;
      CheckBox cbUploadVideoTail = rootView.findViewById(id);
      if (cbUploadVideoTail == null) {
        break missingId;
      }

      id = R.id.et_share_title;
      TopicEditText etShareTitle = rootView.findViewById(id);
      if (etShareTitle == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      Guideline glEnd = rootView.findViewById(R.id.gl_end);

      Guideline glStart = rootView.findViewById(R.id.gl_start);

      id = R.id.iv_share_video_cover;
      ImageView ivShareVideoCover = rootView.findViewById(id);
      if (ivShareVideoCover == null) {
        break missingId;
      }

      // Looked up without assigning id, so a null here never leaves the block and never changes
      // which id an error reports.
      View line = rootView.findViewById(R.id.line);

      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(id);
      if (tbContainer == null) {
        break missingId;
      }

      QMUIRoundButton tvMoreTopic = rootView.findViewById(R.id.tv_more_topic);

      id = R.id.tv_publish;
      View tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_share_video_time;
      TextView tvShareVideoTime = rootView.findViewById(id);
      if (tvShareVideoTime == null) {
        break missingId;
      }

      // The last lookup. A null result is passed to the constructor as is.
      TextView tvTxtCount = rootView.findViewById(R.id.tv_txt_count);

      // Optional views are stored exactly as found, null or not. The cast of the root can still
      // throw ClassCastException.
      return new ActVideoUploadBinding((ConstraintLayout) rootView, cbUploadBgVoice,
          cbUploadSsjPaster, cbUploadVideoTail, etShareTitle, glEnd, glStart, ivShareVideoCover,
          line, tbContainer, tvMoreTopic, tvPublish, tvShareVideoTime, tvTxtCount);
    }
    // getResourceName gives the id as package:type/entry, so the message names the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
