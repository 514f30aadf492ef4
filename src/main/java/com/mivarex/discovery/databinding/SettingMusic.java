/*
 * Declares the abstract binding for the fragment_editor_single_music_setting layout. It keeps
 * final references to the layout's views, set once by the constructor, and one bindable
 * EditorMusicItemVo whose setter a subclass supplies. Instances come either from the static
 * inflate methods, which inflate the layout, or from bind, which wraps a view already inflated
 * from it.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorMusicItemVo;
import com.mivarex.discovery.view.widget.LightningView;
import com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * View fields are public and final, so callers reach each view directly, and each one is assigned
 * exactly once in the constructor.
 */
public abstract class SettingMusic extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final CheckBox cbBackgroundFadeInOut;

  @NonNull
  public final CheckBox cbBackgroundLoop;

  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView ivMusicPreview;

  @NonNull
  public final ImageView ivMusicThumb;

  @NonNull
  public final ConstraintLayout layoutMusic;

  @NonNull
  public final LightningView lightningView;

  @NonNull
  public final SeekBar seekBackVolume;

  @NonNull
  public final SeekBar seekVideoVolume;

  @NonNull
  public final VideoSliceSeekBar sliceMusic;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvMusicEndTime;

  @NonNull
  public final TextView tvMusicStartTime;

  @NonNull
  public final TextView tvMusicSubtitle;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvReplace;

  /**
   * The music item shown by the screen; a subclass's setVo writes it, and getVo returns it as is,
   * null included.
   */
  @Bindable
  protected EditorMusicItemVo mVo;

  /**
   * Arguments arrive in a fixed order that the subclass must match view for view. _localFieldCount
   * is forwarded to ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected SettingMusic(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnCancel, QMUIRoundButton btnConfirm, CheckBox cbBackgroundFadeInOut,
      CheckBox cbBackgroundLoop, FrameLayout centerLayout, Guideline guideLeft,
      Guideline guideRight, ImageView ivMusicPreview, ImageView ivMusicThumb,
      ConstraintLayout layoutMusic, LightningView lightningView, SeekBar seekBackVolume,
      SeekBar seekVideoVolume, VideoSliceSeekBar sliceMusic, TextView tv1, TextView tv2,
      TextView tv3, TextView tvMusicEndTime, TextView tvMusicStartTime, TextView tvMusicSubtitle,
      TextView tvMusicTitle, TextView tvReplace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbBackgroundFadeInOut = cbBackgroundFadeInOut;
    this.cbBackgroundLoop = cbBackgroundLoop;
    this.centerLayout = centerLayout;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivMusicPreview = ivMusicPreview;
    this.ivMusicThumb = ivMusicThumb;
    this.layoutMusic = layoutMusic;
    this.lightningView = lightningView;
    this.seekBackVolume = seekBackVolume;
    this.seekVideoVolume = seekVideoVolume;
    this.sliceMusic = sliceMusic;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvMusicEndTime = tvMusicEndTime;
    this.tvMusicStartTime = tvMusicStartTime;
    this.tvMusicSubtitle = tvMusicSubtitle;
    this.tvMusicTitle = tvMusicTitle;
    this.tvReplace = tvReplace;
  }

  /**
   * The subclass must store the item, mark it dirty and request a rebind so the views pick up the
   * new values.
   */
  public abstract void setVo(EditorMusicItemVo vo);

  public EditorMusicItemVo getVo() {
    return mVo;
  }

  /**
   * Inflates the layout with the default binding component; root supplies layout parameters, and
   * attachToRoot chooses whether the new view is added to it.
   */
  @NonNull
  public static SettingMusic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingMusic inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingMusic>inflateInternal(inflater, R.layout.fragment_editor_single_music_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static SettingMusic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingMusic inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SettingMusic>inflateInternal(inflater, R.layout.fragment_editor_single_music_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_editor_single_music_setting, using the default
   * component; the cast assumes the view came from that layout.
   */
  public static SettingMusic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingMusic bind(@NonNull View view, @Nullable Object component) {
    return (SettingMusic)bind(component, view, R.layout.fragment_editor_single_music_setting);
  }
}
