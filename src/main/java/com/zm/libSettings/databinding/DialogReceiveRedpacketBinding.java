/*
 * Inflates or wraps the dialog_receive_redpacket layout and exposes its root plus eight child
 * views as final fields, each found by id. Both inflate overloads end in bind, which looks up the
 * ids in a fixed order and throws a NullPointerException naming the first one missing; the object
 * is built only when all eight resolve. The root itself is cast to ConstraintLayout only at that
 * final step.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogReceiveRedpacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReceived;

  @NonNull
  public final ConstraintLayout clRule;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeadBg;

  @NonNull
  public final AppCompatImageView ivRedpacket;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogReceiveRedpacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReceived, @NonNull ConstraintLayout clRule,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHead,
      @NonNull AppCompatImageView ivHeadBg, @NonNull AppCompatImageView ivRedpacket,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clReceived = clReceived;
    this.clRule = clRule;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.ivRedpacket = ivRedpacket;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back on its own for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // by the addView call below.
    View root = inflater.inflate(R.layout.dialog_receive_redpacket, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; since this runs before bind, a missing child throws after the
      // root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveRedpacketBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below with its id.
    int id;
    // id is set before every lookup, so a break leaves it on the missing view; with tvMoney
    // absent, clReceived through ivRedpacket resolve and the error names tvMoney.
    missingId: {
      id = R.id.clReceived;
      ConstraintLayout clReceived = rootView.findViewById(id);
      if (clReceived == null) {
        break missingId;
      }

      id = R.id.clRule;
      ConstraintLayout clRule = rootView.findViewById(id);
      if (clRule == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // The generic findViewById result is assigned to the declared type, so a view with this id
      // but another class throws ClassCastException rather than breaking out.
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.ivRedpacket;
      AppCompatImageView ivRedpacket = rootView.findViewById(id);
      if (ivRedpacket == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child shares its type with at least one other, so a swapped pair would still
      // compile: argument order here must mirror the constructor's parameters to land in the right
      // fields.
      return new DialogReceiveRedpacketBinding((ConstraintLayout) rootView, clReceived, clRule,
          ivClose, ivHead, ivHeadBg, ivRedpacket, tvMoney, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
