/*
 * Binds the frg_app_like_dialog layout, a ConstraintLayout root with an ImageButton and an
 * AppCompatTextView. bind looks up the two children and also exposes the root itself as the field
 * parent. A missing child ends bind in a NullPointerException naming its id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class FrgAppLikeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  /**
   * The same object that getRoot returns; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvLikeSummary;

  private FrgAppLikeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibClose, @NonNull ConstraintLayout parent,
      @NonNull AppCompatTextView tvLikeSummary) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.parent = parent;
    this.tvLikeSummary = tvLikeSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppLikeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppLikeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the LayoutParams; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_app_like_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppLikeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // This step sets no id because nothing is looked up. The next step overwrites id before its
      // lookup, so a missing tv_like_summary is still named correctly.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_like_summary;
      AppCompatTextView tvLikeSummary = rootView.findViewById(id);
      if (tvLikeSummary == null) {
        break missingId;
      }

      return new FrgAppLikeDialogBinding((ConstraintLayout) rootView, ibClose, parent,
          tvLikeSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
