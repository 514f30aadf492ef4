/*
 * Declares the data-bound view holder for the AI lab upgrade layout: seven view fields and one
 * bindable ApkVersionInfo variable, with storing that variable left to a subclass. Each inflate
 * and bind factory goes through the data binding runtime with the activity_ailab_upgrade layout
 * id, and the runtime returns the concrete binding for that layout. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.ApkVersionInfo;

public abstract class ActivityAilabUpgradeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView imgIconAiLab;

  @NonNull
  public final ImageView imgLol;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvAiLabDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setVersionInfo and returned by getVersionInfo.
   * ActivityAilabUpgradeBindingImpl reads it during executeBindings to fill the title and
   * description texts.
   */
  @Bindable
  protected ApkVersionInfo mVersionInfo;

  protected ActivityAilabUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUpgrade, ImageView imgIconAiLab, ImageView imgLol, ProgressBar progress,
      CommonToolbar toolbar, TextView tvAiLabDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.imgIconAiLab = imgIconAiLab;
    this.imgLol = imgLol;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvAiLabDesc = tvAiLabDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * ActivityAilabUpgradeBindingImpl stores the value, marks it dirty and requests a rebind. Null
   * is accepted and clears both texts on the next pass.
   */
  public abstract void setVersionInfo(@Nullable ApkVersionInfo versionInfo);

  @Nullable
  public ApkVersionInfo getVersionInfo() {
    return mVersionInfo;
  }

  @NonNull
  public static ActivityAilabUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAilabUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.<ActivityAilabUpgradeBinding>inflateInternal(inflater, R.layout.activity_ailab_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAilabUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAilabUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAilabUpgradeBinding>inflateInternal(inflater, R.layout.activity_ailab_upgrade, null, false, component);
  }

  /**
   * The view must come from activity_ailab_upgrade, because the binding is resolved by that layout
   * id.
   */
  public static ActivityAilabUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAilabUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime maps the view and layout id to the concrete binding, and the result is cast to
    // this type.
    return (ActivityAilabUpgradeBinding)bind(component, view, R.layout.activity_ailab_upgrade);
  }
}
