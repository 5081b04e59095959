/*
 * Gives typed access to the views of the dialog_receive_reward_one layout. Either inflate overload
 * inflates that layout and hands its root to bind. bind looks up each required child by id and
 * builds the binding, or throws naming the first id it could not find. All fields are final and
 * set once by the private constructor, so a binding always refers to the views of one inflated
 * tree.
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

import com.zm.common.ui.widget.DriftImageView;
import com.zm.libSettings.R;

/**
 * 只有元宝
 */
public final class DialogReceiveRewardOneBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to ConstraintLayout, so a layout whose top
   * element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root: bind casts rootView itself instead of looking a child up by id, so this
   * field needs no null check.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout groundLayout;

  @NonNull
  public final DriftImageView yuanbaoImage;

  @NonNull
  public final AppCompatTextView yuanbaoText;

  private DialogReceiveRewardOneBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView closeButton,
      @NonNull ConstraintLayout groundLayout, @NonNull DriftImageView yuanbaoImage,
      @NonNull AppCompatTextView yuanbaoText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.groundLayout = groundLayout;
    this.yuanbaoImage = yuanbaoImage;
    this.yuanbaoText = yuanbaoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReceiveRewardOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveRewardOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching is left to
    // addView below, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_receive_reward_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveRewardOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both ivClose and tvYuanbao are missing, the exception
      // names ivClose.
      id = R.id.ivClose;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_ground;
      ConstraintLayout groundLayout = rootView.findViewById(id);
      if (groundLayout == null) {
        break missingId;
      }

      id = R.id.ivYuanbao;
      DriftImageView yuanbaoImage = rootView.findViewById(id);
      if (yuanbaoImage == null) {
        break missingId;
      }

      id = R.id.tvYuanbao;
      AppCompatTextView yuanbaoText = rootView.findViewById(id);
      if (yuanbaoText == null) {
        break missingId;
      }

      return new DialogReceiveRewardOneBinding((ConstraintLayout) rootView, rootLayout, closeButton,
          groundLayout, yuanbaoImage, yuanbaoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
