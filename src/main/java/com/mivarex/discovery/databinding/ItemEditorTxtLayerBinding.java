/*
 * Holds typed references to the views of the item_editor_txt_layer layout: a ConstraintLayout
 * root, an ImageView and an EditorTxtColorView. Callers can use an inflate overload, which always
 * ends in bind, or pass an already inflated root straight to bind. bind looks up each child by id
 * and fails fast if one is absent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.EditorTxtColorView;

public final class ItemEditorTxtLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColorSelect;

  @NonNull
  public final EditorTxtColorView viewTxtColor;

  private ItemEditorTxtLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColorSelect, @NonNull EditorTxtColorView viewTxtColor) {
    this.rootView = rootView;
    this.ivColorSelect = ivColorSelect;
    this.viewTxtColor = viewTxtColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorTxtLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorTxtLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root LayoutParams from that parent.
    // Attaching is done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_editor_txt_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorTxtLayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just searched, so the throw names
    // the first missing view. iv_color_select is checked before view_txt_color, so if both are
    // absent the message names iv_color_select.
    missingId: {
      id = R.id.iv_color_select;
      ImageView ivColorSelect = rootView.findViewById(id);
      if (ivColorSelect == null) {
        break missingId;
      }

      id = R.id.view_txt_color;
      EditorTxtColorView viewTxtColor = rootView.findViewById(id);
      if (viewTxtColor == null) {
        break missingId;
      }

      return new ItemEditorTxtLayerBinding((ConstraintLayout) rootView, ivColorSelect,
          viewTxtColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
