/*
 * Holds typed references to the views of the dialog_exchange layout, so callers reach them as
 * fields instead of repeated findViewById calls. Both inflate overloads build the tree from
 * R.layout.dialog_exchange and hand its root to bind. bind finds each required child by id, wraps
 * the body2_dialog subtree in a DialogContentRedRainBinding, and passes everything to the private
 * constructor. All fields are final and set once, so an instance describes exactly one inflated
 * tree. Any missing view aborts with an exception, so a returned instance has no null field.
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

public final class DialogExchangeBinding implements ViewBinding {
  /**
   * The same reference as container; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout body1Dialog;

  /**
   * Holds the binding that DialogContentRedRainBinding.bind returns for the body2_dialog view, not
   * the view itself.
   */
  @NonNull
  public final DialogContentRedRainBinding body2DialogBinding;

  @NonNull
  public final ConstraintLayout bodyDialog;

  @NonNull
  public final FrameLayout bodyDialogTop;

  @NonNull
  public final TextView btnDoubleGlod;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so it is the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final ImageView imgDialogDismiss;

  @NonNull
  public final ImageView imgDialogDismiss2;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivBgLight;

  @NonNull
  public final AroundMoveFrameLayout lanternLay;

  @NonNull
  public final ImageView redRainImgClose;

  @NonNull
  public final TextView txtDialogDismiss;

  @NonNull
  public final TextView txtDialogDismiss2;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTips1;

  /**
   * Private, so instances come only from bind after every argument has passed its null check. The
   * parameter order must stay in step with the call at the end of bind.
   */
  private DialogExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body1Dialog, @NonNull DialogContentRedRainBinding body2DialogBinding,
      @NonNull ConstraintLayout bodyDialog, @NonNull FrameLayout bodyDialogTop,
      @NonNull TextView btnDoubleGlod, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frameAd, @NonNull ImageView imgDialogDismiss,
      @NonNull ImageView imgDialogDismiss2, @NonNull ImageView imgLogo,
      @NonNull ImageView ivBgLight, @NonNull AroundMoveFrameLayout lanternLay,
      @NonNull ImageView redRainImgClose, @NonNull TextView txtDialogDismiss,
      @NonNull TextView txtDialogDismiss2, @NonNull TextView txtTips, @NonNull TextView txtTips1) {
    this.root = rootView;
    this.body1Dialog = body1Dialog;
    this.body2DialogBinding = body2DialogBinding;
    this.bodyDialog = bodyDialog;
    this.bodyDialogTop = bodyDialogTop;
    this.btnDoubleGlod = btnDoubleGlod;
    this.container = container;
    this.frameAd = frameAd;
    this.imgDialogDismiss = imgDialogDismiss;
    this.imgDialogDismiss2 = imgDialogDismiss2;
    this.imgLogo = imgLogo;
    this.ivBgLight = ivBgLight;
    this.lanternLay = lanternLay;
    this.redRainImgClose = redRainImgClose;
    this.txtDialogDismiss = txtDialogDismiss;
    this.txtDialogDismiss2 = txtDialogDismiss2;
    this.txtTips = txtTips;
    this.txtTips1 = txtTips1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than parent. A
    // non-null parent is still used to build the root's layout params, and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_exchange, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource that
    // was not found; only a full pass reaches the return inside.
    missingId: {
      // Lookups run in field-name order. If img_logo and txt_tips were both absent, the message
      // would name img_logo, because it is checked first.
      id = R.id.body1_dialog;
      ConstraintLayout body1Dialog = rootView.findViewById(id);
      if (body1Dialog == null) {
        break missingId;
      }

      id = R.id.body2_dialog;
      View body2DialogBinding = rootView.findViewById(id);
      if (body2DialogBinding == null) {
        break missingId;
      }
      // An exception from the nested bind propagates from here, before the remaining views of this
      // layout are checked.
      DialogContentRedRainBinding binding_body2DialogBinding = DialogContentRedRainBinding.bind(body2DialogBinding);

      id = R.id.body_dialog;
      ConstraintLayout bodyDialog = rootView.findViewById(id);
      if (bodyDialog == null) {
        break missingId;
      }

      id = R.id.body_dialog_top;
      FrameLayout bodyDialogTop = rootView.findViewById(id);
      if (bodyDialogTop == null) {
        break missingId;
      }

      id = R.id.btn_doubleGlod;
      TextView btnDoubleGlod = rootView.findViewById(id);
      if (btnDoubleGlod == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // though five lookups have already passed.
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

      id = R.id.img_dialog_dismiss2;
      ImageView imgDialogDismiss2 = rootView.findViewById(id);
      if (imgDialogDismiss2 == null) {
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

      id = R.id.red_rain_img_close;
      ImageView redRainImgClose = rootView.findViewById(id);
      if (redRainImgClose == null) {
        break missingId;
      }

      id = R.id.txt_dialog_dismiss;
      TextView txtDialogDismiss = rootView.findViewById(id);
      if (txtDialogDismiss == null) {
        break missingId;
      }

      id = R.id.txt_dialog_dismiss2;
      TextView txtDialogDismiss2 = rootView.findViewById(id);
      if (txtDialogDismiss2 == null) {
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

      return new DialogExchangeBinding((ConstraintLayout) rootView, body1Dialog,
          binding_body2DialogBinding, bodyDialog, bodyDialogTop, btnDoubleGlod, container, frameAd,
          imgDialogDismiss, imgDialogDismiss2, imgLogo, ivBgLight, lanternLay, redRainImgClose,
          txtDialogDismiss, txtDialogDismiss2, txtTips, txtTips1);
    }
    // id is the last value assigned before the break, so getResourceName gives the qualified
    // package:type/name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
