/*
 * Abstract binding for the item_audio_store_edit layout. It exposes the choice checkbox, the more
 * button and the start container, and holds the bound AudioStoreVo. Static factories inflate the
 * layout or bind a view that is already inflated. ItemAudioStoreEditBindingImpl supplies
 * setAudioStore and writes the item into the views.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.AudioStoreVo;

public abstract class ItemAudioStoreEditBinding extends ViewDataBinding {
  /**
   * Not set from the item by this binding; only the audio name is bound.
   */
  @NonNull
  public final CheckBox cbChoice;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout layoutStart;

  /**
   * Assigned by the subclass in setAudioStore and returned as is by getAudioStore.
   */
  @Bindable
  protected AudioStoreVo mAudioStore;

  protected ItemAudioStoreEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChoice, ImageView ivMore, FrameLayout layoutStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChoice = cbChoice;
    this.ivMore = ivMore;
    this.layoutStart = layoutStart;
  }

  public abstract void setAudioStore(@Nullable AudioStoreVo audioStore);

  @Nullable
  public AudioStoreVo getAudioStore() {
    return mAudioStore;
  }

  @NonNull
  public static ItemAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_audio_store_edit with the usual LayoutInflater meaning of root and
    // attachToRoot.
    return ViewDataBinding.<ItemAudioStoreEditBinding>inflateInternal(inflater, R.layout.item_audio_store_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioStoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root's layout_ attributes are not applied against any
    // parent.
    return ViewDataBinding.<ItemAudioStoreEditBinding>inflateInternal(inflater, R.layout.item_audio_store_edit, null, false, component);
  }

  @NonNull
  public static ItemAudioStoreEditBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioStoreEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects a binding of this type, so the cast holds.
    return (ItemAudioStoreEditBinding)bind(component, view, R.layout.item_audio_store_edit);
  }
}
