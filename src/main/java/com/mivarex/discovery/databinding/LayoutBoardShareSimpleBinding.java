/*
 * Binds the simple share panel: a title, two guidelines and an included social share row. bind
 * resolves the title, guidelines and include container by id. It then hands the include container
 * to the social row binding's own bind, so the nested row is checked for its four entries as well.
 * Any missing view, at either level, ends binding with a NullPointerException naming that view's
 * id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutBoardShareSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * Nested binding for the included row; its four text views are reached through this field, not
   * directly on this class.
   */
  @NonNull
  public final LayoutBoardShareItemSocialBinding layoutItemSocial;

  @NonNull
  public final TextView shareTitle;

  private LayoutBoardShareSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull LayoutBoardShareItemSocialBinding layoutItemSocial,
      @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.layoutItemSocial = layoutItemSocial;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardShareSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached panel with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardShareSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_board_share_simple, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardShareSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break reports the right resource name.
    missingId: {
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
      // Found as a plain View because it is the root of an included layout; its type is enforced
      // by the nested bind cast.
      View layoutItemSocial = rootView.findViewById(id);
      if (layoutItemSocial == null) {
        break missingId;
      }
      // Throws from inside the nested bind when one of the row's own entries is missing, so the
      // message then names a row id such as share_to_wechat, not an id of this panel.
      LayoutBoardShareItemSocialBinding binding_layoutItemSocial = LayoutBoardShareItemSocialBinding.bind(layoutItemSocial);

      id = R.id.share_title;
      TextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      // The panel root must be a ConstraintLayout for this cast to succeed.
      return new LayoutBoardShareSimpleBinding((ConstraintLayout) rootView, glEnd, glStart,
          binding_layoutItemSocial, shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
