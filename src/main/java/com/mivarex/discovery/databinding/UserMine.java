/*
 * Holds typed references to the views of the fragment_mine layout, among them a settings button,
 * collect, like, follow and production text views, a personal-center area and a tabbed pager. It
 * also holds the bindable UserCenterVo that supplies their data, the same type UserCenter uses.
 * The static inflate and bind factories all reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_mine layout id. Unless a component is given, they pass
 * the default binding component. Views are fixed at construction; only mUserVo changes.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundConstraintLayout;
import com.mivarex.discovery.pojo.UserCenterVo;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class UserMine extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablContainer;

  @NonNull
  public final CollapsingToolbarLayout ctlContainer;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageButton ibSettings;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final LinearLayoutCompat layoutCollect;

  @NonNull
  public final LinearLayoutCompat layoutFollow;

  @NonNull
  public final LinearLayoutCompat layoutLike;

  @NonNull
  public final ConstraintLayout layoutMineInfo;

  @NonNull
  public final LinearLayoutCompat layoutProduction;

  @NonNull
  public final BsRoundConstraintLayout qmllUserSpace;

  @NonNull
  public final SlidingTabLayout stlContainer;

  @NonNull
  public final Toolbar tbContainer;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvFollowNum;

  @NonNull
  public final AppCompatTextView tvLikeNum;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPersonalCenter;

  @NonNull
  public final AppCompatTextView tvProduction;

  @NonNull
  public final AppCompatTextView tvProductionDesc;

  @NonNull
  public final TextView tvToolbarNickname;

  @NonNull
  public final AppCompatTextView tvUserPhone;

  @NonNull
  public final View viewAnchor;

  @NonNull
  public final View viewFull;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Holds whatever was last passed to setUserVo, and is null before that; getUserVo returns it
   * unchanged.
   */
  @Bindable
  protected UserCenterVo mUserVo;

  /**
   * Assigns each view once: the caller has already found and cast them and passes them in
   * parameter order. _localFieldCount sizes the base class's table of observed-object listeners.
   */
  protected UserMine(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      AppBarLayout ablContainer, CollapsingToolbarLayout ctlContainer, Guideline glEnd,
      Guideline glStart, ImageButton ibSettings, ImageView ivAvatar, ImageView ivCertificate,
      LinearLayoutCompat layoutCollect, LinearLayoutCompat layoutFollow,
      LinearLayoutCompat layoutLike, ConstraintLayout layoutMineInfo,
      LinearLayoutCompat layoutProduction, BsRoundConstraintLayout qmllUserSpace,
      SlidingTabLayout stlContainer, Toolbar tbContainer, AppCompatTextView tvCollect,
      AppCompatTextView tvFollowNum, AppCompatTextView tvLikeNum, AppCompatTextView tvNickname,
      AppCompatTextView tvPersonalCenter, AppCompatTextView tvProduction,
      AppCompatTextView tvProductionDesc, TextView tvToolbarNickname,
      AppCompatTextView tvUserPhone, View viewAnchor, View viewFull, ViewPager vpContainer) {
    // Base state (root view, binding component and listener table) must exist before any field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablContainer = ablContainer;
    this.ctlContainer = ctlContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ibSettings = ibSettings;
    this.ivAvatar = ivAvatar;
    this.ivCertificate = ivCertificate;
    this.layoutCollect = layoutCollect;
    this.layoutFollow = layoutFollow;
    this.layoutLike = layoutLike;
    this.layoutMineInfo = layoutMineInfo;
    this.layoutProduction = layoutProduction;
    this.qmllUserSpace = qmllUserSpace;
    this.stlContainer = stlContainer;
    this.tbContainer = tbContainer;
    this.tvCollect = tvCollect;
    this.tvFollowNum = tvFollowNum;
    this.tvLikeNum = tvLikeNum;
    this.tvNickname = tvNickname;
    this.tvPersonalCenter = tvPersonalCenter;
    this.tvProduction = tvProduction;
    this.tvProductionDesc = tvProductionDesc;
    this.tvToolbarNickname = tvToolbarNickname;
    this.tvUserPhone = tvUserPhone;
    this.viewAnchor = viewAnchor;
    this.viewFull = viewFull;
    this.vpContainer = vpContainer;
  }

  /**
   * A concrete subclass decides how the object is observed and when the views are refreshed.
   */
  public abstract void setUserVo(@Nullable UserCenterVo userVo);

  @Nullable
  public UserCenterVo getUserVo() {
    return mUserVo;
  }

  @NonNull
  public static UserMine inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is false, the parent only lends layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static UserMine inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fragment_mine layout id selects both the layout to inflate and the binding class to
    // build; the result is cast to UserMine.
    return ViewDataBinding.<UserMine>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static UserMine inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no parent layout parameters and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static UserMine inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserMine>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static UserMine bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static UserMine bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from fragment_mine, because the layout id passed here
    // picks the binding class wrapped around it.
    return (UserMine)bind(component, view, R.layout.fragment_mine);
  }
}
