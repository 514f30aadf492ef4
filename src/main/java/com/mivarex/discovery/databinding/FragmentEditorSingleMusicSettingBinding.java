/*
 * Declares the views of the fragment_editor_single_music_setting layout for the data binding
 * library, with one public field per view that has an id, and holds the static entry points that
 * create a binding. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. The library then supplies the concrete subclass,
 * such as FragmentEditorSingleMusicSettingBindingImpl, which fills the fields through the
 * protected constructor. Unlike the ViewBinding classes beside it, nothing here checks for missing
 * views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.LightningView;
import com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentEditorSingleMusicSettingBinding extends ViewDataBinding {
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

  /**
   * Filled from the view whose id is light_view, so the field name and the layout id differ.
   */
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
   * _localFieldCount sizes the library's tracking of observable fields, and the subclass passes 0.
   * The view arguments are stored as given, with no null checks of their own.
   */
  protected FragmentEditorSingleMusicSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnCancel, QMUIRoundButton btnConfirm,
      CheckBox cbBackgroundFadeInOut, CheckBox cbBackgroundLoop, FrameLayout centerLayout,
      Guideline guideLeft, Guideline guideRight, ImageView ivMusicPreview, ImageView ivMusicThumb,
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

  @NonNull
  public static FragmentEditorSingleMusicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorSingleMusicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes here, attachToRoot is handed to the library unchanged, so the
    // library's inflate does the attaching.
    return ViewDataBinding.<FragmentEditorSingleMusicSettingBinding>inflateInternal(inflater, R.layout.fragment_editor_single_music_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorSingleMusicSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorSingleMusicSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, like the one-argument inflate methods of the
    // ViewBinding classes.
    return ViewDataBinding.<FragmentEditorSingleMusicSettingBinding>inflateInternal(inflater, R.layout.fragment_editor_single_music_setting, null, false, component);
  }

  public static FragmentEditorSingleMusicSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorSingleMusicSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a subclass of this type.
    return (FragmentEditorSingleMusicSettingBinding)bind(component, view, R.layout.fragment_editor_single_music_setting);
  }
}
