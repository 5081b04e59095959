/*
 * Inflates or binds the layout_neterror layout and exposes its ConstraintLayout root as container.
 * It also exposes an AppCompatImageView found under ivNetError as errorImage and a TextView found
 * under tvNetErrorTitle as errorTitle. bind checks the two children in order and throws, naming
 * the first missing ID, rather than building a binding with a null field.
 */
package com.zm.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module.task.R;

public final class LayoutNeterrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final TextView errorTitle;

  private LayoutNeterrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView errorImage,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.container = container;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeterrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNeterrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached. Attaching is
    // done below only on request, and that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_neterror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNeterrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is just the root cast to ConstraintLayout, so it is identical to getRoot's
      // result. A root of another type fails here with a ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivNetError;
      AppCompatImageView errorImage = (AppCompatImageView) rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tvNetErrorTitle;
      TextView errorTitle = (TextView) rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      return new LayoutNeterrorBinding((ConstraintLayout) rootView, container, errorImage,
          errorTitle);
    }
    // id still holds whichever lookup failed last. For example, a missing tvNetErrorTitle leaves
    // R.id.tvNetErrorTitle, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
