/*
 * Gives typed access to one share row of four text entries (by link, to friends, to QQ, to WeChat)
 * so callers avoid repeated view lookups. Both inflate overloads end in bind. bind finds each
 * required child under the root and either builds the binding or throws, naming the first child it
 * could not find. The root and the four views are set once in the constructor and never
 * reassigned.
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

public final class LayoutBoardShareItemSocialBinding implements ViewBinding {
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

  private LayoutBoardShareItemSocialBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutBoardShareItemSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardShareItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view; attaching inside inflate would make it return parent instead of the new row, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_board_share_item_social, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardShareItemSocialBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id under test, so breaking out of this block leaves the missing view's
    // id for the message below; lookups run in field order and stop at the first absent view.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBoardShareItemSocialBinding((ConstraintLayout) rootView, shareByLink,
          shareToFriends, shareToQq, shareToWechat);
    }
    // Converts the numeric id to its full resource name, so a missing QQ entry yields a message
    // ending in id/share_to_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
