/*
 * Declares the data-binding holder for frg_app_settings_manual_config, a settings screen. The
 * screen has a toolbar, a tip bar, a switch with its title, duration and item labels, a tip
 * message, a split view and two guidelines. Each view is handed to the protected constructor and
 * stored in a final field. Static inflate and bind factories delegate to ViewDataBinding library
 * calls for R.layout.frg_app_settings_manual_config. The overloads without a component argument
 * pass DataBindingUtil's default component. The library returns a concrete subclass that supplies
 * all ten views in the constructor's parameter order.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsSwitchCompat;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.view.widget.TipBarView;

public abstract class FrgAppSettingsManualConfigBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar ctlContainer;

  /**
   * glEnd and glStart are ConstraintLayout guidelines, which serve as layout anchors for other
   * views.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final BsSwitchCompat switchManualRecord;

  @NonNull
  public final TipBarView tbvTips;

  @NonNull
  public final TextView tvManualDurationTitle;

  @NonNull
  public final TextView tvManualItem;

  @NonNull
  public final TextView tvManualSwitchTitle;

  @NonNull
  public final TextView tvTipsMessage;

  /**
   * viewSplit is typed as a plain View, so no widget-specific methods are available on it without
   * a cast.
   */
  @NonNull
  public final View viewSplit;

  protected FrgAppSettingsManualConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonToolbar ctlContainer, Guideline glEnd, Guideline glStart,
      BsSwitchCompat switchManualRecord, TipBarView tbvTips, TextView tvManualDurationTitle,
      TextView tvManualItem, TextView tvManualSwitchTitle, TextView tvTipsMessage, View viewSplit) {
    // Subclasses must pass the ten views in exactly this parameter order, because several of them
    // share a type and a swap would not fail to compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlContainer = ctlContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.switchManualRecord = switchManualRecord;
    this.tbvTips = tbvTips;
    this.tvManualDurationTitle = tvManualDurationTitle;
    this.tvManualItem = tvManualItem;
    this.tvManualSwitchTitle = tvManualSwitchTitle;
    this.tvTipsMessage = tvTipsMessage;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static FrgAppSettingsManualConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component for callers without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgAppSettingsManualConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root acts as the layout parent, and attachToRoot decides whether the new tree is added to
    // it.
    return ViewDataBinding.<FrgAppSettingsManualConfigBinding>inflateInternal(inflater, R.layout.frg_app_settings_manual_config, root, attachToRoot, component);
  }

  @NonNull
  public static FrgAppSettingsManualConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgAppSettingsManualConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false flag return the view detached from any container.
    return ViewDataBinding.<FrgAppSettingsManualConfigBinding>inflateInternal(inflater, R.layout.frg_app_settings_manual_config, null, false, component);
  }

  public static FrgAppSettingsManualConfigBinding bind(@NonNull View view) {
    // Binds an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgAppSettingsManualConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from frg_app_settings_manual_config, and the library's general result is
    // narrowed to this type.
    return (FrgAppSettingsManualConfigBinding)bind(component, view, R.layout.frg_app_settings_manual_config);
  }
}
