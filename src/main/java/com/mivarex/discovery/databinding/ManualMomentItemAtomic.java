/*
 * Abstract binding for the manual moment item layout. It exposes the save and share buttons, the
 * cover image and the game name text as public final fields, and keeps one bindable VideoVo. Its
 * static factories inflate layout_app_moment_manual_item_atomic or bind an existing view. Each
 * factory ends in ViewDataBinding, which supplies the concrete subclass.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;

public abstract class ManualMomentItemAtomic extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGameName;

  /**
   * Value last passed to setVideoVo, null until then; getVideoVo returns it as is.
   */
  @Bindable
  protected MomentItemVo.VideoVo mVideoVo;

  /**
   * The views are handed in by the subclass after it maps the inflated tree; _localFieldCount
   * sizes the library's table of observed values.
   */
  protected ManualMomentItemAtomic(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Button btnShare, ImageView ivCover, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.ivCover = ivCover;
    this.tvGameName = tvGameName;
  }

  public abstract void setVideoVo(@Nullable MomentItemVo.VideoVo VideoVo);

  @Nullable
  public MomentItemVo.VideoVo getVideoVo() {
    return mVideoVo;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ManualMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManualMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManualMomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_manual_item_atomic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller adds the returned root to a container.
   */
  @NonNull
  public static ManualMomentItemAtomic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManualMomentItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManualMomentItemAtomic>inflateInternal(inflater, R.layout.layout_app_moment_manual_item_atomic, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating it again.
   */
  public static ManualMomentItemAtomic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManualMomentItemAtomic bind(@NonNull View view, @Nullable Object component) {
    return (ManualMomentItemAtomic)bind(component, view, R.layout.layout_app_moment_manual_item_atomic);
  }
}
