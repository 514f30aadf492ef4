/*
 * Holds direct references to the two text views and the choice image of an adjust-record item,
 * whose root is a ConstraintLayout. The inflate overloads inflate the layout, optionally attach
 * it, and then delegate to bind. bind looks up each required child by id and throws if any of them
 * is absent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class LayoutAppAdjustRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tvRecordAdjustChoice;

  @NonNull
  public final TextView tvRecordAdjustSubtitle;

  @NonNull
  public final TextView tvRecordAdjustTitle;

  private LayoutAppAdjustRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvRecordAdjustChoice, @NonNull TextView tvRecordAdjustSubtitle,
      @NonNull TextView tvRecordAdjustTitle) {
    this.rootView = rootView;
    this.tvRecordAdjustChoice = tvRecordAdjustChoice;
    this.tvRecordAdjustSubtitle = tvRecordAdjustSubtitle;
    this.tvRecordAdjustTitle = tvRecordAdjustTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppAdjustRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppAdjustRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. The root is added afterwards only when
    // requested, so bind receives the inflated root itself. If attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_app_adjust_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppAdjustRecordItemBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up, so after a break it names the view that was
    // missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, skipping
    // construction.
    missingId: {
      id = R.id.tv_record_adjust_choice;
      ImageView tvRecordAdjustChoice = rootView.findViewById(id);
      if (tvRecordAdjustChoice == null) {
        break missingId;
      }

      id = R.id.tv_record_adjust_subtitle;
      TextView tvRecordAdjustSubtitle = rootView.findViewById(id);
      if (tvRecordAdjustSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_record_adjust_title;
      TextView tvRecordAdjustTitle = rootView.findViewById(id);
      if (tvRecordAdjustTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new LayoutAppAdjustRecordItemBinding((ConstraintLayout) rootView, tvRecordAdjustChoice,
          tvRecordAdjustSubtitle, tvRecordAdjustTitle);
    }
    // The numeric id is turned into its resource name so that the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
