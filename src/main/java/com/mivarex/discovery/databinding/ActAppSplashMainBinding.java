/*
 * Binds act_app_splash_main, a ConstraintLayout root whose only bound child is a ViewStub, so that
 * part of the content can be inflated later when needed. inflate and bind follow the same path as
 * the other view bindings, but with a single lookup.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;

public final class ActAppSplashMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub itself, not what it inflates. Once ViewStub.inflate replaces the stub in the
   * tree, this field still refers to the removed stub.
   */
  @NonNull
  public final ViewStub vsIntroVideo;

  private ActAppSplashMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub vsIntroVideo) {
    this.rootView = rootView;
    this.vsIntroVideo = vsIntroVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppSplashMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppSplashMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, and it is added
    // below when requested.
    View root = inflater.inflate(R.layout.act_app_splash_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppSplashMainBinding bind(@NonNull View rootView) {
    // Looks up the required view; if missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.vs_intro_video;
      // A ViewStub removes itself from the tree when inflated, so bind must run before that
      // happens, or this lookup returns null and bind throws.
      ViewStub vsIntroVideo = rootView.findViewById(id);
      if (vsIntroVideo == null) {
        break missingId;
      }

      return new ActAppSplashMainBinding((ConstraintLayout) rootView, vsIntroVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
