/*
 * Binds act_app_sharktime_main: a RelativeLayout root containing another RelativeLayout, a
 * HorizontalTabLayout, a FrameLayout, a Button, an ImageButton, two ImageViews and a TextView.
 * inflate builds the tree, either detached or attached to a parent, and then defers to bind. bind
 * resolves eight ids once and stores the views in final fields. Seven ids come from
 * com.mivarex.discovery.R, while iv_bg is taken from com.mivarex.discovery.record.R. If any lookup
 * misses, bind throws with that resource's name instead of returning a partial binding.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

import gxd.widget.HorizontalTabLayout;

public final class ActAppSharktimeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPreviewCutVideo;

  @NonNull
  public final HorizontalTabLayout horizontalTab;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final FrameLayout rlRecordPreviewContainer;

  @NonNull
  public final TextView tvPreviewApp;

  private ActAppSharktimeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPreviewCutVideo, @NonNull HorizontalTabLayout horizontalTab,
      @NonNull ImageButton ibClose, @NonNull ImageView ivBg, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlHead, @NonNull FrameLayout rlRecordPreviewContainer,
      @NonNull TextView tvPreviewApp) {
    this.rootView = rootView;
    this.btnPreviewCutVideo = btnPreviewCutVideo;
    this.horizontalTab = horizontalTab;
    this.ibClose = ibClose;
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.rlHead = rlHead;
    this.rlRecordPreviewContainer = rlRecordPreviewContainer;
    this.tvPreviewApp = tvPreviewApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppSharktimeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and its XML layout params are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppSharktimeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the root's layout params here; the explicit addView below needs it to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_app_sharktime_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppSharktimeMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_preview_cut_video;
      Button btnPreviewCutVideo = rootView.findViewById(id);
      if (btnPreviewCutVideo == null) {
        break missingId;
      }

      id = R.id.horizontal_tab;
      HorizontalTabLayout horizontalTab = rootView.findViewById(id);
      if (horizontalTab == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // This lookup uses the id constant from com.mivarex.discovery.record.R instead of
      // com.mivarex.discovery.R, so the ImageView in the layout must carry that id for the lookup
      // to succeed.
      id = com.mivarex.discovery.record.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_record_preview_container;
      FrameLayout rlRecordPreviewContainer = rootView.findViewById(id);
      if (rlRecordPreviewContainer == null) {
        break missingId;
      }

      id = R.id.tv_preview_app;
      TextView tvPreviewApp = rootView.findViewById(id);
      if (tvPreviewApp == null) {
        break missingId;
      }

      // This line is reached only after all eight views are found; the cast requires the layout
      // root to be a RelativeLayout.
      return new ActAppSharktimeMainBinding((RelativeLayout) rootView, btnPreviewCutVideo,
          horizontalTab, ibClose, ivBg, ivImage, rlHead, rlRecordPreviewContainer, tvPreviewApp);
    }
    // For example, if only iv_image is absent, id still holds R.id.iv_image when the break fires,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
