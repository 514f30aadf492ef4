/*
 * Holds typed references to the views of the frg_app_user_center layout that callers reach by
 * field, along with the bindable UserCenterVo that fills them. The static inflate and bind
 * factories all lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. When no binding component is given, they pass the default one, and callers get back a
 * concrete subclass that implements setUserVo. Views are assigned once in the constructor; only
 * mUserVo changes over the binding's life.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.pojo.UserCenterVo;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class UserCenter extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablContainer;

  @NonNull
  public final CollapsingToolbarLayout ctlContainer;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageButton ibSkin;

  @NonNull
  public final ImageButton ibToolbarBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final ImageView ivCollapseBg;

  @NonNull
  public final LinearLayoutCompat layoutBeLike;

  @NonNull
  public final LinearLayoutCompat layoutFans;

  @NonNull
  public final LinearLayoutCompat layoutFollow;

  @NonNull
  public final BsRoundButton qrbFollow;

  @NonNull
  public final SlidingTabLayout stlContainer;

  @NonNull
  public final Toolbar tbContainer;

  @NonNull
  public final AppCompatTextView tvBeLikeNum;

  @NonNull
  public final AppCompatTextView tvFansNum;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final TextView tvToolbarNickname;

  @NonNull
  public final AppCompatTextView tvUserPhone;

  @NonNull
  public final View viewAnchor;

  @NonNull
  public final ViewPager vpContainer;

  @Bindable
  protected UserCenterVo mUserVo;

  /**
   * Only stores the views: the caller has already found and cast each one and passes them in
   * parameter order. _localFieldCount tells the base class how many observed objects it must keep
   * listeners for.
   */
  protected UserCenter(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      AppBarLayout ablContainer, CollapsingToolbarLayout ctlContainer, Guideline glEnd,
      Guideline glStart, ImageButton ibSkin, ImageButton ibToolbarBack, ImageView ivAvatar,
      ImageView ivCertificate, ImageView ivCollapseBg, LinearLayoutCompat layoutBeLike,
      LinearLayoutCompat layoutFans, LinearLayoutCompat layoutFollow, BsRoundButton qrbFollow,
      SlidingTabLayout stlContainer, Toolbar tbContainer, AppCompatTextView tvBeLikeNum,
      AppCompatTextView tvFansNum, AppCompatTextView tvFollow, AppCompatTextView tvNickname,
      TextView tvToolbarNickname, AppCompatTextView tvUserPhone, View viewAnchor,
      ViewPager vpContainer) {
    // The base class must be set up first, since it holds the root view, the binding component and
    // the listener table.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablContainer = ablContainer;
    this.ctlContainer = ctlContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ibSkin = ibSkin;
    this.ibToolbarBack = ibToolbarBack;
    this.ivAvatar = ivAvatar;
    this.ivCertificate = ivCertificate;
    this.ivCollapseBg = ivCollapseBg;
    this.layoutBeLike = layoutBeLike;
    this.layoutFans = layoutFans;
    this.layoutFollow = layoutFollow;
    this.qrbFollow = qrbFollow;
    this.stlContainer = stlContainer;
    this.tbContainer = tbContainer;
    this.tvBeLikeNum = tvBeLikeNum;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvToolbarNickname = tvToolbarNickname;
    this.tvUserPhone = tvUserPhone;
    this.viewAnchor = viewAnchor;
    this.vpContainer = vpContainer;
  }

  /**
   * UserCenterImpl stores the object, watches it for changes and only schedules a rebind, so the
   * views change on a later binding pass rather than inside this call.
   */
  public abstract void setUserVo(@Nullable UserCenterVo userVo);

  @Nullable
  public UserCenterVo getUserVo() {
    return mUserVo;
  }

  @NonNull
  public static UserCenter inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the parent only supplies layout
    // parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static UserCenter inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime both which layout to inflate and which binding class to
    // build for it; the result is cast to UserCenter.
    return ViewDataBinding.<UserCenter>inflateInternal(inflater, R.layout.frg_app_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static UserCenter inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static UserCenter inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCenter>inflateInternal(inflater, R.layout.frg_app_user_center, null, false, component);
  }

  public static UserCenter bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static UserCenter bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from frg_app_user_center, because the layout id passed
    // here decides which binding class is built around it.
    return (UserCenter)bind(component, view, R.layout.frg_app_user_center);
  }
}
