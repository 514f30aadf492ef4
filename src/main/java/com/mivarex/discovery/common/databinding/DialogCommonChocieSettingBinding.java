/*
 * Wraps the dialog_common_chocie_setting layout: a BsRoundConstraintLayout root holding one
 * RecyclerView, recyclerManualSetting. inflate builds the view tree and hands it to bind. bind
 * looks the RecyclerView up by id and returns a binding holding both views, or throws
 * NullPointerException naming the missing id.
 */
package com.mivarex.discovery.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.common.R;
import com.mivarex.discovery.common.widget.BsRoundConstraintLayout;

public final class DialogCommonChocieSettingBinding implements ViewBinding {
  @NonNull
  private final BsRoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerManualSetting;

  private DialogCommonChocieSettingBinding(@NonNull BsRoundConstraintLayout rootView,
      @NonNull RecyclerView recyclerManualSetting) {
    this.rootView = rootView;
    this.recyclerManualSetting = recyclerManualSetting;
  }

  @Override
  @NonNull
  public BsRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonChocieSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonChocieSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only shapes the layout parameters; attaching is done
    // below when attachToParent is true, and that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_chocie_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonChocieSettingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_manual_setting;
      RecyclerView recyclerManualSetting = rootView.findViewById(id);
      if (recyclerManualSetting == null) {
        // Breaking out of the labelled block skips the return and falls through to the throw, with
        // id still holding recycler_manual_setting.
        break missingId;
      }

      // The cast assumes the root is a BsRoundConstraintLayout; any other root type fails with
      // ClassCastException after the lookup succeeds.
      return new DialogCommonChocieSettingBinding((BsRoundConstraintLayout) rootView, recyclerManualSetting);
    }
    // Converts the numeric id into its full resource name, so the exception message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
