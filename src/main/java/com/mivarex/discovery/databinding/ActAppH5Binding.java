/*
 * Holds typed references to the five child views of the act_app_h5 layout under a ConstraintLayout
 * root. The inflate overloads inflate the layout unattached, add it to the parent only when asked,
 * and hand the root to bind. bind looks up each required id in a fixed order and builds the
 * instance only if every view is found, otherwise throwing with the name of the first missing id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.common.widget.DefaultView;

public final class ActAppH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameWebview;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final DefaultView networkError;

  @NonNull
  public final EditText siteEdit;

  @NonNull
  public final CommonToolbar tbContainer;

  private ActAppH5Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameWebview,
      @NonNull ProgressBar loadProgress, @NonNull DefaultView networkError,
      @NonNull EditText siteEdit, @NonNull CommonToolbar tbContainer) {
    this.rootView = rootView;
    this.frameWebview = frameWebview;
    this.loadProgress = loadProgress;
    this.networkError = networkError;
    this.siteEdit = siteEdit;
    this.tbContainer = tbContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppH5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root in its own view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout's own root; addView below then
    // attaches it, and that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_app_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppH5Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and the first null breaks out with id naming that view, e.g.
    // if both site_edit and tb_container are absent, only site_edit is reported.
    missingId: {
      id = R.id.frame_webview;
      FrameLayout frameWebview = rootView.findViewById(id);
      if (frameWebview == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ProgressBar loadProgress = rootView.findViewById(id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.network_error;
      DefaultView networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.site_edit;
      EditText siteEdit = rootView.findViewById(id);
      if (siteEdit == null) {
        break missingId;
      }

      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(id);
      if (tbContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException after all five lookups succeed.
      return new ActAppH5Binding((ConstraintLayout) rootView, frameWebview, loadProgress,
          networkError, siteEdit, tbContainer);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
