/*
 * Declares typed fields for the audio store edit layout on top of the data-binding base class: an
 * ImageButton, a LinearLayout, a RecyclerView, a CommonToolbar and a TextView. Subclasses find the
 * views and pass them into the protected constructor. Every inflate and bind overload delegates to
 * ViewDataBinding with R.layout.act_audio_store_edit.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;

public abstract class ActAudioStoreEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibChoiceAll;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final RecyclerView recyclerAudioRecordStore;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  /**
   * Parameters come in field-name order, which differs from the slot order used by the
   * implementation, so the implementation reorders the bindings indexes when it calls this
   * constructor.
   */
  protected ActAudioStoreEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibChoiceAll, LinearLayout layoutDelete, RecyclerView recyclerAudioRecordStore,
      CommonToolbar toolbar, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibChoiceAll = ibChoiceAll;
    this.layoutDelete = layoutDelete;
    this.recyclerAudioRecordStore = recyclerAudioRecordStore;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static ActAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the overloads use DataBindingUtil.getDefaultComponent(), so
    // callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActAudioStoreEditBinding>inflateInternal(inflater, R.layout.act_audio_store_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view has no parent, and its layout attributes are
    // not resolved against any container.
    return ViewDataBinding.<ActAudioStoreEditBinding>inflateInternal(inflater, R.layout.act_audio_store_edit, null, false, component);
  }

  public static ActAudioStoreEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAudioStoreEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActAudioStoreEditBinding)bind(component, view, R.layout.act_audio_store_edit);
  }
}
