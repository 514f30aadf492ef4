/*
 * Abstract binding for the item_audio_store layout. It holds the three views that have ids and the
 * bound AudioStoreVo. Static factories either inflate the layout or attach to a view that is
 * already inflated. Subclasses supply setAudioStore and the copying of the item into the views.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.AudioStoreVo;
import com.mivarex.discovery.view.widget.AudioPreviewView;

public abstract class ItemAudioStoreBinding extends ViewDataBinding {
  /**
   * Nullable because ItemAudioStoreBindingLandImpl passes null for it; check it before use.
   */
  @Nullable
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout layoutStart;

  @NonNull
  public final AudioPreviewView viewAudioPreview;

  /**
   * Assigned by subclasses in setAudioStore; getAudioStore returns it unchanged.
   */
  @Bindable
  protected AudioStoreVo mAudioStore;

  protected ItemAudioStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMore, FrameLayout layoutStart, AudioPreviewView viewAudioPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.layoutStart = layoutStart;
    this.viewAudioPreview = viewAudioPreview;
  }

  public abstract void setAudioStore(@Nullable AudioStoreVo audioStore);

  @Nullable
  public AudioStoreVo getAudioStore() {
    return mAudioStore;
  }

  @NonNull
  public static ItemAudioStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so any adapters registered there
    // take part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_audio_store and returns the binding made for it; root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ItemAudioStoreBinding>inflateInternal(inflater, R.layout.item_audio_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root's layout_ attributes are not applied against any
    // parent.
    return ViewDataBinding.<ItemAudioStoreBinding>inflateInternal(inflater, R.layout.item_audio_store, null, false, component);
  }

  @NonNull
  public static ItemAudioStoreBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects a binding of this type.
    return (ItemAudioStoreBinding)bind(component, view, R.layout.item_audio_store);
  }
}
