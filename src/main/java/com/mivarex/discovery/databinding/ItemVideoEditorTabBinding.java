/*
 * Base type for a tab item bound to an EditorVideoActivity.EditorTab. It exposes the checkbox view
 * and the current tab, and offers static factories that inflate the tab layout or attach to a view
 * already inflated. Subclasses implement setEditorTab and fill mEditorTab. The factories without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.activity.EditorVideoActivity;

public abstract class ItemVideoEditorTabBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbVideoEditor;

  /**
   * Filled in by the subclass's setEditorTab. It is null until then, and getEditorTab returns that
   * null.
   */
  @Bindable
  protected EditorVideoActivity.EditorTab mEditorTab;

  protected ItemVideoEditorTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbVideoEditor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbVideoEditor = cbVideoEditor;
  }

  public abstract void setEditorTab(@Nullable EditorVideoActivity.EditorTab mEditorTab);

  @Nullable
  public EditorVideoActivity.EditorTab getEditorTab() {
    return mEditorTab;
  }

  @NonNull
  public static ItemVideoEditorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoEditorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets inflation resolve the root's layout params against it, whether or
    // not attachToRoot adds the view.
    return ViewDataBinding.<ItemVideoEditorTabBinding>inflateInternal(inflater, R.layout.item_video_editor_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoEditorTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoEditorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params from the XML are not resolved against any
    // container.
    return ViewDataBinding.<ItemVideoEditorTabBinding>inflateInternal(inflater, R.layout.item_video_editor_tab, null, false, component);
  }

  public static ItemVideoEditorTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoEditorTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from the tab layout instead of inflating a new one.
    return (ItemVideoEditorTabBinding)bind(component, view, R.layout.item_video_editor_tab);
  }
}
