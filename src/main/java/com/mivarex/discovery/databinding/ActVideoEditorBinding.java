/*
 * Holds typed references to the video editor layout's views and builds them either by inflating
 * that layout or by looking the views up under an existing root. Both inflate overloads end in
 * bind, which checks the sixteen child ids in a fixed order. It throws as soon as one is absent,
 * naming that id, so a returned binding never has a null field. bind also casts the root to
 * ConstraintLayout, which is the type getRoot returns. Callers keep the binding and reach each
 * view through its public final field.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar;
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerViewGroup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActVideoEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BsRoundButton btnAddVideo;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BsRoundButton btnFinish;

  @NonNull
  public final FrameLayout editorMenuLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivRevokeAction;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View notEnableFeature;

  @NonNull
  public final ConstraintLayout previewParent;

  @NonNull
  public final RecyclerView recyclerEditorMenu;

  @NonNull
  public final VideoProgressControlBar thumbnailBar;

  @NonNull
  public final QMUIRoundLinearLayout timeLayout;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final VideoLayerViewGroup videoBubbleLayerViewgroup;

  @NonNull
  public final VideoLayerViewGroup videoPasterLayerViewgroup;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ActVideoEditorBinding(@NonNull ConstraintLayout rootView, @NonNull BsRoundButton btnAddVideo,
      @NonNull ImageView btnBack, @NonNull BsRoundButton btnFinish,
      @NonNull FrameLayout editorMenuLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivRevokeAction, @NonNull ConstraintLayout layoutTitle,
      @NonNull View notEnableFeature, @NonNull ConstraintLayout previewParent,
      @NonNull RecyclerView recyclerEditorMenu, @NonNull VideoProgressControlBar thumbnailBar,
      @NonNull QMUIRoundLinearLayout timeLayout, @NonNull TextView tvCurrentDuration,
      @NonNull TextView tvTotalDuration, @NonNull VideoLayerViewGroup videoBubbleLayerViewgroup,
      @NonNull VideoLayerViewGroup videoPasterLayerViewgroup) {
    this.rootView = rootView;
    this.btnAddVideo = btnAddVideo;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.editorMenuLayout = editorMenuLayout;
    this.frameLayout = frameLayout;
    this.ivRevokeAction = ivRevokeAction;
    this.layoutTitle = layoutTitle;
    this.notEnableFeature = notEnableFeature;
    this.previewParent = previewParent;
    this.recyclerEditorMenu = recyclerEditorMenu;
    this.thumbnailBar = thumbnailBar;
    this.timeLayout = timeLayout;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.videoBubbleLayerViewgroup = videoBubbleLayerViewgroup;
    this.videoPasterLayerViewgroup = videoPasterLayerViewgroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params and the returned root is the
    // inflated view itself rather than parent. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.act_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoEditorBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break out of the labelled block,
    // it therefore names the view that was not found.
    int id;
    // Each lookup assigns id first and breaks on null, so reaching the return means all sixteen
    // views were found. For example, if btn_finish is absent, btn_add_video and btn_back are
    // found, id is R.id.btn_finish at the break, and the exception names btn_finish.
    missingId: {
      id = R.id.btn_add_video;
      BsRoundButton btnAddVideo = rootView.findViewById(id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      BsRoundButton btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.editor_menu_layout;
      FrameLayout editorMenuLayout = rootView.findViewById(id);
      if (editorMenuLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_revoke_action;
      ImageView ivRevokeAction = rootView.findViewById(id);
      if (ivRevokeAction == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.not_enable_feature;
      View notEnableFeature = rootView.findViewById(id);
      if (notEnableFeature == null) {
        break missingId;
      }

      id = R.id.preview_parent;
      ConstraintLayout previewParent = rootView.findViewById(id);
      if (previewParent == null) {
        break missingId;
      }

      id = R.id.recycler_editor_menu;
      RecyclerView recyclerEditorMenu = rootView.findViewById(id);
      if (recyclerEditorMenu == null) {
        break missingId;
      }

      id = R.id.thumbnail_bar;
      VideoProgressControlBar thumbnailBar = rootView.findViewById(id);
      if (thumbnailBar == null) {
        break missingId;
      }

      id = R.id.time_layout;
      QMUIRoundLinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_duration;
      TextView tvCurrentDuration = rootView.findViewById(id);
      if (tvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.video_bubble_layer_viewgroup;
      VideoLayerViewGroup videoBubbleLayerViewgroup = rootView.findViewById(id);
      if (videoBubbleLayerViewgroup == null) {
        break missingId;
      }

      id = R.id.video_paster_layer_viewgroup;
      VideoLayerViewGroup videoPasterLayerViewgroup = rootView.findViewById(id);
      if (videoPasterLayerViewgroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if every
      // child view was found.
      return new ActVideoEditorBinding((ConstraintLayout) rootView, btnAddVideo, btnBack,
          btnFinish, editorMenuLayout, frameLayout, ivRevokeAction, layoutTitle, notEnableFeature,
          previewParent, recyclerEditorMenu, thumbnailBar, timeLayout, tvCurrentDuration,
          tvTotalDuration, videoBubbleLayerViewgroup, videoPasterLayerViewgroup);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. Failure is
    // signalled by a NullPointerException, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
