/*
 * Abstract data-binding class for layout_app_editor_choice_items, which holds a guideline, three
 * date-line text views for year, month and day, and a RecyclerView for album items. It exposes
 * those views as final fields and keeps one bindable TimeLineItemVo that a concrete subclass
 * stores. The static factories inflate the layout or bind an existing view through
 * ViewDataBinding, supplying DataBindingUtil's default component when none is given.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorVideoItemVo;

public abstract class EditorChoiceItems extends ViewDataBinding {
  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final RecyclerView recyclerAlbumItems;

  @NonNull
  public final TextView tvDateLineDay;

  @NonNull
  public final TextView tvDateLineMonth;

  @NonNull
  public final TextView tvDateLineYear;

  /**
   * Null until setTimeLineItemVo stores a value; getTimeLineItemVo returns it unchanged.
   */
  @Bindable
  protected EditorVideoItemVo.TimeLineItemVo mTimeLineItemVo;

  /**
   * Receives the views the subclass resolved from the bindings array; _localFieldCount sizes the
   * table of observable objects the base class may track.
   */
  protected EditorChoiceItems(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideStart, RecyclerView recyclerAlbumItems, TextView tvDateLineDay,
      TextView tvDateLineMonth, TextView tvDateLineYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideStart = guideStart;
    this.recyclerAlbumItems = recyclerAlbumItems;
    this.tvDateLineDay = tvDateLineDay;
    this.tvDateLineMonth = tvDateLineMonth;
    this.tvDateLineYear = tvDateLineYear;
  }

  /**
   * Implemented by the subclass, which stores the value in mTimeLineItemVo.
   */
  public abstract void setTimeLineItemVo(@Nullable EditorVideoItemVo.TimeLineItemVo timeLineItemVo);

  @Nullable
  public EditorVideoItemVo.TimeLineItemVo getTimeLineItemVo() {
    return mTimeLineItemVo;
  }

  @NonNull
  public static EditorChoiceItems inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorChoiceItems inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_editor_choice_items, root, attachToRoot, component);
  }

  @NonNull
  public static EditorChoiceItems inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorChoiceItems inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root carries no container layout params until it is added.
    return ViewDataBinding.<EditorChoiceItems>inflateInternal(inflater, R.layout.layout_app_editor_choice_items, null, false, component);
  }

  public static EditorChoiceItems bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorChoiceItems bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout rather than creating a new one.
    return (EditorChoiceItems)bind(component, view, R.layout.layout_app_editor_choice_items);
  }
}
