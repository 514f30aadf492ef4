/*
 * Holds direct references to a comment input box, its submit button and an anchor line view, all
 * under a ConstraintLayout root. The inflate overloads inflate layout_app_comment_edit_box,
 * optionally attach it, and then call bind. bind resolves each required view by id and throws with
 * the missing view's resource name if any lookup returns null.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutAppCommentEditBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCommentInput;

  @NonNull
  public final View viewAnchorLine;

  private LayoutAppCommentEditBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etCommentInput, @NonNull View viewAnchorLine) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCommentInput = etCommentInput;
    this.viewAnchorLine = viewAnchorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppCommentEditBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppCommentEditBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and only added afterwards when attachToParent is
    // true. In that case parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_app_comment_edit_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppCommentEditBoxBinding bind(@NonNull View rootView) {
    // id tracks whichever lookup is in progress, so the error path below can report it.
    int id;
    // A break from this block, caused by any missing view, skips construction and falls through to
    // the exception.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_comment_input;
      EditText etCommentInput = rootView.findViewById(id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.view_anchor_line;
      View viewAnchorLine = rootView.findViewById(id);
      if (viewAnchorLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws a ClassCastException.
      return new LayoutAppCommentEditBoxBinding((ConstraintLayout) rootView, btnSubmit,
          etCommentInput, viewAnchorLine);
    }
    // The resource name of the failed id is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
