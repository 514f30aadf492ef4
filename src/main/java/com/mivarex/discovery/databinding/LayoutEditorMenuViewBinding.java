/*
 * Binds the editor menu view: a radio header holding two text-mode buttons, and a list for child
 * menu entries. inflate creates the view detached, attaches it only when asked, and hands it to
 * bind. bind resolves the header, list and both buttons, or throws a NullPointerException naming
 * the first missing id. Callers use the header's checked state together with the list to switch
 * what the menu shows.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutEditorMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The RadioGroup keeps at most one of its RadioButton children checked, so selecting one of the
   * two buttons unchecks the other.
   */
  @NonNull
  public final RadioGroup layoutTxtLayerHeader;

  /**
   * Only the view is bound; its adapter must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView recyclerEditorChildMenu;

  @NonNull
  public final RadioButton tvBubbleTxt;

  @NonNull
  public final RadioButton tvTxt;

  private LayoutEditorMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup layoutTxtLayerHeader, @NonNull RecyclerView recyclerEditorChildMenu,
      @NonNull RadioButton tvBubbleTxt, @NonNull RadioButton tvTxt) {
    this.rootView = rootView;
    this.layoutTxtLayerHeader = layoutTxtLayerHeader;
    this.recyclerEditorChildMenu = recyclerEditorChildMenu;
    this.tvBubbleTxt = tvBubbleTxt;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditorMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a menu view with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditorMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_editor_menu_view, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditorMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id for the error message.
    missingId: {
      id = R.id.layout_txt_layer_header;
      RadioGroup layoutTxtLayerHeader = rootView.findViewById(id);
      if (layoutTxtLayerHeader == null) {
        break missingId;
      }

      id = R.id.recycler_editor_child_menu;
      RecyclerView recyclerEditorChildMenu = rootView.findViewById(id);
      if (recyclerEditorChildMenu == null) {
        break missingId;
      }

      id = R.id.tv_bubble_txt;
      // Typed as RadioButton, so these ids must name RadioButton views in the layout or the
      // assignment throws ClassCastException.
      RadioButton tvBubbleTxt = rootView.findViewById(id);
      if (tvBubbleTxt == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      RadioButton tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      // The menu root must be a ConstraintLayout for this cast to succeed.
      return new LayoutEditorMenuViewBinding((ConstraintLayout) rootView, layoutTxtLayerHeader,
          recyclerEditorChildMenu, tvBubbleTxt, tvTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
