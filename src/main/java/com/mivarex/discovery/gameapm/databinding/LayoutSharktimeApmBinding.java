package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;

/**
 * Handle on layout_sharktime_apm, the APM card of a finished game: player, hero, APM figures, result and a share icon. ApmSharkTimeWidget fills every view.
 */
public abstract class LayoutSharktimeApmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeroHead;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvApmMax;

  @NonNull
  public final TextView tvApmRanking;

  @NonNull
  public final TextView tvApmTotal;

  @NonNull
  public final TextView tvGameResult;

  @NonNull
  public final TextView tvGameTotalTime;

  @NonNull
  public final TextView tvKda;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNick;

  protected LayoutSharktimeApmBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHead, ImageView ivHeroHead, ImageView ivShare, TextView tvApmMax, TextView tvApmRanking, TextView tvApmTotal, TextView tvGameResult, TextView tvGameTotalTime, TextView tvKda, TextView tvLevel, TextView tvNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivHeroHead = ivHeroHead;
    this.ivShare = ivShare;
    this.tvApmMax = tvApmMax;
    this.tvApmRanking = tvApmRanking;
    this.tvApmTotal = tvApmTotal;
    this.tvGameResult = tvGameResult;
    this.tvGameTotalTime = tvGameTotalTime;
    this.tvKda = tvKda;
    this.tvLevel = tvLevel;
    this.tvNick = tvNick;
  }

  @NonNull
  public static LayoutSharktimeApmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutSharktimeApmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSharktimeApmBinding>inflateInternal(inflater, R.layout.layout_sharktime_apm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSharktimeApmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutSharktimeApmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSharktimeApmBinding>inflateInternal(inflater, R.layout.layout_sharktime_apm, null, false, component);
  }

  public static LayoutSharktimeApmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutSharktimeApmBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSharktimeApmBinding)bind(component, view, R.layout.layout_sharktime_apm);
  }
}
