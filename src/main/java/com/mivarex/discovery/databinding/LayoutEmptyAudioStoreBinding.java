/*
 * Declares the data-binding API for the empty audio store layout, which exposes one DefaultView.
 * The static inflate and bind methods do not construct this class directly; they go through
 * ViewDataBinding and DataBindingUtil, which return the concrete subclass registered for this
 * layout. The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.DefaultView;

public abstract class LayoutEmptyAudioStoreBinding extends ViewDataBinding {
    @NonNull
  public final DefaultView dvMoment;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * to the ViewDataBinding constructor.
   */
  protected LayoutEmptyAudioStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultView dvMoment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dvMoment = dvMoment;
  }

  @NonNull
  public static LayoutEmptyAudioStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so no custom component is needed for plain
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutEmptyAudioStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and creates its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutEmptyAudioStoreBinding>inflateInternal(inflater, R.layout.layout_empty_audio_store, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEmptyAudioStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutEmptyAudioStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and no attach, so the returned binding's root is detached.
    return ViewDataBinding.<LayoutEmptyAudioStoreBinding>inflateInternal(inflater, R.layout.layout_empty_audio_store, null, false, bindingComponent);
  }

  public static LayoutEmptyAudioStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutEmptyAudioStoreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The static ViewDataBinding.bind returns a binding already associated with the view, or
    // creates one for the layout id; the result is cast to this type.
    return (LayoutEmptyAudioStoreBinding)bind(bindingComponent, view, R.layout.layout_empty_audio_store);
  }
}
