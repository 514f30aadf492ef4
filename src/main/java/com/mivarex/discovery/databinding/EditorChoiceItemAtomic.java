/*
 * Abstract data-binding class for the layout_app_editor_choice_item_atomic layout. It holds final
 * references to the cover image, the round button and four guidelines, plus the bindable VideoVo
 * that a concrete subclass renders into them. Each static inflate and bind factory goes through
 * ViewDataBinding with that single layout id, and the overloads without a component argument
 * supply DataBindingUtil's default component. Callers hand in the video through the abstract
 * setVideoVo and read it back through getVideoVo.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorVideoItemVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class EditorChoiceItemAtomic extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnUnPublic;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivCover;

  /**
   * Null until a setter stores a value; getVideoVo returns it unchanged.
   */
  @Bindable
  protected EditorVideoItemVo.VideoVo mVideoVo;

  /**
   * Stores the view references the subclass resolved from the inflated tree; _localFieldCount
   * tells the base class how many observable objects it may register, and the shown subclass
   * passes 1, for the video.
   */
  protected EditorChoiceItemAtomic(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnUnPublic, Guideline glBottom, Guideline glEnd, Guideline glStart,
      Guideline glTop, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnPublic = btnUnPublic;
    this.glBottom = glBottom;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivCover = ivCover;
  }

  /**
   * The shown implementation stores the value, observes it for changes and schedules a rebind
   * rather than updating views at once.
   */
  public abstract void setVideoVo(@Nullable EditorVideoItemVo.VideoVo videoVo);

  @Nullable
  public EditorVideoItemVo.VideoVo getVideoVo() {
    return mVideoVo;
  }

  @NonNull
  public static EditorChoiceItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorChoiceItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is false, root only supplies layout
    // params and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_editor_choice_item_atomic, root, attachToRoot, component);
  }

  @NonNull
  public static EditorChoiceItemAtomic inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorChoiceItemAtomic inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no container layout
    // params until it is added somewhere.
    return ViewDataBinding.<EditorChoiceItemAtomic>inflateInternal(inflater, R.layout.layout_app_editor_choice_item_atomic, null, false, component);
  }

  public static EditorChoiceItemAtomic bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorChoiceItemAtomic bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (EditorChoiceItemAtomic)bind(component, view, R.layout.layout_app_editor_choice_item_atomic);
  }
}
