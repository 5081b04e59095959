/*
 * Gives typed, final access to the views of the dialog_lottery_fail layout. The inflate overloads
 * create the tree from R.layout.dialog_lottery_fail and delegate to bind. bind verifies every
 * required child and then calls the private constructor, so no field of a returned instance is
 * null. container is filled from the root view, not from a child.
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

public final class DialogLotteryFailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; holds the same reference as container.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout body1Dialog;

  @NonNull
  public final ConstraintLayout bodyDialog;

  /**
   * Comes from casting the root view in bind, so it is identical to getRoot().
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
  public final AroundMoveFrameLayout lanternLay;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDialogDismiss;

  @NonNull
  public final TextView txtTips;

  /**
   * Only bind constructs instances, after all lookups have succeeded. Argument order must match
   * the field order in that call.
   */
  private DialogLotteryFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body1Dialog, @NonNull ConstraintLayout bodyDialog,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frameAd,
      @NonNull ImageView imgDialogDismiss, @NonNull ImageView imgLogo,
      @NonNull AroundMoveFrameLayout lanternLay, @NonNull TextView txtContent,
      @NonNull TextView txtDialogDismiss, @NonNull TextView txtTips) {
    this.root = rootView;
    this.body1Dialog = body1Dialog;
    this.bodyDialog = bodyDialog;
    this.container = container;
    this.frameAd = frameAd;
    this.imgDialogDismiss = imgDialogDismiss;
    this.imgLogo = imgLogo;
    this.lanternLay = lanternLay;
    this.txtContent = txtContent;
    this.txtDialogDismiss = txtDialogDismiss;
    this.txtTips = txtTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLotteryFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: without a parent, the XML root's layout_* attributes have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent and leaves attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_lottery_fail, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryFailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block leaves id holding the resource that was not found, and
    // the return below is skipped.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after two lookups
      // have passed.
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

      id = R.id.lantern_lay;
      AroundMoveFrameLayout lanternLay = rootView.findViewById(id);
      if (lanternLay == null) {
        break missingId;
      }

      // Lookups follow field-name order, so if txt_content and txt_tips are both missing, the
      // message names txt_content.
      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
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

      return new DialogLotteryFailBinding((ConstraintLayout) rootView, body1Dialog, bodyDialog,
          container, frameAd, imgDialogDismiss, imgLogo, lanternLay, txtContent, txtDialogDismiss,
          txtTips);
    }
    // Turns the failed id into its qualified package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
