/*
 * Gives typed access to the act_editor_txt_layer layout: a ConstraintLayout root plus a button, an
 * edit text, a back image and a RecyclerView. inflate builds the tree and passes it to bind. bind
 * returns an instance only when all four ids are found under the root, and otherwise throws,
 * naming the first one that is missing.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ActEditorTxtLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editLayerTxt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerColorSelect;

  private ActEditorTxtLayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull EditText editLayerTxt, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerColorSelect) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editLayerTxt = editLayerTxt;
    this.ivBack = ivBack;
    this.recyclerColorSelect = recyclerColorSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditorTxtLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditorTxtLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself. If attachment is asked
    // for, it happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_editor_txt_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditorTxtLayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_next, edit_layer_txt, iv_back, recycler_color_select. If iv_back were
    // missing, the first two would succeed, id would stay at R.id.iv_back after the break, and the
    // exception would name it.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_layer_txt;
      EditText editLayerTxt = rootView.findViewById(id);
      if (editLayerTxt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_color_select;
      RecyclerView recyclerColorSelect = rootView.findViewById(id);
      if (recyclerColorSelect == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActEditorTxtLayerBinding((ConstraintLayout) rootView, btnNext, editLayerTxt,
          ivBack, recyclerColorSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
