/*
 * Holds typed references to the views of the activity_base_h5 layout: a close image, a Lottie
 * loading animation and a WVJBWebView, under a RelativeLayout root. inflate builds the layout and
 * then calls bind. bind looks up each required child by id and throws a NullPointerException that
 * names the first id it cannot find. The container field is the root view itself, not a separate
 * child.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ys.peaswalk.R;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class ActivityBaseH5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameCloseIv;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final WVJBWebView webView;

  private ActivityBaseH5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView gameCloseIv,
      @NonNull LottieAnimationView loadingView, @NonNull RelativeLayout container,
      @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.gameCloseIv = gameCloseIv;
    this.loadingView = loadingView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. The root is added afterwards only when
   * attachToParent is true, and passing true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityBaseH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseH5Binding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means every required view was found.
    missingId: {
      id = R.id.game_close_iv;
      ImageView gameCloseIv = (ImageView) rootView.findViewById(id);
      if (gameCloseIv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = (LottieAnimationView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.web_view;
      WVJBWebView webView = (WVJBWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBaseH5Binding((RelativeLayout) rootView, gameCloseIv, loadingView,
          container, webView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
