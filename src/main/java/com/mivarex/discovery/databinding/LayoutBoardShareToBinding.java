/*
 * Binds the full share panel, which holds everything the simple panel has plus a favorite action,
 * its visibility group and a divider. inflate always creates the view detached and then defers to
 * bind. bind checks the seven children in declaration order, building the included social row's
 * nested binding along the way. The first missing child, in either this layout or the included
 * row, aborts with a NullPointerException carrying its id name. All fields are final and set only
 * by the private constructor, so an instance exists only after every lookup has succeeded.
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

public final class LayoutBoardShareToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favorIt;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references together, so the
   * favorite views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group functionFavor;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * Nested binding whose four share entries are already resolved when this object is built.
   */
  @NonNull
  public final LayoutBoardShareItemSocialBinding layoutItemSocial;

  @NonNull
  public final ImageView shareDivider;

  @NonNull
  public final TextView shareTitle;

  private LayoutBoardShareToBinding(@NonNull ConstraintLayout rootView, @NonNull TextView favorIt,
      @NonNull Group functionFavor, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull LayoutBoardShareItemSocialBinding layoutItemSocial,
      @NonNull ImageView shareDivider, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.favorIt = favorIt;
    this.functionFavor = functionFavor;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.layoutItemSocial = layoutItemSocial;
    this.shareDivider = shareDivider;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardShareToBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a free-standing panel.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardShareToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_board_share_to, parent, false);
    // Requires a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardShareToBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run favorite first and title last, and id always holds the one being tried, so the
    // error names the first absent child in that order.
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

      id = R.id.layout_item_social;
      // Looked up as a View and passed to the nested bind, which casts it and checks its children.
      View layoutItemSocial = rootView.findViewById(id);
      if (layoutItemSocial == null) {
        break missingId;
      }
      // A missing entry inside the included row throws here, before the divider and title are
      // looked up.
      LayoutBoardShareItemSocialBinding binding_layoutItemSocial = LayoutBoardShareItemSocialBinding.bind(layoutItemSocial);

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

      // The panel root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBoardShareToBinding((ConstraintLayout) rootView, favorIt, functionFavor,
          glEnd, glStart, binding_layoutItemSocial, shareDivider, shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
