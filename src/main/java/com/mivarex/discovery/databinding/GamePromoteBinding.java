/*
 * Declares the views of layout_game_promote, a QMUIRoundButton, a RatingBar, an ImageView and four
 * TextViews, plus one bindable GamePromoteVo that the subclass pushes into those views. Callers
 * obtain an instance from the static inflate or bind methods and then pass data through
 * setGameInfo; getGameInfo returns the value last stored in mGameInfo. Each creation path reaches
 * a ViewDataBinding helper keyed by the same layout id, with DataBindingUtil's default component
 * unless one is given.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.GamePromoteVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class GamePromoteBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final RatingBar gameRating;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSubtitle;

  @NonNull
  public final TextView tvGameType;

  /**
   * Null until setGameInfo stores a value; protected so the subclass can assign it and read it
   * while binding.
   */
  @Bindable
  protected GamePromoteVo mGameInfo;

  protected GamePromoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnConfirm, RatingBar gameRating, ImageView ivGameIcon, TextView tvGameDesc,
      TextView tvGameName, TextView tvGameSubtitle, TextView tvGameType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.gameRating = gameRating;
    this.ivGameIcon = ivGameIcon;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
    this.tvGameSubtitle = tvGameSubtitle;
    this.tvGameType = tvGameType;
  }

  /**
   * Implementations store the value and schedule a rebind rather than changing views immediately.
   */
  public abstract void setGameInfo(@Nullable GamePromoteVo gameInfo);

  @Nullable
  public GamePromoteVo getGameInfo() {
    return mGameInfo;
  }

  @NonNull
  public static GamePromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GamePromoteBinding>inflateInternal(inflater, R.layout.layout_game_promote, root, attachToRoot, component);
  }

  @NonNull
  public static GamePromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GamePromoteBinding>inflateInternal(inflater, R.layout.layout_game_promote, null, false, component);
  }

  public static GamePromoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamePromoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from layout_game_promote and casts the result to this type.
    return (GamePromoteBinding)bind(component, view, R.layout.layout_game_promote);
  }
}
