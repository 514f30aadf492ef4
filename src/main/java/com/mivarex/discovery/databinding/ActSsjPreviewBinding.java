/*
 * Declares typed handles for the views of the act_ssj_preview layout, plus the static entry points
 * that create a binding for it. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and bind does the same through ViewDataBinding.bind for a view
 * that is already inflated. The library then builds the subclass that matches the layout variant
 * chosen for the current configuration, and that subclass fills the public fields through the
 * protected constructor.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.common.widget.BsRoundLinearLayout;

/**
 * Each field holds a view found by id; a layout variant that lacks a view passes null for it, as
 * the two subclasses in this package do for different fields.
 */
public abstract class ActSsjPreviewBinding extends ViewDataBinding {
  @NonNull
  public final BsRoundButton btnConfirm;

  @NonNull
  public final BsRoundButton btnCreate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BsRoundLinearLayout layoutBottom;

  @NonNull
  public final VideoView previewVideo;

  @NonNull
  public final RecyclerView recyclerSjjSkin;

  @NonNull
  public final RecyclerView recyclerSsjAction;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only subclasses call this, after they have mapped the layout's views into slots;
   * _localFieldCount is the number of observable fields the subclass tracks, and both subclasses
   * pass 0.
   */
  protected ActSsjPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BsRoundButton btnConfirm, BsRoundButton btnCreate, ImageView ivBack, ImageView ivClose,
      BsRoundLinearLayout layoutBottom, VideoView previewVideo, RecyclerView recyclerSjjSkin,
      RecyclerView recyclerSsjAction, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnCreate = btnCreate;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.previewVideo = previewVideo;
    this.recyclerSjjSkin = recyclerSjjSkin;
    this.recyclerSsjAction = recyclerSsjAction;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActSsjPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without their own component get whatever default component DataBindingUtil currently
    // holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActSsjPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSsjPreviewBinding>inflateInternal(inflater, R.layout.act_ssj_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActSsjPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned unattached and its layout params are
    // not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActSsjPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActSsjPreviewBinding>inflateInternal(inflater, R.layout.act_ssj_preview, null, false, component);
  }

  public static ActSsjPreviewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated act_ssj_preview layout, because the layout id
    // passed along is what selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActSsjPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActSsjPreviewBinding)bind(component, view, R.layout.act_ssj_preview);
  }
}
