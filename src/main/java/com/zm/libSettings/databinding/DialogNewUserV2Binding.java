/*
 * Inflates or wraps the dialog_new_user_v2 layout and exposes its root plus seven child views as
 * final fields, so callers reach each view without their own lookups. Both inflate overloads end
 * in bind, which resolves every child id in a fixed order and builds the object only when all of
 * them are found. The first id that cannot be found aborts the bind with a NullPointerException
 * naming it, so a layout that drops or renames one of these views fails at bind time rather than
 * at first use.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogNewUserV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final ImageView tvTitle;

  @NonNull
  public final TextView tvYuan;

  private DialogNewUserV2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAll,
      @NonNull ImageView ivClose, @NonNull TextView tvCancer, @NonNull TextView tvConfirm,
      @NonNull TextView tvMoney, @NonNull ImageView tvTitle, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.ivClose = ivClose;
    this.tvCancer = tvCancer;
    this.tvConfirm = tvConfirm;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root on its own, with no parent from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_user_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogNewUserV2Binding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below with its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found; if
    // tv_money is absent, the four lookups before it succeed and the message names tv_money.
    missingId: {
      id = R.id.cl_all;
      ConstraintLayout clAll = rootView.findViewById(id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancer;
      TextView tvCancer = rootView.findViewById(id);
      if (tvCancer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new DialogNewUserV2Binding((ConstraintLayout) rootView, clAll, ivClose, tvCancer,
          tvConfirm, tvMoney, tvTitle, tvYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
