/*
 * Holds typed references to the views of the frg_apm_history layout and offers static factories
 * that either inflate that layout or attach to a view tree that is already inflated. The inflate
 * overloads without a component fetch DataBindingUtil's default component and pass it on to the
 * deprecated overloads that take an Object. Those overloads call ViewDataBinding.inflateInternal
 * with R.layout.frg_apm_history, and bind does the same through ViewDataBinding.bind. The concrete
 * subclass fills every field once in its constructor, so each reference stays fixed and non-null
 * for the life of the binding.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.gameapm.R;

/**
 * Abstract, so the concrete binding for this layout supplies the views; callers obtain instances
 * only through inflate or bind.
 */
public abstract class FrgApmHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout listHead;

  @NonNull
  public final RecyclerView recyclerApm;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvApmMax;

  @NonNull
  public final TextView tvApmRanking;

  @NonNull
  public final TextView tvApmTotal;

  /**
   * The view arguments arrive in the order the subclass pulls them from its mapped array, and
   * _localFieldCount goes to ViewDataBinding unchanged (the subclass passes 0).
   */
  protected FrgApmHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupInfo, ImageView ivTip, View line, LinearLayout listHead,
      RecyclerView recyclerApm, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
      TextView tv5, TextView tv6, TextView tv7, TextView tvApmMax, TextView tvApmRanking,
      TextView tvApmTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupInfo = groupInfo;
    this.ivTip = ivTip;
    this.line = line;
    this.listHead = listHead;
    this.recyclerApm = recyclerApm;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvApmMax = tvApmMax;
    this.tvApmRanking = tvApmRanking;
    this.tvApmTotal = tvApmTotal;
  }

  @NonNull
  public static FrgApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater does.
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
  public static FrgApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrgApmHistoryBinding>inflateInternal(inflater, R.layout.frg_apm_history, root, attachToRoot, component);
  }

  @NonNull
  public static FrgApmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with no parent.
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
  public static FrgApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<FrgApmHistoryBinding>inflateInternal(inflater, R.layout.frg_apm_history, null, false, component);
  }

  public static FrgApmHistoryBinding bind(@NonNull View view) {
    // Looks up the default component, then binds the given view as the root of frg_apm_history.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FrgApmHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here; the view must be the root of frg_apm_history.
    return (FrgApmHistoryBinding)bind(component, view, R.layout.frg_apm_history);
  }
}
