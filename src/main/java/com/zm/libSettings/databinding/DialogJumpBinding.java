/*
 * Binds the dialog_jump layout to typed, final fields. inflate creates the tree from
 * R.layout.dialog_jump and always ends in bind. bind looks up each required child, fails fast with
 * the name of the first one missing, and otherwise builds the instance through the private
 * constructor. container is not a child view; it is the root itself.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

import component.AroundMoveFrameLayout;

public final class DialogJumpBinding implements ViewBinding {
  /**
   * Returned by getRoot and set to the same object as container.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout body1Dialog;

  @NonNull
  public final ConstraintLayout bodyDialog;

  @NonNull
  public final TextView btnDoubleGlod;

  /**
   * Assigned from the root view by cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final ImageView imgDialogDismiss;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivBgLight;

  @NonNull
  public final AroundMoveFrameLayout lanternLay;

  @NonNull
  public final TextView txtDialogDismiss;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTips1;

  /**
   * Reached only from bind, so every argument is already known to be non-null. Parameter order
   * must match the call in bind.
   */
  private DialogJumpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body1Dialog, @NonNull ConstraintLayout bodyDialog,
      @NonNull TextView btnDoubleGlod, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frameAd, @NonNull ImageView imgDialogDismiss,
      @NonNull ImageView imgLogo, @NonNull ImageView ivBgLight,
      @NonNull AroundMoveFrameLayout lanternLay, @NonNull TextView txtDialogDismiss,
      @NonNull TextView txtTips, @NonNull TextView txtTips1) {
    this.root = rootView;
    this.body1Dialog = body1Dialog;
    this.bodyDialog = bodyDialog;
    this.btnDoubleGlod = btnDoubleGlod;
    this.container = container;
    this.frameAd = frameAd;
    this.imgDialogDismiss = imgDialogDismiss;
    this.imgLogo = imgLogo;
    this.ivBgLight = ivBgLight;
    this.lanternLay = lanternLay;
    this.txtDialogDismiss = txtDialogDismiss;
    this.txtTips = txtTips;
    this.txtTips1 = txtTips1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogJumpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, while a non-null parent still shapes its
    // layout params. Attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_jump, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out here with id still set to the missing resource, skipping the
    // return at the end of the block.
    missingId: {
      id = R.id.body1_dialog;
      ConstraintLayout body1Dialog = rootView.findViewById(id);
      if (body1Dialog == null) {
        break missingId;
      }

      id = R.id.body_dialog;
      ConstraintLayout bodyDialog = rootView.findViewById(id);
      if (bodyDialog == null) {
        break missingId;
      }

      // Lookups follow field-name order, so a layout missing both btn_doubleGlod and txt_tips1 is
      // reported as missing btn_doubleGlod.
      id = R.id.btn_doubleGlod;
      TextView btnDoubleGlod = rootView.findViewById(id);
      if (btnDoubleGlod == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after the three
      // lookups above have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.frame_ad;
      FrameLayout frameAd = rootView.findViewById(id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.img_dialog_dismiss;
      ImageView imgDialogDismiss = rootView.findViewById(id);
      if (imgDialogDismiss == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_bg_light;
      ImageView ivBgLight = rootView.findViewById(id);
      if (ivBgLight == null) {
        break missingId;
      }

      id = R.id.lantern_lay;
      AroundMoveFrameLayout lanternLay = rootView.findViewById(id);
      if (lanternLay == null) {
        break missingId;
      }

      id = R.id.txt_dialog_dismiss;
      TextView txtDialogDismiss = rootView.findViewById(id);
      if (txtDialogDismiss == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = rootView.findViewById(id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_tips1;
      TextView txtTips1 = rootView.findViewById(id);
      if (txtTips1 == null) {
        break missingId;
      }

      return new DialogJumpBinding((ConstraintLayout) rootView, body1Dialog, bodyDialog,
          btnDoubleGlod, container, frameAd, imgDialogDismiss, imgLogo, ivBgLight, lanternLay,
          txtDialogDismiss, txtTips, txtTips1);
    }
    // getResourceName gives the qualified package:type/name of the id set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
