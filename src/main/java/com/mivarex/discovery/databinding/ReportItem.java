/*
 * Declares the abstract binding for the popu_report_item layout, whose one view is a rounded
 * button; a subclass supplies setTxt, and the text is pushed into that button when bindings run.
 * Callers get an instance either by inflating the layout through the static inflate methods or by
 * wrapping an already inflated view with bind.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Callers reach the button directly through the public final field, which the constructor assigns
 * once.
 */
public abstract class ReportItem extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton reportReasonItem;

  /**
   * Text shown on the button; the subclass's setTxt writes it and getTxt returns it unchanged, so
   * it may be null.
   */
  @Bindable
  protected String mTxt;

  protected ReportItem(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton reportReasonItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportReasonItem = reportReasonItem;
  }

  public abstract void setTxt(String txt);

  public String getTxt() {
    return mTxt;
  }

  /**
   * Inflates popu_report_item with the default binding component; root supplies layout parameters,
   * and attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  public static ReportItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportItem>inflateInternal(inflater, R.layout.popu_report_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static ReportItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReportItem>inflateInternal(inflater, R.layout.popu_report_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from popu_report_item, using the default component; the cast
   * assumes the view came from that layout.
   */
  public static ReportItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportItem bind(@NonNull View view, @Nullable Object component) {
    return (ReportItem)bind(component, view, R.layout.popu_report_item);
  }
}
