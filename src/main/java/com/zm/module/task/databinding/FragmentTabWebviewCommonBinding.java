/*
 * Inflates or binds the fragment_tab_webview_common layout, whose root is a ConstraintLayout, and
 * exposes a ProgressView found under pvTask and a WVJBWebView found under webviewTask. Each
 * inflate call passes the new root to bind. bind checks the children in turn and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.zm.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module.task.R;
import com.zm.module.task.component.ProgressView;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class FragmentTabWebviewCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final WVJBWebView webView;

  private FragmentTabWebviewCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressView progressView,
      @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.progressView = progressView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWebviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWebviewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root gets matching layout params. Adding the view is left
    // to the check below, so passing attachToParent as true with a null parent fails at addView
    // rather than here.
    View root = inflater.inflate(R.layout.fragment_tab_webview_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWebviewCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, so it is the same object getRoot
      // returns and can never be missing. A root of any other class fails this cast with a
      // ClassCastException before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pvTask;
      ProgressView progressView = (ProgressView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.webviewTask;
      WVJBWebView webView = (WVJBWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTabWebviewCommonBinding((ConstraintLayout) rootView, container,
          progressView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
