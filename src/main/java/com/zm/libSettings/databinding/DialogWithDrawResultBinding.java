/*
 * Provides typed access to the dialog_with_draw_result layout: a frame layout, an image and two
 * text views, plus the ConstraintLayout root under two names. bind casts the root, finds the four
 * children by id in order and throws at the first missing one. The inflate overloads inflate the
 * layout and go through bind.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogWithDrawResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The field is declared as FrameLayout, so a subclass of it in the layout also casts, but any
   * other container under fl_config throws a ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout configLayout;

  @NonNull
  public final AppCompatImageView payImage;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView payDescText;

  private DialogWithDrawResultBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout configLayout,
      @NonNull AppCompatImageView payImage, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView payDescText) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.configLayout = configLayout;
    this.payImage = payImage;
    this.contentText = contentText;
    this.payDescText = payDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view, which is the same instance as rootContainer.
    return root;
  }

  @NonNull
  public static DialogWithDrawResultBinding bind(@NonNull View rootView) {
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.fl_config;
      FrameLayout configLayout = (FrameLayout) rootView.findViewById(id);
      if (configLayout == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      AppCompatImageView payImage = (AppCompatImageView) rootView.findViewById(id);
      if (payImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = (AppCompatTextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      AppCompatTextView payDescText = (AppCompatTextView) rootView.findViewById(id);
      if (payDescText == null) {
        break missingId;
      }

      return new DialogWithDrawResultBinding((ConstraintLayout) rootView, rootContainer,
          configLayout, payImage, contentText, payDescText);
    }
    // This line is unreachable when every lookup succeeds; it runs only after a break, with id
    // naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogWithDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_draw_result, parent, false);
    // addView uses the layout params the inflater produced from parent, since the root was
    // inflated with that parent but not attached to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
