/*
 * Declares the data-binding contract for the layout_app_moment_ai_item_atomic item. It exposes the
 * views held by fixed reference and one bindable VideoVo that a subclass must apply through
 * setVideoVo. All inflate and bind overloads pass that layout id to ViewDataBinding's
 * inflateInternal or bind, which look up the binding for the layout. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo.VideoVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AiMomentItemAtomic extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnUnPublic;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds the last VideoVo given to setVideoVo. getVideoVo returns it, and AiMomentItemAtomicImpl
   * reads it when it updates the views.
   */
  @Bindable
  protected VideoVo mVideoVo;

  /**
   * _localFieldCount is the number of observable objects the binding tracks.
   * AiMomentItemAtomicImpl passes 1, for the VideoVo.
   */
  protected AiMomentItemAtomic(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnUnPublic, Guideline glBottom, Guideline glEnd, Guideline glStart,
      Guideline glTop, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnPublic = btnUnPublic;
    this.glBottom = glBottom;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivCover = ivCover;
  }

  /**
   * In AiMomentItemAtomicImpl this stores the value, moves the change listener onto it, marks it
   * dirty and requests a rebind.
   */
  public abstract void setVideoVo(@Nullable VideoVo videoVo);

  @Nullable
  public VideoVo getVideoVo() {
    return mVideoVo;
  }

  @NonNull
  public static AiMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null.
    return ViewDataBinding.<AiMomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_ai_item_atomic, root, attachToRoot, component);
  }

  @NonNull
  public static AiMomentItemAtomic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This has no parent and does not attach, like the single-argument inflate.
    return ViewDataBinding.<AiMomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_ai_item_atomic, null, false, component);
  }

  @NonNull
  public static AiMomentItemAtomic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiMomentItemAtomic bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout is an AiMomentItemAtomic.
    return (AiMomentItemAtomic)bind(component, view, R.layout.layout_app_moment_ai_item_atomic);
  }
}
