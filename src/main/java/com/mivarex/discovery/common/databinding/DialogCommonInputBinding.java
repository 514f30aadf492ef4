/*
 * Binds the dialog_common_input layout: a LinearLayout root holding an EditText, a
 * BsRoundLinearLayout and an error TextView. inflate builds the tree, attaches it only if asked,
 * and passes it to bind. bind finds the three children by id in a fixed order and returns a
 * binding only when all three exist.
 */
package com.mivarex.discovery.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.common.R;
import com.mivarex.discovery.common.widget.BsRoundLinearLayout;

public final class DialogCommonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final BsRoundLinearLayout roundLayout;

  @NonNull
  public final TextView tvError;

  private DialogCommonInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull BsRoundLinearLayout roundLayout, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.roundLayout = roundLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the attach step below can be skipped; passing
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run et_input, then round_layout, then tv_error, and the first null breaks out of the
    // block. So if both round_layout and tv_error are absent, the message names round_layout.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.round_layout;
      BsRoundLinearLayout roundLayout = rootView.findViewById(id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The binding only keeps references to the found views; it does not change their text,
      // visibility or listeners.
      return new DialogCommonInputBinding((LinearLayout) rootView, etInput, roundLayout, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
