/*
 * Abstract data-binding base for the item_publish_choice_music layout: it holds final references
 * to the layout's image, animation and text views, plus the bound EditorMusicItemVo. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout ID, so
 * callers get the binding the library creates for it, typed as this class. Subclasses must
 * implement setVo to store the item and schedule a rebind, while getVo only reads back the stored
 * field.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorMusicItemVo;
import com.mivarex.discovery.view.widget.MusicProgressImageView;

public abstract class PublishMusic extends ViewDataBinding {
  @NonNull
  public final ImageView ivMusicPreview;

  @NonNull
  public final ImageView ivMusicState;

  @NonNull
  public final MusicProgressImageView ivMusicThumb;

  @NonNull
  public final LottieAnimationView lavActionbarLikeAnim;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvMusicSubtitle;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUsed;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Stays null until setVo is called; it is marked bindable so a property-change notification can
   * be raised for it.
   */
  @Bindable
  protected EditorMusicItemVo mVo;

  /**
   * Receives views the subclass has already resolved and stores each one unchanged;
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected PublishMusic(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMusicPreview, ImageView ivMusicState, MusicProgressImageView ivMusicThumb,
      LottieAnimationView lavActionbarLikeAnim, TextView tvDownloading, TextView tvMusicSubtitle,
      TextView tvMusicTitle, TextView tvUse, TextView tvUsed, TextView tvWaiting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMusicPreview = ivMusicPreview;
    this.ivMusicState = ivMusicState;
    this.ivMusicThumb = ivMusicThumb;
    this.lavActionbarLikeAnim = lavActionbarLikeAnim;
    this.tvDownloading = tvDownloading;
    this.tvMusicSubtitle = tvMusicSubtitle;
    this.tvMusicTitle = tvMusicTitle;
    this.tvUse = tvUse;
    this.tvUsed = tvUsed;
    this.tvWaiting = tvWaiting;
  }

  public abstract void setVo(@Nullable EditorMusicItemVo vo);

  @Nullable
  public EditorMusicItemVo getVo() {
    return mVo;
  }

  @NonNull
  public static PublishMusic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes DataBindingUtil's default component and passes it to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishMusic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root may be null; the result is the binding created for item_publish_choice_music, cast to
    // this class.
    return ViewDataBinding.<PublishMusic>inflateInternal(inflater, R.layout.item_publish_choice_music, root, attachToRoot, component);
  }

  @NonNull
  public static PublishMusic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishMusic inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Works like the root-taking overload with no parent and no attaching, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<PublishMusic>inflateInternal(inflater, R.layout.item_publish_choice_music, null, false, component);
  }

  public static PublishMusic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishMusic bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // item_publish_choice_music.
    return (PublishMusic)bind(component, view, R.layout.item_publish_choice_music);
  }
}
