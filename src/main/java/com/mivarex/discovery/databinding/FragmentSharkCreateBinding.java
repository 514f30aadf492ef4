/*
 * Holds typed references to the views of the fragment_shark_create layout, whose root is a
 * CoordinatorLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order, then either builds an instance or throws, naming the
 * first id it could not find. The fields are final and set once in the private constructor, so
 * callers reach the views through the fields and the whole tree through getRoot. Instances share
 * no state.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.SharkCreateAppBar;
import com.mivarex.discovery.view.widget.TipBarView;
import com.mivarex.discovery.view.widget.banner.BsBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentSharkCreateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the root view both here and as clSharkCreate, so the two
   * fields hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SharkCreateAppBar ablSharkCreate;

  @NonNull
  public final BsBanner bannerSharkCreate;

  @NonNull
  public final ConstraintLayout clCreate;

  @NonNull
  public final CoordinatorLayout clSharkCreate;

  @NonNull
  public final CollapsingToolbarLayout ctlContainer;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivCreateDraft;

  @NonNull
  public final ImageView ivNewFlag;

  @NonNull
  public final ConstraintLayout llSharkCreateContent;

  @NonNull
  public final ImageView rlVideoCourse;

  @NonNull
  public final ImageView rlVideoCut;

  @NonNull
  public final SlidingTabLayout stlContainer;

  @NonNull
  public final TipBarView tbvTips;

  @NonNull
  public final Toolbar toolbarAnchor;

  @NonNull
  public final TextView tvMyShark;

  @NonNull
  public final View viewHeadBlockBg;

  @NonNull
  public final View viewHeadBlockTopBg;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpCreateContainer;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so none
   * of the arguments is null when it runs.
   */
  private FragmentSharkCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SharkCreateAppBar ablSharkCreate, @NonNull BsBanner bannerSharkCreate,
      @NonNull ConstraintLayout clCreate, @NonNull CoordinatorLayout clSharkCreate,
      @NonNull CollapsingToolbarLayout ctlContainer, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Guideline glTop, @NonNull ImageView ivCreateDraft,
      @NonNull ImageView ivNewFlag, @NonNull ConstraintLayout llSharkCreateContent,
      @NonNull ImageView rlVideoCourse, @NonNull ImageView rlVideoCut,
      @NonNull SlidingTabLayout stlContainer, @NonNull TipBarView tbvTips,
      @NonNull Toolbar toolbarAnchor, @NonNull TextView tvMyShark, @NonNull View viewHeadBlockBg,
      @NonNull View viewHeadBlockTopBg, @NonNull View viewLine, @NonNull ViewPager vpCreateContainer) {
    this.rootView = rootView;
    this.ablSharkCreate = ablSharkCreate;
    this.bannerSharkCreate = bannerSharkCreate;
    this.clCreate = clCreate;
    this.clSharkCreate = clSharkCreate;
    this.ctlContainer = ctlContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivCreateDraft = ivCreateDraft;
    this.ivNewFlag = ivNewFlag;
    this.llSharkCreateContent = llSharkCreateContent;
    this.rlVideoCourse = rlVideoCourse;
    this.rlVideoCut = rlVideoCut;
    this.stlContainer = stlContainer;
    this.tbvTips = tbvTips;
    this.toolbarAnchor = toolbarAnchor;
    this.tvMyShark = tvMyShark;
    this.viewHeadBlockBg = viewHeadBlockBg;
    this.viewHeadBlockTopBg = viewHeadBlockTopBg;
    this.viewLine = viewLine;
    this.vpCreateContainer = vpCreateContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not turned into LayoutParams,
   * and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSharkCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharkCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that fit parent
    // without adding the view; addView then attaches it only when asked. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shark_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, and the root must be a CoordinatorLayout
   * or the casts throw ClassCastException. Each findViewById result is assigned to its declared
   * type, so a view of another class under a matching id also throws ClassCastException rather
   * than the NullPointerException below.
   */
  @NonNull
  public static FragmentSharkCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still holding the failed id. Lookups after it never run, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.abl_shark_create;
      SharkCreateAppBar ablSharkCreate = rootView.findViewById(id);
      if (ablSharkCreate == null) {
        break missingId;
      }

      id = R.id.banner_shark_create;
      BsBanner bannerSharkCreate = rootView.findViewById(id);
      if (bannerSharkCreate == null) {
        break missingId;
      }

      id = R.id.cl_create;
      ConstraintLayout clCreate = rootView.findViewById(id);
      if (clCreate == null) {
        break missingId;
      }

      // The root view is this layout's CoordinatorLayout, so it is cast rather than looked up. id
      // keeps its previous value here, which does no harm because this step cannot fail a lookup.
      CoordinatorLayout clSharkCreate = (CoordinatorLayout) rootView;

      id = R.id.ctl_container;
      CollapsingToolbarLayout ctlContainer = rootView.findViewById(id);
      if (ctlContainer == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = rootView.findViewById(id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_create_draft;
      ImageView ivCreateDraft = rootView.findViewById(id);
      if (ivCreateDraft == null) {
        break missingId;
      }

      id = R.id.iv_new_flag;
      ImageView ivNewFlag = rootView.findViewById(id);
      if (ivNewFlag == null) {
        break missingId;
      }

      id = R.id.ll_shark_create_content;
      ConstraintLayout llSharkCreateContent = rootView.findViewById(id);
      if (llSharkCreateContent == null) {
        break missingId;
      }

      id = R.id.rl_video_course;
      ImageView rlVideoCourse = rootView.findViewById(id);
      if (rlVideoCourse == null) {
        break missingId;
      }

      id = R.id.rl_video_cut;
      ImageView rlVideoCut = rootView.findViewById(id);
      if (rlVideoCut == null) {
        break missingId;
      }

      id = R.id.stl_container;
      SlidingTabLayout stlContainer = rootView.findViewById(id);
      if (stlContainer == null) {
        break missingId;
      }

      id = R.id.tbv_tips;
      TipBarView tbvTips = rootView.findViewById(id);
      if (tbvTips == null) {
        break missingId;
      }

      id = R.id.toolbar_anchor;
      Toolbar toolbarAnchor = rootView.findViewById(id);
      if (toolbarAnchor == null) {
        break missingId;
      }

      id = R.id.tv_my_shark;
      TextView tvMyShark = rootView.findViewById(id);
      if (tvMyShark == null) {
        break missingId;
      }

      id = R.id.view_head_block_bg;
      View viewHeadBlockBg = rootView.findViewById(id);
      if (viewHeadBlockBg == null) {
        break missingId;
      }

      id = R.id.view_head_block_top_bg;
      View viewHeadBlockTopBg = rootView.findViewById(id);
      if (viewHeadBlockTopBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_create_container;
      ViewPager vpCreateContainer = rootView.findViewById(id);
      if (vpCreateContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root is passed twice, as rootView
      // and as clSharkCreate.
      return new FragmentSharkCreateBinding((CoordinatorLayout) rootView, ablSharkCreate,
          bannerSharkCreate, clCreate, clSharkCreate, ctlContainer, glEnd, glStart, glTop,
          ivCreateDraft, ivNewFlag, llSharkCreateContent, rlVideoCourse, rlVideoCut, stlContainer,
          tbvTips, toolbarAnchor, tvMyShark, viewHeadBlockBg, viewHeadBlockTopBg, viewLine,
          vpCreateContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // banner gives a message ending in id/banner_shark_create.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
