/*
 * Declares the typed view fields for the audio record store layout on top of the data-binding base
 * class. The view lookup is left to subclasses, which pass views they have already found into the
 * protected constructor. Every inflate and bind overload funnels into ViewDataBinding with
 * R.layout.act_audio_record_store. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() themselves.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;

public abstract class ActAudioRecordStoreBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerAudioStore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecordBtn;

  @NonNull
  public final FrameLayout layoutRecord;

  @NonNull
  public final CommonToolbar toolbar;

  protected ActAudioRecordStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerAudioStore, ImageView ivClose, ImageView ivRecordBtn,
      FrameLayout layoutRecord, CommonToolbar toolbar) {
    // _localFieldCount is the number of observable local fields the base class tracks; both
    // implementations pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerAudioStore = fragmentContainerAudioStore;
    this.ivClose = ivClose;
    this.ivRecordBtn = ivRecordBtn;
    this.layoutRecord = layoutRecord;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActAudioRecordStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAudioRecordStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets the data-binding library pick the
    // implementation for the resource variant that was inflated. The returned object may therefore
    // be either subclass.
    return ViewDataBinding.<ActAudioRecordStoreBinding>inflateInternal(inflater, R.layout.act_audio_record_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActAudioRecordStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAudioRecordStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActAudioRecordStoreBinding>inflateInternal(inflater, R.layout.act_audio_record_store, null, false, component);
  }

  public static ActAudioRecordStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAudioRecordStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated act_audio_record_store layout; the cast narrows the
    // base class's result to this type.
    return (ActAudioRecordStoreBinding)bind(component, view, R.layout.act_audio_record_store);
  }
}
