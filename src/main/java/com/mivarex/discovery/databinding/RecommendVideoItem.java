/*
 * Abstract data-binding base for layout_video_detail_recommend_item, holding the divider view,
 * author and title text views, cover image and the bound ForeignVo. Every inflate and bind
 * overload resolves through ViewDataBinding with that layout ID, and the default-component
 * overloads pass DataBindingUtil's default component to the deprecated ones. Subclasses implement
 * setRecommendVideo, while getRecommendVideo returns the stored field.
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
import com.mivarex.discovery.pojo.ForeignVo;

public abstract class RecommendVideoItem extends ViewDataBinding {
  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView videoAuthor;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoTitle;

  /**
   * Stays null until setRecommendVideo runs.
   */
  @Bindable
  protected ForeignVo mRecommendVideo;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its observed-object slots from
   * it.
   */
  protected RecommendVideoItem(Object _bindingComponent, View _root, int _localFieldCount,
      View lineBottom, TextView videoAuthor, ImageView videoCover, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineBottom = lineBottom;
    this.videoAuthor = videoAuthor;
    this.videoCover = videoCover;
    this.videoTitle = videoTitle;
  }

  public abstract void setRecommendVideo(@Nullable ForeignVo recommendVideo);

  @Nullable
  public ForeignVo getRecommendVideo() {
    return mRecommendVideo;
  }

  @NonNull
  public static RecommendVideoItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendVideoItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendVideoItem>inflateInternal(inflater, R.layout.layout_video_detail_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecommendVideoItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendVideoItem inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view.
    return ViewDataBinding.<RecommendVideoItem>inflateInternal(inflater, R.layout.layout_video_detail_recommend_item, null, false, component);
  }

  public static RecommendVideoItem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendVideoItem bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (RecommendVideoItem)bind(component, view, R.layout.layout_video_detail_recommend_item);
  }
}
