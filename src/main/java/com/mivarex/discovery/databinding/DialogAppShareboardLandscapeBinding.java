/*
 * Holds direct references to the views of the dialog_app_shareboard_landscape layout, so callers
 * reach them without their own lookups. Either inflate the layout with one of the two inflate
 * methods, or hand an already inflated root to bind. Both paths end in bind, which looks up all
 * ten child views by id and then either builds an instance or throws. The instance keeps nothing
 * but these final references, so it stays tied to the one view tree it was built from.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class DialogAppShareboardLandscapeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favorIt;

  /**
   * A ConstraintLayout Group: a change to its visibility or elevation is applied to every view it
   * references.
   */
  @NonNull
  public final Group functionFavor;

  /**
   * Guidelines are invisible positioning helpers for constraints, yet bind still requires both of
   * them to be present.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView shareByLink;

  @NonNull
  public final ImageView shareDivider;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView shareToFriends;

  @NonNull
  public final TextView shareToQq;

  @NonNull
  public final TextView shareToWechat;

  private DialogAppShareboardLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favorIt, @NonNull Group functionFavor, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull TextView shareByLink, @NonNull ImageView shareDivider,
      @NonNull TextView shareTitle, @NonNull TextView shareToFriends, @NonNull TextView shareToQq,
      @NonNull TextView shareToWechat) {
    this.rootView = rootView;
    this.favorIt = favorIt;
    this.functionFavor = functionFavor;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.shareByLink = shareByLink;
    this.shareDivider = shareDivider;
    this.shareTitle = shareTitle;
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
  public static DialogAppShareboardLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppShareboardLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind expects. Passing parent still lets the root pick up matching
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_app_shareboard_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppShareboardLandscapeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed. For
    // example, if share_title is absent, the first six lookups succeed, id is left at
    // R.id.share_title, and the message ends in id/share_title.
    missingId: {
      id = R.id.favor_it;
      TextView favorIt = rootView.findViewById(id);
      if (favorIt == null) {
        break missingId;
      }

      id = R.id.function_favor;
      Group functionFavor = rootView.findViewById(id);
      if (functionFavor == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.share_by_link;
      TextView shareByLink = rootView.findViewById(id);
      if (shareByLink == null) {
        break missingId;
      }

      id = R.id.share_divider;
      ImageView shareDivider = rootView.findViewById(id);
      if (shareDivider == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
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

      // Reached only when every lookup above returned a view. findViewById searches the root and
      // all its descendants, so these views may sit at any depth.
      return new DialogAppShareboardLandscapeBinding((ConstraintLayout) rootView, favorIt,
          functionFavor, glEnd, glStart, shareByLink, shareDivider, shareTitle, shareToFriends,
          shareToQq, shareToWechat);
    }
    // getResourceName returns the full name in package:type/entry form, so the error points at the
    // exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
