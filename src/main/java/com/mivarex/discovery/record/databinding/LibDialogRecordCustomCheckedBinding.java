/*
 * Holds typed references to the views of a dialog body inside a ScrollView: a checkbox, two
 * switches with their surrounding layouts, and a hint label. inflate creates the layout unattached
 * and optionally adds it to a parent. bind looks up the six children by id in a fixed order and
 * throws a NullPointerException naming the first missing one.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.record.R;

import gxd.widget.CheckBox;
import gxd.widget.Switch;

public final class LibDialogRecordCustomCheckedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The checkbox and both switches use the CheckBox and Switch classes from gxd.widget, not the
   * android.widget ones.
   */
  @NonNull
  public final CheckBox gxdDialogCheckbox;

  @NonNull
  public final Switch gxdDialogCustomSwitchAi;

  /**
   * The AI and manual switches are separate fields; this binding only holds them and ties no state
   * between them.
   */
  @NonNull
  public final Switch gxdDialogCustomSwitchManual;

  @NonNull
  public final TextView gxdDialogHint;

  @NonNull
  public final RelativeLayout layoutAi;

  @NonNull
  public final RelativeLayout layoutManual;

  private LibDialogRecordCustomCheckedBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox gxdDialogCheckbox, @NonNull Switch gxdDialogCustomSwitchAi,
      @NonNull Switch gxdDialogCustomSwitchManual, @NonNull TextView gxdDialogHint,
      @NonNull RelativeLayout layoutAi, @NonNull RelativeLayout layoutManual) {
    this.rootView = rootView;
    this.gxdDialogCheckbox = gxdDialogCheckbox;
    this.gxdDialogCustomSwitchAi = gxdDialogCustomSwitchAi;
    this.gxdDialogCustomSwitchManual = gxdDialogCustomSwitchManual;
    this.gxdDialogHint = gxdDialogHint;
    this.layoutAi = layoutAi;
    this.layoutManual = layoutManual;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogRecordCustomCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters in the root element of the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogRecordCustomCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the ScrollView root; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.lib_dialog_record_custom_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibDialogRecordCustomCheckedBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id last looked up, so after a break it names the view that was not found.
    missingId: {
      id = R.id.gxd_dialog_checkbox;
      // If the view under this id is the platform CheckBox rather than the gxd.widget one, the
      // generic findViewById fails with ClassCastException.
      CheckBox gxdDialogCheckbox = rootView.findViewById(id);
      if (gxdDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.gxd_dialog_custom_switch_ai;
      Switch gxdDialogCustomSwitchAi = rootView.findViewById(id);
      if (gxdDialogCustomSwitchAi == null) {
        break missingId;
      }

      id = R.id.gxd_dialog_custom_switch_manual;
      Switch gxdDialogCustomSwitchManual = rootView.findViewById(id);
      if (gxdDialogCustomSwitchManual == null) {
        break missingId;
      }

      id = R.id.gxd_dialog_hint;
      TextView gxdDialogHint = rootView.findViewById(id);
      if (gxdDialogHint == null) {
        break missingId;
      }

      id = R.id.layout_ai;
      RelativeLayout layoutAi = rootView.findViewById(id);
      if (layoutAi == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      RelativeLayout layoutManual = rootView.findViewById(id);
      if (layoutManual == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a ScrollView
      // throws ClassCastException.
      return new LibDialogRecordCustomCheckedBinding((ScrollView) rootView, gxdDialogCheckbox,
          gxdDialogCustomSwitchAi, gxdDialogCustomSwitchManual, gxdDialogHint, layoutAi,
          layoutManual);
    }
    // getResourceName turns the numeric id of the first missing view into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
