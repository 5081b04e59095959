/*
 * Binds the dialog_yuanbao layout to typed fields for a button, a close image, a content layout
 * and two text views, and exposes the ConstraintLayout root both through getRoot and as
 * rootContainer. bind looks up the views by id in a fixed order and throws with the name of the
 * first missing one. The inflate overloads inflate the layout and hand it to bind.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogYuanbaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton yuanbaoButton;

  /**
   * Holds the root view itself, taken from the same cast as getRoot's value rather than found by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView restCountText;

  @NonNull
  public final AppCompatTextView yuanbaoText;

  private DialogYuanbaoBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton yuanbaoButton, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatImageView closeImage, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView restCountText, @NonNull AppCompatTextView yuanbaoText) {
    this.root = root;
    this.yuanbaoButton = yuanbaoButton;
    this.rootContainer = rootContainer;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.restCountText = restCountText;
    this.yuanbaoText = yuanbaoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogYuanbaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnYuanbao;
      AppCompatButton yuanbaoButton = (AppCompatButton) rootView.findViewById(id);
      if (yuanbaoButton == null) {
        break missingId;
      }

      // The cast comes after the btnYuanbao lookup, so a missing btnYuanbao is reported before a
      // root of another type would raise a ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // ivClose is also looked up in the dialog_wx_login binding; findViewById searches only this
      // root's subtree, so the same id in two layouts is not ambiguous.
      id = R.id.ivClose;
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvRestCount;
      AppCompatTextView restCountText = (AppCompatTextView) rootView.findViewById(id);
      if (restCountText == null) {
        break missingId;
      }

      id = R.id.tvYuanbao;
      AppCompatTextView yuanbaoText = (AppCompatTextView) rootView.findViewById(id);
      if (yuanbaoText == null) {
        break missingId;
      }

      return new DialogYuanbaoBinding((ConstraintLayout) rootView, yuanbaoButton, rootContainer,
          closeImage, contentLayout, restCountText, yuanbaoText);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogYuanbaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYuanbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout params come from parent;
    // bind then runs on it whether or not it was added.
    View root = inflater.inflate(R.layout.dialog_yuanbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
