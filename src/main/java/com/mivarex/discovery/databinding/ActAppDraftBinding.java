/*
 * Abstract data-binding base for the act_app_draft layout, exposing five child views as final
 * fields. The static inflate and bind overloads all pass the layout id to ViewDataBinding helpers,
 * which create the concrete binding and cast it to this type. The overloads without a component
 * argument fill in DataBindingUtil's default component, and the ones that take one are deprecated.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;

public abstract class ActAppDraftBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibChoiceAll;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the concrete subclass passes 0
   * because the layout observes no fields.
   */
  protected ActAppDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibChoiceAll, LinearLayout layoutDelete, RecyclerView rvContainer,
      CommonToolbar toolbar, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibChoiceAll = ibChoiceAll;
    this.layoutDelete = layoutDelete;
    this.rvContainer = rvContainer;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static ActAppDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller never needs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAppDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding the library created for it.
    return ViewDataBinding.<ActAppDraftBinding>inflateInternal(inflater, R.layout.act_app_draft, root, attachToRoot, component);
  }

  @NonNull
  public static ActAppDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAppDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller places the
    // returned root itself.
    return ViewDataBinding.<ActAppDraftBinding>inflateInternal(inflater, R.layout.act_app_draft, null, false, component);
  }

  public static ActAppDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAppDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id; the cast relies on that id
    // being act_app_draft.
    return (ActAppDraftBinding)bind(component, view, R.layout.act_app_draft);
  }
}
