/*
 * Binds one row of the selection list: an icon, a title and a summary. inflate creates the row
 * detached and then runs bind. bind looks up the three children and throws a NullPointerException
 * naming the first one it cannot find. Two of the ids come from this package's R and the title id
 * comes from another package's R, so the row layout must declare ids from both.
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
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutDialogSelectListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogSelectListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectIcon, @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelectIcon = ivSelectIcon;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, a row created this way gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params for parent without adding it, which
    // suits list rows whose container attaches them itself.
    View root = inflater.inflate(R.layout.layout_dialog_select_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSelectListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds each id as it is tried, so a break reports the exact missing view.
      id = R.id.iv_select_icon;
      ImageView ivSelectIcon = rootView.findViewById(id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      // The title id comes from com.mivarex.player.R, not this package's R, so the layout must
      // use that id for the title view.
      id = com.mivarex.player.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout for this cast to succeed.
      return new LayoutDialogSelectListItemBinding((ConstraintLayout) rootView, ivSelectIcon,
          tvSummary, tvTitle);
    }
    // getResourceName also resolves the title id from the other package, because resource ids are
    // looked up in the shared Resources table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
