/*
 * Holds typed references to the views of the act_app_moment_detail layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout unattached, add it to the parent only
 * on request and hand the root to bind. bind checks eleven ids as required and throws naming the
 * first one missing, while five more views are looked up with no check and may be null.
 * parentContainer is not looked up at all: it is the root itself, so it and getRoot return the
 * same object.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;

public final class ActAppMomentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null after bind, so callers check it before use.
   */
  @Nullable
  public final Button btnDeleteAll;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View clContainer;

  /**
   * Nullable like the other unchecked lookups; bind stores whatever findViewById returns.
   */
  @Nullable
  public final Guideline glTop;

  @NonNull
  public final Group groupMomentHide;

  @Nullable
  public final LinearLayout layoutBottom;

  @Nullable
  public final ConstraintLayout layoutRecycler;

  @NonNull
  public final TextView momentCut;

  @NonNull
  public final TextView momentDelete;

  @NonNull
  public final TextView momentSave;

  @NonNull
  public final TextView momentShare;

  @NonNull
  public final TextView momentUpload;

  /**
   * The same object as rootView, since bind takes it from the root instead of by id.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final RecyclerView rvMomentDetailContainer;

  @NonNull
  public final RecyclerView rvPlayerMoment;

  @NonNull
  public final CommonToolbar tbContainer;

  @NonNull
  public final TextView tvMomentDetailIndexSum;

  /**
   * Nullable; code that styles or hides it must handle its absence.
   */
  @Nullable
  public final View viewBg;

  private ActAppMomentDetailBinding(@NonNull ConstraintLayout rootView,
      @Nullable Button btnDeleteAll, @NonNull View clContainer, @Nullable Guideline glTop,
      @NonNull Group groupMomentHide, @Nullable LinearLayout layoutBottom,
      @Nullable ConstraintLayout layoutRecycler, @NonNull TextView momentCut,
      @NonNull TextView momentDelete, @NonNull TextView momentSave, @NonNull TextView momentShare,
      @NonNull TextView momentUpload, @NonNull ConstraintLayout parentContainer,
      @NonNull RecyclerView rvMomentDetailContainer, @NonNull RecyclerView rvPlayerMoment,
      @NonNull CommonToolbar tbContainer, @NonNull TextView tvMomentDetailIndexSum,
      @Nullable View viewBg) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.clContainer = clContainer;
    this.glTop = glTop;
    this.groupMomentHide = groupMomentHide;
    this.layoutBottom = layoutBottom;
    this.layoutRecycler = layoutRecycler;
    this.momentCut = momentCut;
    this.momentDelete = momentDelete;
    this.momentSave = momentSave;
    this.momentShare = momentShare;
    this.momentUpload = momentUpload;
    this.parentContainer = parentContainer;
    this.rvMomentDetailContainer = rvMomentDetailContainer;
    this.rvPlayerMoment = rvPlayerMoment;
    this.tbContainer = tbContainer;
    this.tvMomentDetailIndexSum = tvMomentDetailIndexSum;
    this.viewBg = viewBg;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must place in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind sees its root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.act_app_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppMomentDetailBinding bind(@NonNull View rootView) {
    // Views that exist only in some layout variants are looked up without a null check.
    int id;
    // The first null among the required lookups breaks out with id naming that view, and the order
    // here decides which one is reported when several are missing.
    missingId: {
      // The optional lookups never assign id, so the exception message always names a required
      // view.
      Button btnDeleteAll = rootView.findViewById(R.id.btn_delete_all);

      id = R.id.cl_container;
      View clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      Guideline glTop = rootView.findViewById(R.id.gl_top);

      id = R.id.group_moment_hide;
      Group groupMomentHide = rootView.findViewById(id);
      if (groupMomentHide == null) {
        break missingId;
      }

      LinearLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);

      ConstraintLayout layoutRecycler = rootView.findViewById(R.id.layout_recycler);

      id = R.id.moment_cut;
      TextView momentCut = rootView.findViewById(id);
      if (momentCut == null) {
        break missingId;
      }

      id = R.id.moment_delete;
      TextView momentDelete = rootView.findViewById(id);
      if (momentDelete == null) {
        break missingId;
      }

      id = R.id.moment_save;
      TextView momentSave = rootView.findViewById(id);
      if (momentSave == null) {
        break missingId;
      }

      id = R.id.moment_share;
      TextView momentShare = rootView.findViewById(id);
      if (momentShare == null) {
        break missingId;
      }

      id = R.id.moment_upload;
      TextView momentUpload = rootView.findViewById(id);
      if (momentUpload == null) {
        break missingId;
      }

      // The root is cast here, before the last four required lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when a later required view is also
      // missing.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.rv_moment_detail_container;
      RecyclerView rvMomentDetailContainer = rootView.findViewById(id);
      if (rvMomentDetailContainer == null) {
        break missingId;
      }

      id = R.id.rv_player_moment;
      RecyclerView rvPlayerMoment = rootView.findViewById(id);
      if (rvPlayerMoment == null) {
        break missingId;
      }

      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(id);
      if (tbContainer == null) {
        break missingId;
      }

      id = R.id.tv_moment_detail_index_sum;
      TextView tvMomentDetailIndexSum = rootView.findViewById(id);
      if (tvMomentDetailIndexSum == null) {
        break missingId;
      }

      // The last optional lookup; a null result is passed through to the field.
      View viewBg = rootView.findViewById(R.id.view_bg);

      // Required views are non-null here, while btnDeleteAll, glTop, layoutBottom, layoutRecycler
      // and viewBg may still be null.
      return new ActAppMomentDetailBinding((ConstraintLayout) rootView, btnDeleteAll, clContainer,
          glTop, groupMomentHide, layoutBottom, layoutRecycler, momentCut, momentDelete, momentSave,
          momentShare, momentUpload, parentContainer, rvMomentDetailContainer, rvPlayerMoment,
          tbContainer, tvMomentDetailIndexSum, viewBg);
    }
    // Resolves the failing id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
