/*
 * Declares the abstract data-binding type for the factory screen. It exposes fourteen typed view
 * fields that a concrete subclass supplies through the protected constructor. Its static inflate
 * and bind methods go through ViewDataBinding with the layout frg_factory, so the library chooses
 * the concrete class. The overloads without a component fill in DataBindingUtil's default
 * component and then call the variants that take one. Callers receive the abstract type and reach
 * the views through its final fields.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.common.widget.BsRoundConstraintLayout;
import com.mivarex.discovery.common.widget.BsRoundLinearLayout;
import com.mivarex.discovery.view.widget.banner.BsBanner;

public abstract class FrgFactoryBinding extends ViewDataBinding {
  @NonNull
  public final BsBanner bannerFactory;
  @NonNull
  public final BsRoundButton btnTutorialEntrance;
  @NonNull
  public final ImageButton ibSettings;
  @NonNull
  public final ImageView iv1;
  @NonNull
  public final ImageView ivTopBg;
  @NonNull
  public final BsRoundConstraintLayout layoutNow;
  @NonNull
  public final BsRoundLinearLayout layoutRecordAudio;
  @NonNull
  public final BsRoundLinearLayout layoutTransferTxtToVideo;
  @NonNull
  public final BsRoundLinearLayout layoutVirtual;
  @NonNull
  public final RecyclerView recyclerFactoryDraft;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tv1;
  @NonNull
  public final TextView tvDraft;
  @NonNull
  public final TextView tvDraftManager;

  /**
   * Views arrive already resolved, in this parameter order, from the subclass. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected FrgFactoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BsBanner bannerFactory, BsRoundButton btnTutorialEntrance, ImageButton ibSettings,
      ImageView iv1, ImageView ivTopBg, BsRoundConstraintLayout layoutNow,
      BsRoundLinearLayout layoutRecordAudio, BsRoundLinearLayout layoutTransferTxtToVideo,
      BsRoundLinearLayout layoutVirtual, RecyclerView recyclerFactoryDraft, Toolbar toolbar,
      TextView tv1, TextView tvDraft, TextView tvDraftManager) {
    // The base constructor must run first, as Java requires, before the final view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFactory = bannerFactory;
    this.btnTutorialEntrance = btnTutorialEntrance;
    this.ibSettings = ibSettings;
    this.iv1 = iv1;
    this.ivTopBg = ivTopBg;
    this.layoutNow = layoutNow;
    this.layoutRecordAudio = layoutRecordAudio;
    this.layoutTransferTxtToVideo = layoutTransferTxtToVideo;
    this.layoutVirtual = layoutVirtual;
    this.recyclerFactoryDraft = recyclerFactoryDraft;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvDraft = tvDraft;
    this.tvDraftManager = tvDraftManager;
  }

  @NonNull
  public static FrgFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates frg_factory into root, attaching only if attachToRoot is true. It
    // then creates the binding class registered for that layout.
    return ViewDataBinding.<FrgFactoryBinding>inflateInternal(inflater, R.layout.frg_factory, root, attachToRoot, component);
  }

  @NonNull
  public static FrgFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated unattached with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false mean the returned binding's root view is not attached anywhere.
    return ViewDataBinding.<FrgFactoryBinding>inflateInternal(inflater, R.layout.frg_factory, null, false, component);
  }

  public static FrgFactoryBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgFactoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against frg_factory and returns its binding. The cast holds
    // because the binding registered for this layout extends this class.
    return (FrgFactoryBinding)bind(component, view, R.layout.frg_factory);
  }
}
