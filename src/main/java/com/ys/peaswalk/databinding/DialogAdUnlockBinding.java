/*
 * Holds typed references to the views of the dialog_ad_unlock layout under a ConstraintLayout
 * root. The views are a background ConstraintLayout, a close image and four TextViews for confirm,
 * content, money and title. inflate builds the layout without attaching it, adds it to the parent
 * only when attachToParent is true, and then calls bind. bind looks up the six children in order
 * and throws a NullPointerException naming the first missing id. It constructs the binding only
 * when every child is present.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class DialogAdUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike contentLayout in other bindings, this is found by its own id, cl_bg, so it is a child
   * and not the root.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  private DialogAdUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvMoney, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException, because
   * inflation never attaches.
   */
  @NonNull
  public static DialogAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdUnlockBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that returned null.
    int id;
    // Each null lookup jumps past the return to the error path. The order of the blocks decides
    // which id is reported when several are missing.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = (ConstraintLayout) rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a null or type check. A root of another type
      // throws ClassCastException here.
      return new DialogAdUnlockBinding((ConstraintLayout) rootView, clBg, ivClose, tvConfirm,
          tvContent, tvMoney, tvTitle);
    }
    // The message uses getResourceName to turn the failing numeric id into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
