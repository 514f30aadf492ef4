/*
 * Binds the frg_app_landscape layout under a FrameLayout root: a LinearLayout, a TextView, a
 * LottieAnimationView, a NetErrorView, a RecyclerView and a SmartRefreshLayout. inflate passes the
 * new root to bind, which looks up the six ids in the order of its steps. It returns a binding
 * only if every id is found; otherwise it throws a NullPointerException carrying the resource name
 * of the first missing one. The binding holds references only, set once in the private
 * constructor.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.NetErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgAppLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutLandscapeGuideAnim;

  @NonNull
  public final LottieAnimationView lottieLandscapeRecommend;

  @NonNull
  public final NetErrorView netLandscapeRecommend;

  @NonNull
  public final RecyclerView rvLandscapeRecommend;

  @NonNull
  public final SmartRefreshLayout srlLandscapeContainer;

  @NonNull
  public final TextView tvLandscapeGuideAnim;

  /**
   * Reached only from bind once all six lookups succeed, so no field is null.
   */
  private FrgAppLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutLandscapeGuideAnim,
      @NonNull LottieAnimationView lottieLandscapeRecommend,
      @NonNull NetErrorView netLandscapeRecommend, @NonNull RecyclerView rvLandscapeRecommend,
      @NonNull SmartRefreshLayout srlLandscapeContainer, @NonNull TextView tvLandscapeGuideAnim) {
    this.rootView = rootView;
    this.layoutLandscapeGuideAnim = layoutLandscapeGuideAnim;
    this.lottieLandscapeRecommend = lottieLandscapeRecommend;
    this.netLandscapeRecommend = netLandscapeRecommend;
    this.rvLandscapeRecommend = rvLandscapeRecommend;
    this.srlLandscapeContainer = srlLandscapeContainer;
    this.tvLandscapeGuideAnim = tvLandscapeGuideAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAppLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied as LayoutParams, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAppLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the LayoutParams while attach stays false, and addView attaches only on
    // request. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.frg_app_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAppLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null result breaks to the throw with id still set to the failed lookup. For example, with
    // net_landscape_recommend absent, the RecyclerView and later lookups are skipped and the
    // message names net_landscape_recommend.
    missingId: {
      id = R.id.layout_landscape_guide_anim;
      LinearLayout layoutLandscapeGuideAnim = rootView.findViewById(id);
      if (layoutLandscapeGuideAnim == null) {
        break missingId;
      }

      id = R.id.lottie_landscape_recommend;
      LottieAnimationView lottieLandscapeRecommend = rootView.findViewById(id);
      if (lottieLandscapeRecommend == null) {
        break missingId;
      }

      id = R.id.net_landscape_recommend;
      NetErrorView netLandscapeRecommend = rootView.findViewById(id);
      if (netLandscapeRecommend == null) {
        break missingId;
      }

      id = R.id.rv_landscape_recommend;
      RecyclerView rvLandscapeRecommend = rootView.findViewById(id);
      if (rvLandscapeRecommend == null) {
        break missingId;
      }

      id = R.id.srl_landscape_container;
      SmartRefreshLayout srlLandscapeContainer = rootView.findViewById(id);
      if (srlLandscapeContainer == null) {
        break missingId;
      }

      id = R.id.tv_landscape_guide_anim;
      TextView tvLandscapeGuideAnim = rootView.findViewById(id);
      if (tvLandscapeGuideAnim == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a tree with another root type throws
      // ClassCastException even after every child was found.
      return new FrgAppLandscapeBinding((FrameLayout) rootView, layoutLandscapeGuideAnim,
          lottieLandscapeRecommend, netLandscapeRecommend, rvLandscapeRecommend,
          srlLandscapeContainer, tvLandscapeGuideAnim);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
