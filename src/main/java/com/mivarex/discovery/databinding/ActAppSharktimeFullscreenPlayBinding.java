/*
 * Declares the data-binding class for act_app_sharktime_fullscreen_play, exposing an ImageView and
 * a BsLocalPlayer. It is abstract: each factory goes through ViewDataBinding's inflateInternal or
 * bind with the layout id, which produce the concrete subclass that fills both fields through the
 * protected constructor. Overloads without a component argument use DataBindingUtil's default
 * component, while the deprecated ones let a caller pass one explicitly.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.player.core.BsLocalPlayer;

public abstract class ActAppSharktimeFullscreenPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final BsLocalPlayer sharkPlayer;

  protected ActAppSharktimeFullscreenPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPreview, BsLocalPlayer sharkPlayer) {
    // _localFieldCount is the number of observable local fields the subclass tracks;
    // ActAppSharktimeFullscreenPlayBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.sharkPlayer = sharkPlayer;
  }

  @NonNull
  public static ActAppSharktimeFullscreenPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAppSharktimeFullscreenPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the matching binding; attachToRoot is
    // passed through rather than handled by a separate addView.
    return ViewDataBinding.<ActAppSharktimeFullscreenPlayBinding>inflateInternal(inflater, R.layout.act_app_sharktime_fullscreen_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActAppSharktimeFullscreenPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAppSharktimeFullscreenPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation path, but with no root and no attachment.
    return ViewDataBinding.<ActAppSharktimeFullscreenPlayBinding>inflateInternal(inflater, R.layout.act_app_sharktime_fullscreen_play, null, false, component);
  }

  @NonNull
  public static ActAppSharktimeFullscreenPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAppSharktimeFullscreenPlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id; the cast assumes the view
    // was inflated from this layout.
    return (ActAppSharktimeFullscreenPlayBinding)bind(component, view, R.layout.act_app_sharktime_fullscreen_play);
  }
}
