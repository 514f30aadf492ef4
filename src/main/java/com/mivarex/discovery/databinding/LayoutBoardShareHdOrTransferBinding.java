/*
 * Binds layout_board_share_hd_or_transfer: two Guidelines, a Layer with id layer_share_hd, an
 * included layout with id layout_item_social, title and subtitle TextViews for the HD and direct
 * variants, and a divider ImageView. inflate creates the tree and calls bind, which resolves the
 * nine children one by one in a fixed order and stops at the first missing id, naming it in a
 * NullPointerException. Midway through the sequence, the included layout is wrapped in its own
 * LayoutBoardShareItemTransferBinding, so its children are reached through that nested binding.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutBoardShareHdOrTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * A ConstraintLayout Layer helper groups the views it references so that they can be transformed
   * or shown and hidden together.
   */
  @NonNull
  public final Layer layerShareHd;

  /**
   * Nested binding around the included view found under layout_item_social.
   */
  @NonNull
  public final LayoutBoardShareItemTransferBinding layoutItemSocial;

  @NonNull
  public final TextView tvShareDirectSubtitle;

  @NonNull
  public final TextView tvShareDirectTitle;

  @NonNull
  public final TextView tvShareHdSubtitle;

  @NonNull
  public final TextView tvShareHdTitle;

  /**
   * Declared as ImageView, so the cast in bind requires the divider in the layout to be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView viewShareDivider;

  private LayoutBoardShareHdOrTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull Layer layerShareHd,
      @NonNull LayoutBoardShareItemTransferBinding layoutItemSocial,
      @NonNull TextView tvShareDirectSubtitle, @NonNull TextView tvShareDirectTitle,
      @NonNull TextView tvShareHdSubtitle, @NonNull TextView tvShareHdTitle,
      @NonNull ImageView viewShareDivider) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.layerShareHd = layerShareHd;
    this.layoutItemSocial = layoutItemSocial;
    this.tvShareDirectSubtitle = tvShareDirectSubtitle;
    this.tvShareDirectTitle = tvShareDirectTitle;
    this.tvShareHdSubtitle = tvShareHdSubtitle;
    this.tvShareHdTitle = tvShareHdTitle;
    this.viewShareDivider = viewShareDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardShareHdOrTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardShareHdOrTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies layout params only, and addView attaches
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_board_share_hd_or_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardShareHdOrTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first missing view. For
    // example, if tv_share_hd_title and view_share_divider are both absent, the eighth check
    // breaks first and only tv_share_hd_title is reported.
    missingId: {
      id = R.id.gl_end;
      Guideline glEnd = (Guideline) rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = (Guideline) rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.layer_share_hd;
      Layer layerShareHd = (Layer) rootView.findViewById(id);
      if (layerShareHd == null) {
        break missingId;
      }

      id = R.id.layout_item_social;
      // Looked up as a plain View because it is the root of an included layout, not one of the
      // typed views of this layout.
      View layoutItemSocial = rootView.findViewById(id);
      if (layoutItemSocial == null) {
        break missingId;
      }
      // The nested bind runs before the remaining five ids are checked, so any exception it throws
      // comes ahead of theirs.
      LayoutBoardShareItemTransferBinding binding_layoutItemSocial = LayoutBoardShareItemTransferBinding.bind(layoutItemSocial);

      id = R.id.tv_share_direct_subtitle;
      TextView tvShareDirectSubtitle = (TextView) rootView.findViewById(id);
      if (tvShareDirectSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_share_direct_title;
      TextView tvShareDirectTitle = (TextView) rootView.findViewById(id);
      if (tvShareDirectTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_hd_subtitle;
      TextView tvShareHdSubtitle = (TextView) rootView.findViewById(id);
      if (tvShareHdSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_share_hd_title;
      TextView tvShareHdTitle = (TextView) rootView.findViewById(id);
      if (tvShareHdTitle == null) {
        break missingId;
      }

      id = R.id.view_share_divider;
      ImageView viewShareDivider = (ImageView) rootView.findViewById(id);
      if (viewShareDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView must be a ConstraintLayout or
      // the cast throws.
      return new LayoutBoardShareHdOrTransferBinding((ConstraintLayout) rootView, glEnd, glStart,
          layerShareHd, binding_layoutItemSocial, tvShareDirectSubtitle, tvShareDirectTitle,
          tvShareHdSubtitle, tvShareHdTitle, viewShareDivider);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
