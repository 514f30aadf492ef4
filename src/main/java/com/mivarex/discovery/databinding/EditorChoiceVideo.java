/*
 * Abstract data-binding class for item_video_editer_choice, which holds a thumbnail ImageView and
 * a delete ImageView and keeps one bindable VideoVo named vo. The static inflate and bind
 * factories go through ViewDataBinding with that layout id, supplying DataBindingUtil's default
 * component when none is given, while the subclass implements setVo and fills the views.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorVideoItemVo;

public abstract class EditorChoiceVideo extends ViewDataBinding {
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivEditerVideoThumb;

  /**
   * Null until setVo stores a value; getVo returns it unchanged.
   */
  @Bindable
  protected EditorVideoItemVo.VideoVo mVo;

  /**
   * Stores the two views the subclass resolved; _localFieldCount sizes the table of observable
   * objects the base class may track.
   */
  protected EditorChoiceVideo(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete, ImageView ivEditerVideoThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.ivEditerVideoThumb = ivEditerVideoThumb;
  }

  /**
   * The shown implementation observes the new value, marks it dirty and schedules a rebind.
   */
  public abstract void setVo(@Nullable EditorVideoItemVo.VideoVo vo);

  @Nullable
  public EditorVideoItemVo.VideoVo getVo() {
    return mVo;
  }

  @NonNull
  public static EditorChoiceVideo inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorChoiceVideo inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_video_editer_choice, root, attachToRoot, component);
  }

  @NonNull
  public static EditorChoiceVideo inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorChoiceVideo inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to take layout params from.
    return ViewDataBinding.<EditorChoiceVideo>inflateInternal(inflater, R.layout.item_video_editer_choice, null, false, component);
  }

  public static EditorChoiceVideo bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorChoiceVideo bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating a new one.
    return (EditorChoiceVideo)bind(component, view, R.layout.item_video_editer_choice);
  }
}
