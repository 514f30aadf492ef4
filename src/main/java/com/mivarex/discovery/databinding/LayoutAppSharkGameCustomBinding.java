/*
 * Binds a custom shark game panel whose root is a LinearLayout. The panel holds an included switch
 * item, exposed as a nested LayoutAppSharkGameItemBinding, and a NumberPickerView. The inflate
 * overloads inflate the panel and pass it to bind. bind first binds the included item, whose own
 * checks may throw, then finds the picker. Any missing view ends in a NullPointerException that
 * names its id.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.NumberPickerView;

public final class LayoutAppSharkGameCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the item's name and switch are reached through this field rather than
   * directly.
   */
  @NonNull
  public final LayoutAppSharkGameItemBinding llSharkGameItem;

  @NonNull
  public final NumberPickerView npGameCustom;

  private LayoutAppSharkGameCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppSharkGameItemBinding llSharkGameItem,
      @NonNull NumberPickerView npGameCustom) {
    this.rootView = rootView;
    this.llSharkGameItem = llSharkGameItem;
    this.npGameCustom = npGameCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSharkGameCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached panel with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSharkGameCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the panel root is returned; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_app_shark_game_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSharkGameCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_shark_game_item;
      View llSharkGameItem = rootView.findViewById(id);
      if (llSharkGameItem == null) {
        break missingId;
      }
      // The nested bind throws on the item's own missing name or switch before np_game_custom is
      // looked up, so those ids are reported first.
      LayoutAppSharkGameItemBinding binding_llSharkGameItem = LayoutAppSharkGameItemBinding.bind(llSharkGameItem);

      id = R.id.np_game_custom;
      // A view under this id that is not a NumberPickerView fails with ClassCastException at the
      // assignment, not with the missing-view exception.
      NumberPickerView npGameCustom = rootView.findViewById(id);
      if (npGameCustom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout or
      // subclass.
      return new LayoutAppSharkGameCustomBinding((LinearLayout) rootView, binding_llSharkGameItem,
          npGameCustom);
    }
    // id names whichever lookup broke out of the block, either the item container or the picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
