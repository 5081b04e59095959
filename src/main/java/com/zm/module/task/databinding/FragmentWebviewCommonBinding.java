/*
 * Binds fragment_webview_common, a layout whose CoordinatorLayout root contains an app bar, a
 * toolbar, a title TextView, a ProgressView and a WVJBWebView. Callers either inflate it or pass
 * an existing root. bind resolves the five children in a fixed order and stops at the first miss,
 * so every binding it returns has all fields set. coordinator and the private rootView refer to
 * the same object.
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

public final class FragmentWebviewCommonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WVJBWebView webView;

  private FragmentWebviewCommonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView titleView,
      @NonNull ProgressView progressView, @NonNull CoordinatorLayout coordinator,
      @NonNull Toolbar toolbar, @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleView = titleView;
    this.progressView = progressView;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it. The manual addView keeps the return value as the layout root, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id inside the findViewById argument records which ID is being tried. After a
      // break, the message below therefore names the view that failed.
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id = R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      // The title is looked up under name_toolbar. FragmentWebviewServiceBinding fills the same
      // field from text_title, so a layout built for one binding will fail the other's bind.
      TextView titleView = (TextView) rootView.findViewById(id = R.id.name_toolbar);
      if (titleView == null) {
        break missingId;
      }

      ProgressView progressView = (ProgressView) rootView.findViewById(id = R.id.progressView);
      if (progressView == null) {
        break missingId;
      }

      // No lookup happens here, because coordinator is the root cast. id keeps progressView's ID
      // until the toolbar lookup reassigns it.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      Toolbar toolbar = (Toolbar) rootView.findViewById(id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      WVJBWebView webView = (WVJBWebView) rootView.findViewById(id = R.id.webview);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebviewCommonBinding((CoordinatorLayout) rootView, appBar, titleView,
          progressView, coordinator, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
