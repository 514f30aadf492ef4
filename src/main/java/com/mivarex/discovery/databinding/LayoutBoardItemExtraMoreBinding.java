/*
 * Binds layout_board_item_extra_more, a ConstraintLayout with four TextViews whose ids are item_1
 * to item_4. inflate builds the tree and calls bind, which checks the four ids in numeric order
 * and gives up at the first one not found, reporting that id in a NullPointerException. No view is
 * stored unless all four are present.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutBoardItemExtraMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  private LayoutBoardItemExtraMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView item1, @NonNull TextView item2, @NonNull TextView item3,
      @NonNull TextView item4) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardItemExtraMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardItemExtraMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_board_item_extra_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardItemExtraMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left on the first miss. For example, if item_3
    // is absent, item1 and item2 are found, the third check breaks out, and the message names
    // item_3 even if item_4 is also missing.
    missingId: {
      id = R.id.item_1;
      TextView item1 = (TextView) rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      TextView item2 = (TextView) rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      TextView item3 = (TextView) rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      TextView item4 = (TextView) rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a ConstraintLayout for the cast.
      return new LayoutBoardItemExtraMoreBinding((ConstraintLayout) rootView, item1, item2, item3,
          item4);
    }
    // Converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
