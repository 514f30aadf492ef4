/*
 * Binds the item_effect_txt_color layout, whose LinearLayout root holds one required child view
 * found by id. Both inflate overloads end in bind; inflating with no parent leaves the root
 * unattached and without parent LayoutParams.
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

public final class ItemEffectTxtColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewTxtColor;

  private ItemEffectTxtColorBinding(@NonNull LinearLayout rootView, @NonNull View viewTxtColor) {
    this.rootView = rootView;
    this.viewTxtColor = viewTxtColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectTxtColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectTxtColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflating, so attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_effect_txt_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectTxtColorBinding bind(@NonNull View rootView) {
    int id;
    // Break skips the return and reaches the throw below, which turns id into its resource name; a
    // missing view_txt_color gives a message naming that id.
    missingId: {
      id = R.id.view_txt_color;
      View viewTxtColor = rootView.findViewById(id);
      if (viewTxtColor == null) {
        break missingId;
      }

      return new ItemEffectTxtColorBinding((LinearLayout) rootView, viewTxtColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
