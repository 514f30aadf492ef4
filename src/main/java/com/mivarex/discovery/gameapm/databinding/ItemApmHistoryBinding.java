/*
 * Exposes the views of the item_apm_history row layout plus one bindable variable, an ApmRecordVo,
 * which the concrete subclass turns into view content. setApmVo is abstract, so storing the record
 * and scheduling a rebind happen in the subclass, while getApmVo only returns the stored field.
 * The static inflate and bind methods resolve the default component from DataBindingUtil. They
 * then delegate to the Object-component overloads, which hand R.layout.item_apm_history to
 * ViewDataBinding.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo;

/**
 * Abstract; the concrete binding supplies the views and the logic that writes the record into
 * them.
 */
public abstract class ItemApmHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout list1;

  @NonNull
  public final LinearLayout list2;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvKda;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRankPercent;

  @NonNull
  public final TextView tvTotal;

  /**
   * Read by the subclass when it rebinds; null is allowed and leaves the texts empty and both
   * counts at zero.
   */
  @Bindable
  protected ApmRecordVo mApmVo;

  /**
   * Views are passed in the order the subclass extracts them from its mapped array and are stored
   * once.
   */
  protected ItemApmHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRightArrow, LinearLayout list1, LinearLayout list2, TextView tvFast,
      TextView tvGameName, TextView tvKda, TextView tvLabel, TextView tvRankPercent,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightArrow = ivRightArrow;
    this.list1 = list1;
    this.list2 = list2;
    this.tvFast = tvFast;
    this.tvGameName = tvGameName;
    this.tvKda = tvKda;
    this.tvLabel = tvLabel;
    this.tvRankPercent = tvRankPercent;
    this.tvTotal = tvTotal;
  }

  /**
   * Implementations assign mApmVo, mark it dirty and request a rebind, so the views change later
   * rather than inside this call.
   */
  public abstract void setApmVo(@Nullable ApmRecordVo apmVo);

  @Nullable
  public ApmRecordVo getApmVo() {
    // Returns the last record passed to setApmVo, or null before any call.
    return mApmVo;
  }

  @NonNull
  public static ItemApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot follows LayoutInflater's meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemApmHistoryBinding>inflateInternal(inflater, R.layout.item_apm_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemApmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row root gets no layout parameters
    // from a container.
    return ViewDataBinding.<ItemApmHistoryBinding>inflateInternal(inflater, R.layout.item_apm_history, null, false, component);
  }

  public static ItemApmHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemApmHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of item_apm_history.
    return (ItemApmHistoryBinding)bind(component, view, R.layout.item_apm_history);
  }
}
