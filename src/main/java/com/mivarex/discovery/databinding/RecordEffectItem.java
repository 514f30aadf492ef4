/*
 * Holds typed references to eight views of the layout_app_record_effect_item layout and one
 * bindable RecordEffectBean variable, on top of the androidx ViewDataBinding base. The static
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The shorter overloads pass the default
 * DataBindingComponent on to the deprecated forms that take an explicit one. Subclasses must
 * supply the view instances through the constructor and implement setRecordEffectBean, while
 * getRecordEffectBean only reads the protected field they fill.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.game_helper.effect.RecordEffectBean;

public abstract class RecordEffectItem extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the instance the subclass
   * passes in, so it refers to the same view for the life of the binding.
   */
  @NonNull
  public final ImageView ivRecordEffectGame;

  @NonNull
  public final RelativeLayout rlRecordEffectAudio;

  @NonNull
  public final RelativeLayout rlRecordEffectVideo;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvRecordEffectGame;

  @NonNull
  public final TextView tvRecordSource;

  @NonNull
  public final TextView tvRecordVideoDpi;

  @NonNull
  public final TextView tvTwo;

  /**
   * Filled by the subclass's setRecordEffectBean and returned as is by getRecordEffectBean; it is
   * null until a bean is set.
   */
  @Bindable
  protected RecordEffectBean mRecordEffectBean;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the one subclass in view
   * passes 0.
   */
  protected RecordEffectItem(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecordEffectGame, RelativeLayout rlRecordEffectAudio,
      RelativeLayout rlRecordEffectVideo, TextView tvOne, TextView tvRecordEffectGame,
      TextView tvRecordSource, TextView tvRecordVideoDpi, TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecordEffectGame = ivRecordEffectGame;
    this.rlRecordEffectAudio = rlRecordEffectAudio;
    this.rlRecordEffectVideo = rlRecordEffectVideo;
    this.tvOne = tvOne;
    this.tvRecordEffectGame = tvRecordEffectGame;
    this.tvRecordSource = tvRecordSource;
    this.tvRecordVideoDpi = tvRecordVideoDpi;
    this.tvTwo = tvTwo;
  }

  public abstract void setRecordEffectBean(@Nullable RecordEffectBean recordEffectBean);

  @Nullable
  public RecordEffectBean getRecordEffectBean() {
    return mRecordEffectBean;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static RecordEffectItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordEffectItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordEffectItem>inflateInternal(inflater, R.layout.layout_app_record_effect_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static RecordEffectItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordEffectItem inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordEffectItem>inflateInternal(inflater, R.layout.layout_app_record_effect_item, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, using the default component instead of an
   * explicit one.
   */
  public static RecordEffectItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordEffectItem bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a ViewDataBinding, which is cast here to this type.
    return (RecordEffectItem)bind(component, view, R.layout.layout_app_record_effect_item);
  }
}
