/*
 * View-binding holder for frg_app_moment_join_progress: a ConstraintLayout root with a circular
 * ProgressBar and a TextView for progress text. inflate creates the tree, adds it to a parent if
 * asked, and passes it to bind. bind resolves both child views by id in a fixed order and throws
 * at the first one it cannot find.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class FrgAppMomentJoinProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView progressText;

  private FrgAppMomentJoinProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressCircular, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppMomentJoinProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppMomentJoinProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the addView call below does the
    // attaching; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_app_moment_join_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppMomentJoinProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, and id is updated before each one so the error path reports
      // whichever view failed first.
      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout for the cast to succeed.
      return new FrgAppMomentJoinProgressBinding((ConstraintLayout) rootView, progressCircular,
          progressText);
    }
    // Reached only through a break; the failed id is turned into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
