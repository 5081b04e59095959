/*
 * Binds fragment_webview_service: its CoordinatorLayout root exposes an app bar, a ProgressView, a
 * title TextView, a Toolbar and a WVJBWebView, with coordinator aliasing the root. bind tries
 * app_bar, progressView, text_title, toolbar and webview in that order. The first ID that returns
 * null ends the block, and a NullPointerException naming that ID is thrown, so no partly filled
 * binding escapes.
 */
package com.zm.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zm.module.task.R;
import com.zm.module.task.component.ProgressView;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class FragmentWebviewServiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WVJBWebView webView;

  private FragmentWebviewServiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ProgressView progressView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView titleView,
      @NonNull Toolbar toolbar, @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressView = progressView;
    this.coordinator = coordinator;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens afterwards, which lets the method
    // return a binding around the layout root either way, but it means attachToParent set to true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_webview_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id = R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      ProgressView progressView = (ProgressView) rootView.findViewById(id = R.id.progressView);
      if (progressView == null) {
        break missingId;
      }

      // coordinator is the root cast, not a lookup, so it needs no null check. It is the same
      // CoordinatorLayout that getRoot returns.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The title field comes from text_title, unlike the common binding's name_toolbar. If only
      // this view is absent, id holds R.id.text_title and the message names it.
      TextView titleView = (TextView) rootView.findViewById(id = R.id.text_title);
      if (titleView == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView.findViewById(id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      WVJBWebView webView = (WVJBWebView) rootView.findViewById(id = R.id.webview);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebviewServiceBinding((CoordinatorLayout) rootView, appBar, progressView,
          coordinator, titleView, toolbar, webView);
    }
    // getResourceName renders id as a qualified resource name for the message, so the exception
    // says which view the layout lacks rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
