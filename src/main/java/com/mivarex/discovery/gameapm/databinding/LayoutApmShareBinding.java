/*
 * Holds typed references to the views of layout_apm_share: an ApmChartView, a nested
 * ConstraintLayout content area, three image views and twelve text views. The static inflate and
 * bind factories default to DataBindingUtil's component and pass R.layout.layout_apm_share to
 * ViewDataBinding. The class declares no bindable variable, so whatever code holds the binding
 * fills these views directly through the fields.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;
import com.mivarex.discovery.gameapm.widget.ApmChartView;

/**
 * Abstract; a concrete binding for layout_apm_share supplies the views in its constructor.
 */
public abstract class LayoutApmShareBinding extends ViewDataBinding {
  @NonNull
  public final ApmChartView apmChartView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeroHead;

  /**
   * A separate container from the binding root, reachable directly through this field.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvApmMax;

  @NonNull
  public final TextView tvApmRanking;

  @NonNull
  public final TextView tvApmTotal;

  @NonNull
  public final TextView tvGameResult;

  @NonNull
  public final TextView tvGameTime;

  @NonNull
  public final TextView tvHistoryTop;

  @NonNull
  public final TextView tvKda;

  @NonNull
  public final TextView tvNick;

  /**
   * Each view is stored once in the order given; the subclass must pass them matching these
   * parameter types.
   */
  protected LayoutApmShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApmChartView apmChartView, ImageView ivBg, ImageView ivHead, ImageView ivHeroHead,
      ConstraintLayout layoutContent, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
      TextView tvApmMax, TextView tvApmRanking, TextView tvApmTotal, TextView tvGameResult,
      TextView tvGameTime, TextView tvHistoryTop, TextView tvKda, TextView tvNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apmChartView = apmChartView;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivHeroHead = ivHeroHead;
    this.layoutContent = layoutContent;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvApmMax = tvApmMax;
    this.tvApmRanking = tvApmRanking;
    this.tvApmTotal = tvApmTotal;
    this.tvGameResult = tvGameResult;
    this.tvGameTime = tvGameTime;
    this.tvHistoryTop = tvHistoryTop;
    this.tvKda = tvKda;
    this.tvNick = tvNick;
  }

  @NonNull
  public static LayoutApmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree joins root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutApmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this layout's id and the given component.
    return ViewDataBinding.<LayoutApmShareBinding>inflateInternal(inflater, R.layout.layout_apm_share, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutApmShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutApmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<LayoutApmShareBinding>inflateInternal(inflater, R.layout.layout_apm_share, null, false, component);
  }

  public static LayoutApmShareBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutApmShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of layout_apm_share.
    return (LayoutApmShareBinding)bind(component, view, R.layout.layout_apm_share);
  }
}
