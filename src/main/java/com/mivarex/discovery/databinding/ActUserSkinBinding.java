/*
 * Declares typed handles for the four views of the act_user_skin layout and the static methods
 * that create a binding for it. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal, or to ViewDataBinding.bind for a view that is already inflated.
 * The library builds the subclass for that layout, which supplies the four views through the
 * protected constructor.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.view.widget.CutImageViewMask;
import com.mivarex.discovery.view.widget.ZoomImageView;

public abstract class ActUserSkinBinding extends ViewDataBinding {
  @NonNull
  public final BsRoundButton btnFinish;

  @NonNull
  public final CutImageViewMask cutMask;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final ZoomImageView zoomImg;

  /**
   * Only a subclass calls this, after it has located the four views; _localFieldCount is how many
   * observable fields that subclass tracks.
   */
  protected ActUserSkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BsRoundButton btnFinish, CutImageViewMask cutMask, CommonToolbar toolbar,
      ZoomImageView zoomImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.cutMask = cutMask;
    this.toolbar = toolbar;
    this.zoomImg = zoomImg;
  }

  @NonNull
  public static ActUserSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that pass no component get the default one held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActUserSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUserSkinBinding>inflateInternal(inflater, R.layout.act_user_skin, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root comes back unattached and without layout params
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActUserSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActUserSkinBinding>inflateInternal(inflater, R.layout.act_user_skin, null, false, component);
  }

  public static ActUserSkinBinding bind(@NonNull View view) {
    // The view must be the root of an inflated act_user_skin layout, because the layout id passed
    // along is what selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActUserSkinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActUserSkinBinding)bind(component, view, R.layout.act_user_skin);
  }
}
