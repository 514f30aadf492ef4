/*
 * Binds the layout_default_view layout, which holds an action button, an icon, a loading view, a
 * summary and a title, into a container the caller supplies. The only inflate requires a parent,
 * inflates the layout straight into it and then binds the parent. So the binding's root is the
 * container passed in, not a new view. bind finds the five children by id in order and throws,
 * naming the first one absent.
 */
package com.mivarex.discovery.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.common.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class LayoutDefaultViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller gives; bind never casts
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BsRoundButton btnDvAction;

  @NonNull
  public final ImageView ivDvIcon;

  @NonNull
  public final QMUILoadingView lvDvLoading;

  @NonNull
  public final TextView tvDvSummary;

  @NonNull
  public final TextView tvDvTitle;

  private LayoutDefaultViewBinding(@NonNull View rootView, @NonNull BsRoundButton btnDvAction,
      @NonNull ImageView ivDvIcon, @NonNull QMUILoadingView lvDvLoading,
      @NonNull TextView tvDvSummary, @NonNull TextView tvDvTitle) {
    this.rootView = rootView;
    this.btnDvAction = btnDvAction;
    this.ivDvIcon = ivDvIcon;
    this.lvDvLoading = lvDvLoading;
    this.tvDvSummary = tvDvSummary;
    this.tvDvTitle = tvDvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory, because the layout is inflated into it and it becomes the root, so
    // null is rejected at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because bind runs on parent directly.
    inflater.inflate(R.layout.layout_default_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDefaultViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_dv_action;
      BsRoundButton btnDvAction = rootView.findViewById(id);
      if (btnDvAction == null) {
        break missingId;
      }

      id = R.id.iv_dv_icon;
      ImageView ivDvIcon = rootView.findViewById(id);
      if (ivDvIcon == null) {
        break missingId;
      }

      id = R.id.lv_dv_loading;
      QMUILoadingView lvDvLoading = rootView.findViewById(id);
      if (lvDvLoading == null) {
        break missingId;
      }

      id = R.id.tv_dv_summary;
      TextView tvDvSummary = rootView.findViewById(id);
      if (tvDvSummary == null) {
        break missingId;
      }

      id = R.id.tv_dv_title;
      TextView tvDvTitle = rootView.findViewById(id);
      if (tvDvTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View subclass works as the root as long as the five
      // children are found under it.
      return new LayoutDefaultViewBinding(rootView, btnDvAction, ivDvIcon, lvDvLoading, tvDvSummary,
          tvDvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
