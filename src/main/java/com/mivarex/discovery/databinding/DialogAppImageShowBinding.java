/*
 * Holds an ImageView from a layout whose ConstraintLayout root is also exposed as
 * clDialogImageShow. bind needs only one lookup, so iv_image_show is the only id it can report as
 * missing. A root of another type fails at the cast instead.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class DialogAppImageShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is taken from the root, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clDialogImageShow;

  @NonNull
  public final ImageView ivImageShow;

  private DialogAppImageShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogImageShow, @NonNull ImageView ivImageShow) {
    this.rootView = rootView;
    this.clDialogImageShow = clDialogImageShow;
    this.ivImageShow = ivImageShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppImageShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type throws ClassCastException before the
      // image view is checked.
      ConstraintLayout clDialogImageShow = (ConstraintLayout) rootView;

      id = R.id.iv_image_show;
      ImageView ivImageShow = rootView.findViewById(id);
      if (ivImageShow == null) {
        break missingId;
      }

      return new DialogAppImageShowBinding((ConstraintLayout) rootView, clDialogImageShow,
          ivImageShow);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
