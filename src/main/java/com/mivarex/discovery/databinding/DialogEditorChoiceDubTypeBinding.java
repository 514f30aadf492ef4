/*
 * Binds the dialog_editor_choice_dub_type layout to a RecyclerView and a title TextView under a
 * ConstraintLayout root. inflate only builds the tree and hands it to bind. bind checks the two
 * children in order and throws, naming the first one that is absent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class DialogEditorChoiceDubTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field follows the recycler_diacritic id. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerDiacritic;

  @NonNull
  public final TextView tvDubTypeTitle;

  private DialogEditorChoiceDubTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerDiacritic, @NonNull TextView tvDubTypeTitle) {
    this.rootView = rootView;
    this.recyclerDiacritic = recyclerDiacritic;
    this.tvDubTypeTitle = tvDubTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditorChoiceDubTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditorChoiceDubTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back instead of parent. parent is used for
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_editor_choice_dub_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditorChoiceDubTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    // If recycler_diacritic is missing, the block exits at once: tv_dub_type_title is never looked
    // up, and the message names recycler_diacritic.
    missingId: {
      id = R.id.recycler_diacritic;
      RecyclerView recyclerDiacritic = rootView.findViewById(id);
      if (recyclerDiacritic == null) {
        break missingId;
      }

      id = R.id.tv_dub_type_title;
      TextView tvDubTypeTitle = rootView.findViewById(id);
      if (tvDubTypeTitle == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after both lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new DialogEditorChoiceDubTypeBinding((ConstraintLayout) rootView, recyclerDiacritic,
          tvDubTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
