/*
 * Declares the binding type for the layout_app_draft_item_vertical_timeline layout and holds the
 * TimeLineItemVo that the layout displays. Static factories either inflate that layout or bind an
 * existing view through the data binding library, which returns a concrete subclass. The
 * two-argument forms pass the library's default component. setVo is abstract so that the concrete
 * binding decides how a new value marks views for refresh, and getVo simply returns the stored
 * field.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.DraftItemVo;

public abstract class DraftTimeLine extends ViewDataBinding {
  /**
   * Only the subclass's setter writes this field, and getVo returns it unchanged, so it stays null
   * until setVo runs or after null is set.
   */
  @Bindable
  protected DraftItemVo.TimeLineItemVo mVo;

  protected DraftTimeLine(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVo(@Nullable DraftItemVo.TimeLineItemVo vo);

  @Nullable
  public DraftItemVo.TimeLineItemVo getVo() {
    return mVo;
  }

  @NonNull
  public static DraftTimeLine inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component-taking overload with DataBindingUtil's default component, so
    // every factory ends in inflateInternal for the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftTimeLine inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DraftTimeLine>inflateInternal(inflater, R.layout.layout_app_draft_item_vertical_timeline, root, attachToRoot, component);
  }

  @NonNull
  public static DraftTimeLine inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftTimeLine inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not attached and the
    // caller must add it to a container.
    return ViewDataBinding.<DraftTimeLine>inflateInternal(inflater, R.layout.layout_app_draft_item_vertical_timeline, null, false, component);
  }

  public static DraftTimeLine bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DraftTimeLine bind(@NonNull View view, @Nullable Object component) {
    // The cast to DraftTimeLine assumes the view is the root of
    // layout_app_draft_item_vertical_timeline.
    return (DraftTimeLine)bind(component, view, R.layout.layout_app_draft_item_vertical_timeline);
  }
}
