/*
 * Binds a tips layout whose root is a BsRoundFrameLayout holding an action ImageButton and a
 * message TextView. inflate delegates to bind, which looks up the button and then the text and
 * throws a NullPointerException naming the first missing id. The root itself is exposed both
 * through getRoot and as qrflRootContainer.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundFrameLayout;

public final class LayoutTipsContentBinding implements ViewBinding {
  @NonNull
  private final BsRoundFrameLayout rootView;

  @NonNull
  public final ImageButton ibTipsAction;

  @NonNull
  public final BsRoundFrameLayout qrflRootContainer;

  @NonNull
  public final TextView tvTipsMessage;

  private LayoutTipsContentBinding(@NonNull BsRoundFrameLayout rootView,
      @NonNull ImageButton ibTipsAction, @NonNull BsRoundFrameLayout qrflRootContainer,
      @NonNull TextView tvTipsMessage) {
    this.rootView = rootView;
    this.ibTipsAction = ibTipsAction;
    this.qrflRootContainer = qrflRootContainer;
    this.tvTipsMessage = tvTipsMessage;
  }

  @Override
  @NonNull
  public BsRoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by addView below when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tips_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that on a break it names the missing view. For example,
    // a layout without the message view breaks with id set to tv_tips_message's id.
    missingId: {
      id = R.id.ib_tips_action;
      ImageButton ibTipsAction = rootView.findViewById(id);
      if (ibTipsAction == null) {
        break missingId;
      }

      // This cast needs the root to be a BsRoundFrameLayout, or a ClassCastException follows. It
      // runs only after the button was found, and the result is the same object as the root.
      BsRoundFrameLayout qrflRootContainer = (BsRoundFrameLayout) rootView;

      id = R.id.tv_tips_message;
      TextView tvTipsMessage = rootView.findViewById(id);
      if (tvTipsMessage == null) {
        break missingId;
      }

      return new LayoutTipsContentBinding((BsRoundFrameLayout) rootView, ibTipsAction,
          qrflRootContainer, tvTipsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
