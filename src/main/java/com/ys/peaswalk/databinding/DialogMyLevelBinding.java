/*
 * Holds typed references to the twelve child views of the dialog_my_level layout: a button, a
 * nested ConstraintLayout, two image views, a progress bar and seven text views. The dialog code
 * can then fill and wire them directly. Either inflate overload creates the tree and hands its
 * root to bind, which resolves each child by id in declaration order and only then builds the
 * instance. The first absent id stops binding with an exception, so an instance never has a null
 * field.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class DialogMyLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnInviteFriend;

  @NonNull
  public final ConstraintLayout clTopBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLevelBg;

  @NonNull
  public final ProgressBar pbInvite;

  @NonNull
  public final AppCompatTextView tvBePartner;

  @NonNull
  public final AppCompatTextView tvLevelStatus;

  @NonNull
  public final AppCompatTextView tvPro;

  @NonNull
  public final AppCompatTextView tvProMsg1;

  @NonNull
  public final AppCompatTextView tvProMsg2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWithdraw;

  private DialogMyLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnInviteFriend, @NonNull ConstraintLayout clTopBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLevelBg,
      @NonNull ProgressBar pbInvite, @NonNull AppCompatTextView tvBePartner,
      @NonNull AppCompatTextView tvLevelStatus, @NonNull AppCompatTextView tvPro,
      @NonNull AppCompatTextView tvProMsg1, @NonNull AppCompatTextView tvProMsg2,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWithdraw) {
    this.rootView = rootView;
    this.btnInviteFriend = btnInviteFriend;
    this.clTopBg = clTopBg;
    this.ivClose = ivClose;
    this.ivLevelBg = ivLevelBg;
    this.pbInvite = pbInvite;
    this.tvBePartner = tvBePartner;
    this.tvLevelStatus = tvLevelStatus;
    this.tvPro = tvPro;
    this.tvProMsg1 = tvProMsg1;
    this.tvProMsg2 = tvProMsg2;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root element have no container
    // to produce layout parameters from, so they are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters but guarantees that bind
    // gets the layout's own root; attaching here would make LayoutInflater return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_my_level, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyLevelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each break jumps past the return to the lines after the block, with id still holding the id
    // just looked up. For example, if pbInvite is absent, the first four lookups succeed, id is
    // R.id.pbInvite when the break runs, and the message names that entry.
    missingId: {
      id = R.id.btnInviteFriend;
      // findViewById is generic, so this assignment casts its result. A view that exists under
      // this id but is not an AppCompatButton throws ClassCastException instead of reaching the
      // missing-view path.
      AppCompatButton btnInviteFriend = rootView.findViewById(id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.clTopBg;
      ConstraintLayout clTopBg = rootView.findViewById(id);
      if (clTopBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLevelBg;
      AppCompatImageView ivLevelBg = rootView.findViewById(id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.pbInvite;
      ProgressBar pbInvite = rootView.findViewById(id);
      if (pbInvite == null) {
        break missingId;
      }

      id = R.id.tvBePartner;
      AppCompatTextView tvBePartner = rootView.findViewById(id);
      if (tvBePartner == null) {
        break missingId;
      }

      id = R.id.tvLevelStatus;
      AppCompatTextView tvLevelStatus = rootView.findViewById(id);
      if (tvLevelStatus == null) {
        break missingId;
      }

      id = R.id.tvPro;
      AppCompatTextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tvProMsg1;
      AppCompatTextView tvProMsg1 = rootView.findViewById(id);
      if (tvProMsg1 == null) {
        break missingId;
      }

      id = R.id.tvProMsg2;
      AppCompatTextView tvProMsg2 = rootView.findViewById(id);
      if (tvProMsg2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      AppCompatTextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The cast of the root happens only here, after all twelve lookups. A root of another type
      // fails with ClassCastException.
      return new DialogMyLevelBinding((ConstraintLayout) rootView, btnInviteFriend, clTopBg,
          ivClose, ivLevelBg, pbInvite, tvBePartner, tvLevelStatus, tvPro, tvProMsg1, tvProMsg2,
          tvTitle, tvWithdraw);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id. The local variable may share the label's name because Java keeps labels in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
