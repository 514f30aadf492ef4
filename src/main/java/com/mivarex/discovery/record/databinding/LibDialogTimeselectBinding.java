/*
 * Binds the lib_dialog_timeselect layout: a root LinearLayout with cancel and ok buttons, a
 * NumberPickerView and a TextView. The inflate overloads inflate the layout and call bind, which
 * resolves each child by ID and throws if any one is absent.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.common.widget.NumberPickerView;
import com.mivarex.discovery.record.R;

public final class LibDialogTimeselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final NumberPickerView sharktimePicker;

  @NonNull
  public final TextView timePresentation;

  private LibDialogTimeselectBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button ok, @NonNull NumberPickerView sharktimePicker,
      @NonNull TextView timePresentation) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.sharktimePicker = sharktimePicker;
    this.timePresentation = timePresentation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogTimeselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogTimeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is always the layout's own
    // root. When attachToParent is true, the view is added explicitly, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.lib_dialog_timeselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibDialogTimeselectBinding bind(@NonNull View rootView) {
    int id;
    // When any lookup returns null, control breaks to the code after this block with id naming the
    // missing view.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.sharktime_picker;
      NumberPickerView sharktimePicker = rootView.findViewById(id);
      if (sharktimePicker == null) {
        break missingId;
      }

      id = R.id.time_presentation;
      TextView timePresentation = rootView.findViewById(id);
      if (timePresentation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A root of another type
      // throws ClassCastException.
      return new LibDialogTimeselectBinding((LinearLayout) rootView, cancel, ok, sharktimePicker,
          timePresentation);
    }
    // getResourceName resolves the ID to its readable name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
