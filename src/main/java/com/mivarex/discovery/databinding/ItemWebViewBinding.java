/*
 * Wraps the web view item layout: a LinearLayout root holding a ProgressBar and a WebView of the
 * imported SDK type, each found by id. The inflate overloads inflate without attaching, add the
 * root to the parent if asked, and pass it to bind. bind checks each child in turn and throws on
 * the first one missing.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.tencent.smtt.sdk.WebView;

public final class ItemWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final WebView webView;

  private ItemWebViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadProgress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadProgress = loadProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception names whichever view was missing
    // first; the progress bar is checked before the web view.
    missingId: {
      id = R.id.load_progress;
      ProgressBar loadProgress = (ProgressBar) rootView.findViewById(id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new ItemWebViewBinding((LinearLayout) rootView, loadProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
