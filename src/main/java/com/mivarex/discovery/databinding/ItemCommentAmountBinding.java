/*
 * View binding for item_comment_amount. inflate loads the layout and bind looks up its one
 * TextView, returning a holder whose root is the FrameLayout. No data is bound; callers write the
 * count into tvCommentCount.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ItemCommentAmountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommentCount;

  private ItemCommentAmountBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added afterwards with addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentAmountBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block to the throw below, with id naming that
    // view.
    missingId: {
      id = R.id.tvCommentCount;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemCommentAmountBinding((FrameLayout) rootView, tvCommentCount);
    }
    // Turns the id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
