/*
 * Declares the data-binding type for a liked-or-collected video item. It holds three view fields
 * for author, cover and title, plus a bindable SelfVideoVo that a subclass applies to them. Every
 * inflate and bind overload resolves through the ViewDataBinding runtime with the same layout,
 * using the default component unless one is passed in.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.SelfVideoVo;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public abstract class LikedAndCollectedBinding extends ViewDataBinding {
  @NonNull
  public final TextView videoAuthor;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final QMUISpanTouchFixTextView videoTitle;

  /**
   * Holds the last value given to setSimpleVideo; the getter returns it as is, and it may be null.
   */
  @Bindable
  protected SelfVideoVo mSimpleVideo;

  protected LikedAndCollectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView videoAuthor, ImageView videoCover, QMUISpanTouchFixTextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoAuthor = videoAuthor;
    this.videoCover = videoCover;
    this.videoTitle = videoTitle;
  }

  /**
   * Implementations store the value, observe it for changes and schedule a rebind of the three
   * views.
   */
  public abstract void setSimpleVideo(@Nullable SelfVideoVo simpleVideo);

  @Nullable
  public SelfVideoVo getSimpleVideo() {
    return mSimpleVideo;
  }

  @NonNull
  public static LikedAndCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The public overload uses the default component and leaves the component-taking variant to
    // callers that supply their own.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikedAndCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LikedAndCollectedBinding>inflateInternal(inflater, R.layout.layout_app_user_liked_or_collected_item, parent, attachToParent, component);
  }

  @NonNull
  public static LikedAndCollectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and receives no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikedAndCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LikedAndCollectedBinding>inflateInternal(inflater, R.layout.layout_app_user_liked_or_collected_item, null, false, component);
  }

  public static LikedAndCollectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LikedAndCollectedBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the layout by its id and casts the result to this type, so the view must come
    // from this layout.
    return (LikedAndCollectedBinding)bind(component, view, R.layout.layout_app_user_liked_or_collected_item);
  }
}
