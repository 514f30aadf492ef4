/*
 * Abstract data-binding class for layout_audio_preview, exposing a CircleProgressBar and an
 * ImageView as final fields set once in the constructor. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout id, and those build the concrete
 * binding. The overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * instead.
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
import com.mivarex.discovery.view.widget.CircleProgressBar;

public abstract class LayoutAudioPreviewBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final ImageView ivAudioState;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks; it is passed
   * unchanged to ViewDataBinding.
   */
  protected LayoutAudioPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressBar circleProgress, ImageView ivAudioState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.ivAudioState = ivAudioState;
  }

  @NonNull
  public static LayoutAudioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAudioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAudioPreviewBinding>inflateInternal(inflater, R.layout.layout_audio_preview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAudioPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAudioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAudioPreviewBinding>inflateInternal(inflater, R.layout.layout_audio_preview, null, false, component);
  }

  public static LayoutAudioPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAudioPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns a general ViewDataBinding for the given layout id, and
    // the cast narrows it to this type.
    return (LayoutAudioPreviewBinding)bind(component, view, R.layout.layout_audio_preview);
  }
}
