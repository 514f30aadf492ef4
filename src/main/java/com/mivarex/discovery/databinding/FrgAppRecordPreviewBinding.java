/*
 * Declares the data-binding holder for frg_app_record_preview, whose only named child is a
 * RecyclerView exposed as a final field. Static inflate and bind factories all end in
 * ViewDataBinding library calls for R.layout.frg_app_record_preview. The overloads without a
 * component argument supply DataBindingUtil's default component. The library returns a concrete
 * subclass, such as FrgAppRecordPreviewBindingImpl below, which passes the found RecyclerView to
 * the constructor.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;

public abstract class FrgAppRecordPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Only subclasses construct the holder, and they supply the RecyclerView after the view tree has
   * been mapped.
   */
  protected FrgAppRecordPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContainer = rvContainer;
  }

  @NonNull
  public static FrgAppRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgAppRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root acts as the layout parent, and attachToRoot decides whether the inflated tree is added
    // to it.
    return ViewDataBinding.<FrgAppRecordPreviewBinding>inflateInternal(inflater, R.layout.frg_app_record_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FrgAppRecordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgAppRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false flag leave the returned view detached.
    return ViewDataBinding.<FrgAppRecordPreviewBinding>inflateInternal(inflater, R.layout.frg_app_record_preview, null, false, component);
  }

  public static FrgAppRecordPreviewBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgAppRecordPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from frg_app_record_preview, and the library's general
    // result is narrowed to this type.
    return (FrgAppRecordPreviewBinding)bind(component, view, R.layout.frg_app_record_preview);
  }
}
