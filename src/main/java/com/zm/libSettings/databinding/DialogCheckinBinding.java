/*
 * Binds the dialog_checkin layout: a ConstraintLayout root with twelve required children,
 * including nested ConstraintLayouts, a FrameLayout, image and text views, and a DashView. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves each id in a fixed
 * order and stops at the first one missing. Only when every lookup succeeds does the private
 * constructor run. The resulting fields are final and non-null, and container is the root itself,
 * not a separate child.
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

import component.DashView;

public final class DialogCheckinBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout body1Dialog;

  @NonNull public final ConstraintLayout bodyDialog;

  @NonNull public final TextView btnDoubleGlod;

  /**
   * Set from the root view itself, so this field and getRoot() return the same object.
   */
  @NonNull public final ConstraintLayout container;

  /**
   * Found by id frame_ad. Its content is not set by this binding.
   */
  @NonNull public final FrameLayout frameAd;

  @NonNull public final ImageView imgDialogDismiss;

  @NonNull public final ImageView imgLogo;

  @NonNull public final ConstraintLayout layDash;

  @NonNull public final TextView txtDialogDismiss;

  @NonNull public final TextView txtTips;

  @NonNull public final TextView txtTips1;

  /**
   * DashView comes from the component package. bind only locates it by id and casts it to that
   * type.
   */
  @NonNull public final DashView vDash;

  private DialogCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body1Dialog, @NonNull ConstraintLayout bodyDialog,
      @NonNull TextView btnDoubleGlod, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frameAd, @NonNull ImageView imgDialogDismiss,
      @NonNull ImageView imgLogo, @NonNull ConstraintLayout layDash,
      @NonNull TextView txtDialogDismiss, @NonNull TextView txtTips, @NonNull TextView txtTips1,
      @NonNull DashView vDash) {
    this.rootView = rootView;
    this.body1Dialog = body1Dialog;
    this.bodyDialog = bodyDialog;
    this.btnDoubleGlod = btnDoubleGlod;
    this.container = container;
    this.frameAd = frameAd;
    this.imgDialogDismiss = imgDialogDismiss;
    this.imgLogo = imgLogo;
    this.layDash = layDash;
    this.txtDialogDismiss = txtDialogDismiss;
    this.txtTips = txtTips;
    this.txtTips1 = txtTips1;
    this.vDash = vDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. The parent, when given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_checkin, parent, false);
    if (attachToParent) {
      // Manual attach. The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The first three ids are checked before the root is cast. A missing body1_dialog,
      // body_dialog or btn_doubleGlod is reported ahead of a wrong root type.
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

      // The id is spelled btn_doubleGlod in the layout, and the field name follows it.
      id = R.id.btn_doubleGlod;
      TextView btnDoubleGlod = rootView.findViewById(id);
      if (btnDoubleGlod == null) {
        break missingId;
      }

      // The cast sits mid-way through the checks. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the three lookups above succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each remaining lookup follows the same pattern: set id, look up, and break on null so the
      // message names this view.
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

      id = R.id.lay_dash;
      ConstraintLayout layDash = rootView.findViewById(id);
      if (layDash == null) {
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

      // txt_tips1 is a separate id from txt_tips, and both must be present.
      id = R.id.txt_tips1;
      TextView txtTips1 = rootView.findViewById(id);
      if (txtTips1 == null) {
        break missingId;
      }

      // Checked last. A layout missing only v_dash gets through every earlier lookup before
      // failing here.
      id = R.id.v_dash;
      DashView vDash = rootView.findViewById(id);
      if (vDash == null) {
        break missingId;
      }

      return new DialogCheckinBinding((ConstraintLayout) rootView, body1Dialog, bodyDialog,
          btnDoubleGlod, container, frameAd, imgDialogDismiss, imgLogo, layDash, txtDialogDismiss,
          txtTips, txtTips1, vDash);
    }
    // Reached only through a break. id then holds the first missing view's id, which
    // getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
