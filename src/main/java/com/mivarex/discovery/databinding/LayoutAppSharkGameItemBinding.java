/*
 * Binds a single shark game item row holding a name label and a BsSwitchCompat, and exposes both
 * as typed fields. Its bind is called directly by other bindings that include this row, as well as
 * through the inflate overloads here. bind finds the name and then the switch, throws a
 * NullPointerException naming the first one absent, and casts the root to ConstraintLayout.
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
import com.mivarex.discovery.common.widget.BsSwitchCompat;

public final class LayoutAppSharkGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sharkGameItemName;

  /**
   * Typed as the app's BsSwitchCompat, so a view of another class under this id fails the lookup
   * with ClassCastException.
   */
  @NonNull
  public final BsSwitchCompat sharkGameItemSwitch;

  private LayoutAppSharkGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sharkGameItemName, @NonNull BsSwitchCompat sharkGameItemSwitch) {
    this.rootView = rootView;
    this.sharkGameItemName = sharkGameItemName;
    this.sharkGameItemSwitch = sharkGameItemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSharkGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSharkGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the row root is always what gets bound; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_shark_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSharkGameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When an including layout calls bind on its own container view, both ids are searched under
      // that container. A container that lacks them therefore fails here.
      id = R.id.shark_game_item_name;
      TextView sharkGameItemName = rootView.findViewById(id);
      if (sharkGameItemName == null) {
        break missingId;
      }

      id = R.id.shark_game_item_switch;
      BsSwitchCompat sharkGameItemSwitch = rootView.findViewById(id);
      if (sharkGameItemSwitch == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed, so the included row's top element must be
      // a ConstraintLayout.
      return new LayoutAppSharkGameItemBinding((ConstraintLayout) rootView, sharkGameItemName,
          sharkGameItemSwitch);
    }
    // Reports the first missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
