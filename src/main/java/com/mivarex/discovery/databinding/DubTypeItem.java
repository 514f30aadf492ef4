/*
 * Declares the binding type for the item_dub_type layout and exposes its icon ImageView and label
 * TextView as public fields. It holds the DubbingTypeBean that those views display. Static
 * factories inflate the layout or bind an existing view through the data binding library, and the
 * two-argument forms supply the default component. setItem is abstract so that the concrete
 * binding decides how a new item schedules a refresh.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.pritelor.discovery.videoeditor.bean.DubbingTypeBean;

public abstract class DubTypeItem extends ViewDataBinding {
  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvTypeItem;

  /**
   * The subclass setter writes this field and getItem returns it unchanged; it is null until an
   * item is set.
   */
  @Bindable
  protected DubbingTypeBean mItem;

  protected DubTypeItem(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTypeIcon, TextView tvTypeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTypeIcon = ivTypeIcon;
    this.tvTypeItem = tvTypeItem;
  }

  public abstract void setItem(@Nullable DubbingTypeBean item);

  @Nullable
  public DubbingTypeBean getItem() {
    return mItem;
  }

  @NonNull
  public static DubTypeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DubTypeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DubTypeItem>inflateInternal(inflater, R.layout.item_dub_type, root, attachToRoot, component);
  }

  @NonNull
  public static DubTypeItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DubTypeItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<DubTypeItem>inflateInternal(inflater, R.layout.item_dub_type, null, false, component);
  }

  public static DubTypeItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DubTypeItem bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to DubTypeItem, so the view is expected to be the root
    // of item_dub_type.
    return (DubTypeItem)bind(component, view, R.layout.item_dub_type);
  }
}
