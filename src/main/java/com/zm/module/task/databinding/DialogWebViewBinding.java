/*
 * Inflates or wraps the dialog_web_view layout and holds typed references to its FrameLayout root,
 * an inner FrameLayout found under fl_ad and a WVJBWebView found under web_view. Both inflate
 * overloads end in bind, which looks each child up once and either returns a binding with every
 * field set or throws, so a caller never holds a binding with a null view.
 */
package com.zm.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.module.task.R;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class DialogWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final WVJBWebView webView;

  private DialogWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAd,
      @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent
    // without adding the view. Attachment is done by hand below so that the returned binding still
    // wraps the layout root. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.web_view;
      WVJBWebView webView = (WVJBWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebViewBinding((FrameLayout) rootView, flAd, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
