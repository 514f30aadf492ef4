/*
 * Holds typed references to the views of the act_app_content_video_detail layout so callers skip
 * repeated findViewById calls. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up seven required children by id and builds the instance only when all of them
 * are found; otherwise it throws naming the first missing id. The root itself must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;
import com.mivarex.player.core.SharkVideoPlayer;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Built only through inflate or bind, since the constructor is private; every field is final and
 * set once.
 */
public final class ActAppContentVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final SharkVideoPlayer momentPlayer;

  @NonNull
  public final SlidingTabLayout stlMomentNav;

  @NonNull
  public final LinearLayout videoDetailDefaultLayout;

  @NonNull
  public final DefaultView videoDetailNetError;

  @NonNull
  public final LinearLayout videoDetailTabContent;

  @NonNull
  public final ViewPager vpContainer;

  private ActAppContentVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull SharkVideoPlayer momentPlayer,
      @NonNull SlidingTabLayout stlMomentNav, @NonNull LinearLayout videoDetailDefaultLayout,
      @NonNull DefaultView videoDetailNetError, @NonNull LinearLayout videoDetailTabContent,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.momentPlayer = momentPlayer;
    this.stlMomentNav = stlMomentNav;
    this.videoDetailDefaultLayout = videoDetailDefaultLayout;
    this.videoDetailNetError = videoDetailNetError;
    this.videoDetailTabContent = videoDetailTabContent;
    this.vpContainer = vpContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppContentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the returned root is detached and the caller
    // must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppContentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind gets the layout
    // root rather than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_app_content_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppContentVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so reaching the code after the block always means a lookup failed.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.moment_player;
      SharkVideoPlayer momentPlayer = rootView.findViewById(id);
      if (momentPlayer == null) {
        break missingId;
      }

      id = R.id.stl_moment_nav;
      SlidingTabLayout stlMomentNav = rootView.findViewById(id);
      if (stlMomentNav == null) {
        break missingId;
      }

      id = R.id.video_detail_default_layout;
      LinearLayout videoDetailDefaultLayout = rootView.findViewById(id);
      if (videoDetailDefaultLayout == null) {
        break missingId;
      }

      id = R.id.video_detail_net_error;
      DefaultView videoDetailNetError = rootView.findViewById(id);
      if (videoDetailNetError == null) {
        break missingId;
      }

      id = R.id.video_detail_tab_content;
      LinearLayout videoDetailTabContent = rootView.findViewById(id);
      if (videoDetailTabContent == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // all seven children were found.
      return new ActAppContentVideoDetailBinding((ConstraintLayout) rootView, contentContainer,
          momentPlayer, stlMomentNav, videoDetailDefaultLayout, videoDetailNetError,
          videoDetailTabContent, vpContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, e.g. a missing vp_container is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
