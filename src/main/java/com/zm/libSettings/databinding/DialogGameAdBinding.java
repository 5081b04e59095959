/*
 * Wraps an inflated dialog_game_ad tree in typed, final view references. The inflate overloads
 * produce the tree from R.layout.dialog_game_ad and delegate to bind. bind checks that each
 * required child exists and then calls the private constructor, so a finished instance never holds
 * a null view. container and the private root are filled from the same root view, not from a child
 * lookup.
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

public final class DialogGameAdBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same object as container.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout body1Dialog;

  @NonNull
  public final ConstraintLayout bodyDialog;

  @NonNull
  public final FrameLayout bodyDialogTop;

  /**
   * Filled by casting the root view in bind, not by an id lookup, so it equals getRoot().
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
  public final ImageView ivBgLight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AroundMoveFrameLayout lanternLay;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView txtDialogDismiss;

  @NonNull
  public final TextView txtDialogDismiss2;

  @NonNull
  public final TextView viewVedio;

  /**
   * Only bind calls this, and only once every lookup has succeeded. Arguments must line up with
   * the field order used in that call.
   */
  private DialogGameAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body1Dialog, @NonNull ConstraintLayout bodyDialog,
      @NonNull FrameLayout bodyDialogTop, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frameAd, @NonNull ImageView imgDialogDismiss,
      @NonNull ImageView imgDialogDismiss2, @NonNull ImageView ivBgLight,
      @NonNull ImageView ivLogo, @NonNull AroundMoveFrameLayout lanternLay,
      @NonNull TextView tvCoin, @NonNull TextView tvEnergy, @NonNull TextView txtDialogDismiss,
      @NonNull TextView txtDialogDismiss2, @NonNull TextView viewVedio) {
    this.root = rootView;
    this.body1Dialog = body1Dialog;
    this.bodyDialog = bodyDialog;
    this.bodyDialogTop = bodyDialogTop;
    this.container = container;
    this.frameAd = frameAd;
    this.imgDialogDismiss = imgDialogDismiss;
    this.imgDialogDismiss2 = imgDialogDismiss2;
    this.ivBgLight = ivBgLight;
    this.ivLogo = ivLogo;
    this.lanternLay = lanternLay;
    this.tvCoin = tvCoin;
    this.tvEnergy = tvEnergy;
    this.txtDialogDismiss = txtDialogDismiss;
    this.txtDialogDismiss2 = txtDialogDismiss2;
    this.viewVedio = viewVedio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGameAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, so the XML root's layout_* attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, while a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_game_ad, parent, false);
    // A null parent with attachToParent true fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameAdBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.body1_dialog;
      ConstraintLayout body1Dialog = rootView.findViewById(id);
      if (body1Dialog == null) {
        break missingId;
      }

      // Checks follow field-name order. If tv_coin and view_vedio were both missing, only tv_coin
      // would appear in the error.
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

      // A root that is not a ConstraintLayout fails here with ClassCastException, after three
      // lookups have already passed.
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

      id = R.id.iv_bg_light;
      ImageView ivBgLight = rootView.findViewById(id);
      if (ivBgLight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lantern_lay;
      AroundMoveFrameLayout lanternLay = rootView.findViewById(id);
      if (lanternLay == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      TextView tvEnergy = rootView.findViewById(id);
      if (tvEnergy == null) {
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

      id = R.id.view_vedio;
      TextView viewVedio = rootView.findViewById(id);
      if (viewVedio == null) {
        break missingId;
      }

      return new DialogGameAdBinding((ConstraintLayout) rootView, body1Dialog, bodyDialog,
          bodyDialogTop, container, frameAd, imgDialogDismiss, imgDialogDismiss2, ivBgLight,
          ivLogo, lanternLay, tvCoin, tvEnergy, txtDialogDismiss, txtDialogDismiss2, viewVedio);
    }
    // Converts the last attempted id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id therefore fails at bind time, not later when the field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
