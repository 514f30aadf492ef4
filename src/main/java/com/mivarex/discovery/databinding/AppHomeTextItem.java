/*
 * Holds typed references to the views of the layout_app_home_ad_item layout and the
 * ForeignVo.TextAdVo they display. It also offers the static inflate and bind entry points that
 * create a binding. Callers get an instance from one of these, then pass a TextAdVo to setAdVo,
 * and the concrete subclass copies that object's values into the views. The view fields are fixed
 * once the constructor runs, while mAdVo changes with each setAdVo call.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.ForeignVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AppHomeTextItem extends ViewDataBinding {
  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvActionbarAuthorName;

  @NonNull
  public final ImageView tvActionbarMore;

  @NonNull
  public final QMUIRoundButton tvAdTxt;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ForeignVo.TextAdVo mAdVo;

  protected AppHomeTextItem(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glStart, ImageView ivCover, TextView tvActionbarAuthorName,
      ImageView tvActionbarMore, QMUIRoundButton tvAdTxt, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glStart = glStart;
    this.ivCover = ivCover;
    this.tvActionbarAuthorName = tvActionbarAuthorName;
    this.tvActionbarMore = tvActionbarMore;
    this.tvAdTxt = tvAdTxt;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass must store the value in mAdVo and schedule a rebind so the views follow the new
   * object.
   */
  public abstract void setAdVo(@Nullable ForeignVo.TextAdVo adVo);

  @Nullable
  public ForeignVo.TextAdVo getAdVo() {
    return mAdVo;
  }

  @NonNull
  public static AppHomeTextItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. As with LayoutInflater, root supplies
    // layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeTextItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppHomeTextItem>inflateInternal(inflater, R.layout.layout_app_home_ad_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppHomeTextItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeTextItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<AppHomeTextItem>inflateInternal(inflater, R.layout.layout_app_home_ad_item, null, false, component);
  }

  @NonNull
  public static AppHomeTextItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeTextItem bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from layout_app_home_ad_item instead of inflating a
    // new one.
    return (AppHomeTextItem)bind(component, view, R.layout.layout_app_home_ad_item);
  }
}
