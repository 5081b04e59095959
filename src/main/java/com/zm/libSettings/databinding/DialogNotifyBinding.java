/*
 * Inflates or wraps the dialog_notify layout and exposes its root plus sixteen views as final
 * fields: fifteen are found by id and clRoot is taken from the root itself. Both inflate overloads
 * end in bind, which resolves the ids in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names it. The views are passed to the private constructor,
 * in parameter order, only after all fifteen lookups succeed, so a constructed object never holds
 * a null view.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

import component.AroundMoveFrameLayout;

public final class DialogNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AroundMoveFrameLayout; bind assigns the found view to this type, so a view with this
   * id but of a different class throws ClassCastException.
   */
  @NonNull
  public final AroundMoveFrameLayout amflAd;

  @NonNull
  public final AppCompatButton btnDouble;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Same object as rootView, cast from the root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clYuanbao;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivClose2;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeadBg;

  @NonNull
  public final AppCompatImageView ivYuanbao;

  @NonNull
  public final AppCompatTextView tvAllAmount;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvClose2;

  @NonNull
  public final AppCompatTextView tvMsg1;

  @NonNull
  public final AppCompatTextView tvMsg2;

  private DialogNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AroundMoveFrameLayout amflAd, @NonNull AppCompatButton btnDouble,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clYuanbao, @NonNull FrameLayout frameAd,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivClose2,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivHeadBg,
      @NonNull AppCompatImageView ivYuanbao, @NonNull AppCompatTextView tvAllAmount,
      @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvClose2,
      @NonNull AppCompatTextView tvMsg1, @NonNull AppCompatTextView tvMsg2) {
    this.rootView = rootView;
    this.amflAd = amflAd;
    this.btnDouble = btnDouble;
    this.clMain = clMain;
    this.clRoot = clRoot;
    this.clYuanbao = clYuanbao;
    this.frameAd = frameAd;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.ivYuanbao = ivYuanbao;
    this.tvAllAmount = tvAllAmount;
    this.tvClose = tvClose;
    this.tvClose2 = tvClose2;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case; parent, if given, only shapes the root's layout
    // params, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_notify, parent, false);
    // With attachToParent true, a null parent makes addView throw; the root is added before bind
    // runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifyBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below with its id.
    int id;
    // id is overwritten before each lookup, so on a break it names the missing view; if ivHead is
    // absent, amflAd through ivClose2 resolve and the message names ivHead.
    missingId: {
      id = R.id.amflAd;
      AroundMoveFrameLayout amflAd = rootView.findViewById(id);
      if (amflAd == null) {
        break missingId;
      }

      id = R.id.btnDouble;
      AppCompatButton btnDouble = rootView.findViewById(id);
      if (btnDouble == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      // The cast sits between clMain and clYuanbao, so a root that is not a ConstraintLayout
      // throws ClassCastException before the later ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clYuanbao;
      ConstraintLayout clYuanbao = rootView.findViewById(id);
      if (clYuanbao == null) {
        break missingId;
      }

      id = R.id.frameAd;
      FrameLayout frameAd = rootView.findViewById(id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivClose2;
      AppCompatImageView ivClose2 = rootView.findViewById(id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = R.id.ivHead;
      AppCompatImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadBg;
      AppCompatImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.ivYuanbao;
      AppCompatImageView ivYuanbao = rootView.findViewById(id);
      if (ivYuanbao == null) {
        break missingId;
      }

      id = R.id.tvAllAmount;
      AppCompatTextView tvAllAmount = rootView.findViewById(id);
      if (tvAllAmount == null) {
        break missingId;
      }

      id = R.id.tvClose;
      AppCompatTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvClose2;
      AppCompatTextView tvClose2 = rootView.findViewById(id);
      if (tvClose2 == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      AppCompatTextView tvMsg1 = rootView.findViewById(id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      AppCompatTextView tvMsg2 = rootView.findViewById(id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. Several views share a type, so a
      // swapped pair would still compile: argument order must mirror the constructor's parameters.
      return new DialogNotifyBinding((ConstraintLayout) rootView, amflAd, btnDouble, clMain, clRoot,
          clYuanbao, frameAd, ivClose, ivClose2, ivHead, ivHeadBg, ivYuanbao, tvAllAmount, tvClose,
          tvClose2, tvMsg1, tvMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
