/*
 * Binds fragment_task to a holder whose ConstraintLayout root, ProgressView and WVJBWebView are
 * all non-null once it is built. Its lookups use the same pvTask and webviewTask IDs as
 * FragmentTabWebviewCommonBinding; the two differ only in which layout inflate reads.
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

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final WVJBWebView webView;

  private FragmentTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ProgressView progressView, @NonNull WVJBWebView webView) {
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
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each lookup, so on a miss the break leaves it holding the failing ID. For
      // example, if pvTask resolves but webviewTask does not, id equals R.id.webviewTask and the
      // exception text names webviewTask.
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

      return new FragmentTaskBinding((ConstraintLayout) rootView, container, progressView, webView);
    }
    // getResourceName turns the int ID into its package:type/name form for the message. The
    // exception thrown is a NullPointerException even though no null value was dereferenced, so
    // callers catching by type must use that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
