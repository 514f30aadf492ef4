/*
 * Holds typed references to the views of the floating preview layout. inflate creates the layout
 * without attaching it and, if asked, adds it to the given parent afterwards. bind looks up each
 * required child by id and throws a NullPointerException naming the first one that is missing.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.record.R;

/**
 * The root ConstraintLayout is exposed both through getRoot and as clRoot.
 */
public final class LayoutSharktimeDeathPreviewFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSummary;

  private LayoutSharktimeDeathPreviewFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCancel, @NonNull ImageView ivLogo,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCancel = ivCancel;
    this.ivLogo = ivLogo;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharktimeDeathPreviewFloatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters in the root element of the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharktimeDeathPreviewFloatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root itself. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_sharktime_death_preview_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharktimeDeathPreviewFloatBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so after a break it names the view that was not
    // found.
    missingId: {
      // The root itself stands in for clRoot; a root of any other type throws ClassCastException
      // here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      return new LayoutSharktimeDeathPreviewFloatBinding((ConstraintLayout) rootView, clRoot,
          ivCancel, ivLogo, tvSummary);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
