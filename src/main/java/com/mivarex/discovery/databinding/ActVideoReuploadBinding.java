/*
 * Gives typed access to the views of the act_video_reupload layout under its ConstraintLayout
 * root. inflate builds the layout detached and adds it to a parent only when asked, then hands it
 * to bind. bind looks up each of the nine child views by id in a fixed order. It either builds the
 * binding with all of them or throws, naming the first id it could not find.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.CommonToolbar;

public final class ActVideoReuploadBinding implements ViewBinding {
  /**
   * This is the top ConstraintLayout returned by getRoot. It is taken from the view passed to
   * bind, not found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etShareTitle;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivShareVideoCover;

  @NonNull
  public final RecyclerView rvTopicList;

  @NonNull
  public final CommonToolbar tbContainer;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvShareVideoTime;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private ActVideoReuploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etShareTitle, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ImageView ivShareVideoCover, @NonNull RecyclerView rvTopicList,
      @NonNull CommonToolbar tbContainer, @NonNull TextView tvPublish,
      @NonNull TextView tvShareVideoTime, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.etShareTitle = etShareTitle;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivShareVideoCover = ivShareVideoCover;
    this.rvTopicList = rvTopicList;
    this.tbContainer = tbContainer;
    this.tvPublish = tvPublish;
    this.tvShareVideoTime = tvShareVideoTime;
    this.tvTopicTitle = tvTopicTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoReuploadBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoReuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the result the layout's own root, which bind casts.
    // attachToParent true needs a non-null parent, which is then given the view by addView.
    View root = inflater.inflate(R.layout.act_video_reupload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoReuploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. A full pass
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.et_share_title;
      EditText etShareTitle = rootView.findViewById(R.id.et_share_title);
      if (etShareTitle == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(R.id.gl_end);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(R.id.gl_start);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_share_video_cover;
      ImageView ivShareVideoCover = rootView.findViewById(R.id.iv_share_video_cover);
      if (ivShareVideoCover == null) {
        break missingId;
      }

      id = R.id.rv_topic_list;
      RecyclerView rvTopicList = rootView.findViewById(R.id.rv_topic_list);
      if (rvTopicList == null) {
        break missingId;
      }

      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(R.id.tb_container);
      if (tbContainer == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(R.id.tv_publish);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_share_video_time;
      TextView tvShareVideoTime = rootView.findViewById(R.id.tv_share_video_time);
      if (tvShareVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = rootView.findViewById(R.id.tv_topic_title);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout whose top view is another type fails
      // with ClassCastException, even when every child was found.
      return new ActVideoReuploadBinding((ConstraintLayout) rootView, etShareTitle, glEnd, glStart,
          ivShareVideoCover, rvTopicList, tbContainer, tvPublish, tvShareVideoTime, tvTopicTitle);
    }
    // getResourceName gives the full package:type/entry name of the id. For example, a missing
    // publish text yields a name ending in id/tv_publish, so the message points at the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
