/*
 * Inflates or wraps the dialog_newcomer layout and exposes its root and seven views as final
 * fields, one of which is the root itself. Both inflate overloads end in bind, which looks up six
 * child ids in order and stops at the first one not found, throwing a NullPointerException that
 * names it. Otherwise all views go into the private constructor in one step.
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

public final class DialogNewcomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView ivMoney;

  @NonNull
  public final ImageView ivOpen;

  /**
   * Same object as rootView: bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSend;

  private DialogNewcomerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull ConstraintLayout clContent, @NonNull TextView ivMoney, @NonNull ImageView ivOpen,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvOne, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.clContent = clContent;
    this.ivMoney = ivMoney;
    this.ivOpen = ivOpen;
    this.clRoot = clRoot;
    this.tvOne = tvOne;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewcomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewcomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_newcomer, parent, false);
    // Requires a non-null parent when true; the root was inflated unattached, so it is added only
    // here, before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewcomerBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below with its id.
    int id;
    // The id variable carries the last attempted lookup, so after a break it identifies the
    // missing view; with tv_one absent, bg_img through iv_open resolve and the message names
    // tv_one.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_money;
      TextView ivMoney = rootView.findViewById(id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before tv_one and tv_send are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new DialogNewcomerBinding((ConstraintLayout) rootView, bgImg, clContent, ivMoney,
          ivOpen, clRoot, tvOne, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
