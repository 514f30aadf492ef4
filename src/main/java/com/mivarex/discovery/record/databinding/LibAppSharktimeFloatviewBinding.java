/*
 * Holds typed references to the views of a floating recorder control: a Lottie check animation, a
 * countdown view, pressed and record icons, containers for manual type, screenshot and recorder,
 * and a manual-type label. inflate creates the layout unattached and optionally adds it to a
 * parent. bind looks up the eight child views by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The root LinearLayoutCompat doubles as
 * wholeContainer.
 */
package com.mivarex.discovery.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.record.R;
import com.mivarex.discovery.record.sharkball.widget.TaskCompletedView;

/**
 * Every reference is set once in the constructor and never changes, so a binding stays tied to the
 * view tree it was built from.
 */
public final class LibAppSharktimeFloatviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView checkView;

  /**
   * Typed as the module's own TaskCompletedView, so the view under this id must be of that class
   * or a subclass.
   */
  @NonNull
  public final TaskCompletedView cvCountdown;

  @NonNull
  public final ImageView ivIcPressed;

  @NonNull
  public final ImageView ivIcRecord;

  @NonNull
  public final RelativeLayout layoutManualType;

  @NonNull
  public final RelativeLayout layoutScreenShot;

  @NonNull
  public final RelativeLayout recorderContainer;

  @NonNull
  public final TextView tvManualType;

  @NonNull
  public final LinearLayoutCompat wholeContainer;

  private LibAppSharktimeFloatviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView checkView, @NonNull TaskCompletedView cvCountdown,
      @NonNull ImageView ivIcPressed, @NonNull ImageView ivIcRecord,
      @NonNull RelativeLayout layoutManualType, @NonNull RelativeLayout layoutScreenShot,
      @NonNull RelativeLayout recorderContainer, @NonNull TextView tvManualType,
      @NonNull LinearLayoutCompat wholeContainer) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.cvCountdown = cvCountdown;
    this.ivIcPressed = ivIcPressed;
    this.ivIcRecord = ivIcRecord;
    this.layoutManualType = layoutManualType;
    this.layoutScreenShot = layoutScreenShot;
    this.recorderContainer = recorderContainer;
    this.tvManualType = tvManualType;
    this.wholeContainer = wholeContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LibAppSharktimeFloatviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters in the root element of the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibAppSharktimeFloatviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_app_sharktime_floatview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibAppSharktimeFloatviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up so that the message after a break names the missing one.
    missingId: {
      id = R.id.check_view;
      // findViewById is generic, so a view of another class under this id fails with
      // ClassCastException here, not with the missing-view message.
      LottieAnimationView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.cv_countdown;
      TaskCompletedView cvCountdown = rootView.findViewById(id);
      if (cvCountdown == null) {
        break missingId;
      }

      id = R.id.iv_ic_pressed;
      ImageView ivIcPressed = rootView.findViewById(id);
      if (ivIcPressed == null) {
        break missingId;
      }

      id = R.id.iv_ic_record;
      ImageView ivIcRecord = rootView.findViewById(id);
      if (ivIcRecord == null) {
        break missingId;
      }

      id = R.id.layout_manual_type;
      RelativeLayout layoutManualType = rootView.findViewById(id);
      if (layoutManualType == null) {
        break missingId;
      }

      id = R.id.layout_screen_shot;
      RelativeLayout layoutScreenShot = rootView.findViewById(id);
      if (layoutScreenShot == null) {
        break missingId;
      }

      id = R.id.recorder_container;
      RelativeLayout recorderContainer = rootView.findViewById(id);
      if (recorderContainer == null) {
        break missingId;
      }

      id = R.id.tv_manual_type;
      TextView tvManualType = rootView.findViewById(id);
      if (tvManualType == null) {
        break missingId;
      }

      // wholeContainer is not looked up: it is the root itself, and a root of another type throws
      // ClassCastException.
      LinearLayoutCompat wholeContainer = (LinearLayoutCompat) rootView;

      // rootView and wholeContainer are the same object, so getRoot and wholeContainer return the
      // same view.
      return new LibAppSharktimeFloatviewBinding((LinearLayoutCompat) rootView, checkView,
          cvCountdown, ivIcPressed, ivIcRecord, layoutManualType, layoutScreenShot,
          recorderContainer, tvManualType, wholeContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
