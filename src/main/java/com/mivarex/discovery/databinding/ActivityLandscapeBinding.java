/*
 * Holds typed references to the views of the activity_landscape layout, whose root is a
 * FrameLayout. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * each child by ID in a fixed order and builds the holder only when every lookup succeeds. The
 * fields are final, so after construction callers read the views straight from the instance and
 * get the root through getRoot. Instances share no state; each inflate or bind call returns a new
 * holder over its own view tree.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implementing ViewBinding lets callers treat this as a generic binding, whose getRoot returns the
 * layout's outer FrameLayout.
 */
@SuppressWarnings("unused")
public final class ActivityLandscapeBinding implements ViewBinding {
  /**
   * The outer view of the layout stays private and is exposed only through getRoot, with its
   * concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLandscapeFloat;

  @NonNull
  public final ImageButton ibLandscapeBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLandscapeStatus;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final FrameLayout rlLandscapeContainer;

  @NonNull
  public final TabLayout tabLandscapeSquare;

  @NonNull
  public final TextView tvLandscapeParsePortrait;

  @NonNull
  public final TextView tvLandscapeRecommend;

  @NonNull
  public final TextView tvLandscapeRender;

  @NonNull
  public final TextView tvLandscapeSquare;

  @NonNull
  public final View viewFloatBackground;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private ActivityLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLandscapeFloat, @NonNull ImageButton ibLandscapeBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivLandscapeStatus,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutMenu,
      @NonNull FrameLayout rlLandscapeContainer, @NonNull TabLayout tabLandscapeSquare,
      @NonNull TextView tvLandscapeParsePortrait, @NonNull TextView tvLandscapeRecommend,
      @NonNull TextView tvLandscapeRender, @NonNull TextView tvLandscapeSquare,
      @NonNull View viewFloatBackground) {
    this.rootView = rootView;
    this.clLandscapeFloat = clLandscapeFloat;
    this.ibLandscapeBack = ibLandscapeBack;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivLandscapeStatus = ivLandscapeStatus;
    this.ivLogo = ivLogo;
    this.layoutMenu = layoutMenu;
    this.rlLandscapeContainer = rlLandscapeContainer;
    this.tabLandscapeSquare = tabLandscapeSquare;
    this.tvLandscapeParsePortrait = tvLandscapeParsePortrait;
    this.tvLandscapeRecommend = tvLandscapeRecommend;
    this.tvLandscapeRender = tvLandscapeRender;
    this.tvLandscapeSquare = tvLandscapeSquare;
    this.viewFloatBackground = viewFloatBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, and attachment happens by hand below. The parent
    // is used only to work out layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root itself, not on the parent, so they stay inside this layout.
    return bind(root);
  }

  @NonNull
  public static ActivityLandscapeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a failed lookup it still names that
    // view for the error below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw. The search therefore stops at the first missing view in the listed
    // order.
    missingId: {
      id = R.id.cl_landscape_float;
      ConstraintLayout clLandscapeFloat = rootView.findViewById(id);
      if (clLandscapeFloat == null) {
        break missingId;
      }

      id = R.id.ib_landscape_back;
      ImageButton ibLandscapeBack = rootView.findViewById(id);
      if (ibLandscapeBack == null) {
        break missingId;
      }

      // These two IDs come from com.mivarex.discovery.record.R rather than this package's R, so
      // the layout must use those IDs for the views.
      id = com.mivarex.discovery.record.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.mivarex.discovery.record.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_landscape_status;
      ImageView ivLandscapeStatus = rootView.findViewById(id);
      if (ivLandscapeStatus == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.rl_landscape_container;
      FrameLayout rlLandscapeContainer = rootView.findViewById(id);
      if (rlLandscapeContainer == null) {
        break missingId;
      }

      id = R.id.tab_landscape_square;
      TabLayout tabLandscapeSquare = rootView.findViewById(id);
      if (tabLandscapeSquare == null) {
        break missingId;
      }

      id = R.id.tv_landscape_parse_portrait;
      TextView tvLandscapeParsePortrait = rootView.findViewById(id);
      if (tvLandscapeParsePortrait == null) {
        break missingId;
      }

      id = R.id.tv_landscape_recommend;
      TextView tvLandscapeRecommend = rootView.findViewById(id);
      if (tvLandscapeRecommend == null) {
        break missingId;
      }

      id = R.id.tv_landscape_render;
      TextView tvLandscapeRender = rootView.findViewById(id);
      if (tvLandscapeRender == null) {
        break missingId;
      }

      id = R.id.tv_landscape_square;
      TextView tvLandscapeSquare = rootView.findViewById(id);
      if (tvLandscapeSquare == null) {
        break missingId;
      }

      id = R.id.view_float_background;
      // The lookup is typed as a plain View, so a view of any class with this ID is accepted.
      View viewFloatBackground = rootView.findViewById(id);
      if (viewFloatBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree whose root has another type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityLandscapeBinding((FrameLayout) rootView, clLandscapeFloat, ibLandscapeBack,
          ivBg, ivClose, ivLandscapeStatus, ivLogo, layoutMenu, rlLandscapeContainer,
          tabLandscapeSquare, tvLandscapeParsePortrait, tvLandscapeRecommend, tvLandscapeRender,
          tvLandscapeSquare, viewFloatBackground);
    }
    // Converts the failing ID into its resource name, in the form package:id/entry, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
