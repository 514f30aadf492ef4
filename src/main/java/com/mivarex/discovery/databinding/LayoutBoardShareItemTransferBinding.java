/*
 * Gives typed access to the transfer share row, which has the same four text entries and ids as
 * the social row but its own layout resource. Both inflate overloads inflate detached and then
 * pass the root to bind. bind finds every child and fails fast with the name of the first missing
 * id. Because the field set matches the social binding, code that only touches those four views
 * works with either class.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutBoardShareItemTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shareByLink;

  @NonNull
  public final TextView shareToFriends;

  @NonNull
  public final TextView shareToQq;

  @NonNull
  public final TextView shareToWechat;

  private LayoutBoardShareItemTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shareByLink, @NonNull TextView shareToFriends, @NonNull TextView shareToQq,
      @NonNull TextView shareToWechat) {
    this.rootView = rootView;
    this.shareByLink = shareByLink;
    this.shareToFriends = shareToFriends;
    this.shareToQq = shareToQq;
    this.shareToWechat = shareToWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardShareItemTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardShareItemTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_board_share_item_transfer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardShareItemTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the thrown message
    // names exactly the child that was missing.
    missingId: {
      id = R.id.share_by_link;
      TextView shareByLink = rootView.findViewById(id);
      if (shareByLink == null) {
        break missingId;
      }

      id = R.id.share_to_friends;
      TextView shareToFriends = rootView.findViewById(id);
      if (shareToFriends == null) {
        break missingId;
      }

      id = R.id.share_to_qq;
      TextView shareToQq = rootView.findViewById(id);
      if (shareToQq == null) {
        break missingId;
      }

      id = R.id.share_to_wechat;
      TextView shareToWechat = rootView.findViewById(id);
      if (shareToWechat == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // returning a binding.
      return new LayoutBoardShareItemTransferBinding((ConstraintLayout) rootView, shareByLink,
          shareToFriends, shareToQq, shareToWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
