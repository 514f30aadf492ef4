/*
 * Abstract data-binding class for item_editor_choice_music. It exposes eight views as final
 * fields: a MusicProgressImageView thumbnail, preview and state image views, a LottieAnimationView
 * and the text views tvMusicTitle, tvMusicSubtitle, tvUse and tvWaiting. It keeps one bindable
 * EditorMusicItemVo that a subclass stores through the abstract setVo. The static inflate and bind
 * factories go through ViewDataBinding with that layout id, supplying DataBindingUtil's default
 * component when none is passed.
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

public abstract class EditorMusic extends ViewDataBinding {
  @NonNull
  public final ImageView ivMusicPreview;

  @NonNull
  public final ImageView ivMusicState;

  @NonNull
  public final MusicProgressImageView ivMusicThumb;

  @NonNull
  public final LottieAnimationView lavActionbarLikeAnim;

  @NonNull
  public final TextView tvMusicSubtitle;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Null until setVo stores a value; getVo returns it unchanged.
   */
  @Bindable
  protected EditorMusicItemVo mVo;

  /**
   * Receives the views resolved from the inflated layout; _localFieldCount sizes the table of
   * observable objects the base class may track.
   */
  protected EditorMusic(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMusicPreview, ImageView ivMusicState, MusicProgressImageView ivMusicThumb,
      LottieAnimationView lavActionbarLikeAnim, TextView tvMusicSubtitle, TextView tvMusicTitle,
      TextView tvUse, TextView tvWaiting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMusicPreview = ivMusicPreview;
    this.ivMusicState = ivMusicState;
    this.ivMusicThumb = ivMusicThumb;
    this.lavActionbarLikeAnim = lavActionbarLikeAnim;
    this.tvMusicSubtitle = tvMusicSubtitle;
    this.tvMusicTitle = tvMusicTitle;
    this.tvUse = tvUse;
    this.tvWaiting = tvWaiting;
  }

  /**
   * Implemented by the subclass that owns the view updates for this layout.
   */
  public abstract void setVo(@Nullable EditorMusicItemVo vo);

  @Nullable
  public EditorMusicItemVo getVo() {
    return mVo;
  }

  @NonNull
  public static EditorMusic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_choice_music, root, attachToRoot, component);
  }

  @NonNull
  public static EditorMusic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusic inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row has no container layout params until it is attached, for
    // example by a list adapter.
    return ViewDataBinding.<EditorMusic>inflateInternal(inflater, R.layout.item_editor_choice_music, null, false, component);
  }

  public static EditorMusic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorMusic bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (EditorMusic)bind(component, view, R.layout.item_editor_choice_music);
  }
}
