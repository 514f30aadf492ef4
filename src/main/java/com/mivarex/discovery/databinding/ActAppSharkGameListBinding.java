/*
 * Wraps the act_app_shark_game_list layout: a LinearLayout root with a toolbar, a RecyclerView, a
 * FrameLayout and an ImageView. Both inflate overloads build the view tree and pass it to bind,
 * which resolves the four children once and stores them in public final fields. If the layout
 * lacks any of those ids, bind throws a NullPointerException naming the missing resource instead
 * of returning.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;

public final class ActAppSharkGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameListOwnSharkTimeRv;

  @NonNull
  public final ImageView ivRecordPerformClose;

  /**
   * Typed as FrameLayout. findViewById's generic result is assigned to this type in bind, so the
   * view with ll_record_hint must really be a FrameLayout, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout llRecordHint;

  @NonNull
  public final CommonToolbar tbContainer;

  private ActAppSharkGameListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gameListOwnSharkTimeRv, @NonNull ImageView ivRecordPerformClose,
      @NonNull FrameLayout llRecordHint, @NonNull CommonToolbar tbContainer) {
    this.rootView = rootView;
    this.gameListOwnSharkTimeRv = gameListOwnSharkTimeRv;
    this.ivRecordPerformClose = ivRecordPerformClose;
    this.llRecordHint = llRecordHint;
    this.tbContainer = tbContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppSharkGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppSharkGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using parent only for layout params; addView then attaches it when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_app_shark_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppSharkGameListBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.game_list_own_shark_time_rv;
      RecyclerView gameListOwnSharkTimeRv = rootView.findViewById(id);
      if (gameListOwnSharkTimeRv == null) {
        break missingId;
      }

      id = R.id.iv_record_perform_close;
      ImageView ivRecordPerformClose = rootView.findViewById(id);
      if (ivRecordPerformClose == null) {
        break missingId;
      }

      id = R.id.ll_record_hint;
      FrameLayout llRecordHint = rootView.findViewById(id);
      if (llRecordHint == null) {
        break missingId;
      }

      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(id);
      if (tbContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActAppSharkGameListBinding((LinearLayout) rootView, gameListOwnSharkTimeRv,
          ivRecordPerformClose, llRecordHint, tbContainer);
    }
    // id still holds the constant assigned just before the failed lookup. For example, a layout
    // lacking only tb_container reports that name after the other three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
