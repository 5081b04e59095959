/*
 * Gives typed access to the views of the dialog_receive_reward_two layout: a close button, a
 * ground layout, two DriftImageView images and two count texts. inflate passes the inflated root
 * to bind. bind finds every child by id in a fixed order and builds an immutable binding, or
 * throws a NullPointerException naming the first id not found. The private root and rootLayout
 * hold the same ConstraintLayout instance.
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

public final class DialogReceiveRewardTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not looked up by id: bind casts rootView to get it, so it is always the same instance as the
   * private root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout groundLayout;

  /**
   * bind assigns findViewById's result straight to DriftImageView. A view under ivIngots of
   * another class therefore throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final DriftImageView ingotsImage;

  @NonNull
  public final DriftImageView redBagImage;

  @NonNull
  public final AppCompatTextView ingotsCountText;

  @NonNull
  public final AppCompatTextView redBagCountText;

  private DialogReceiveRewardTwoBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView closeButton,
      @NonNull ConstraintLayout groundLayout, @NonNull DriftImageView ingotsImage,
      @NonNull DriftImageView redBagImage, @NonNull AppCompatTextView ingotsCountText,
      @NonNull AppCompatTextView redBagCountText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.groundLayout = groundLayout;
    this.ingotsImage = ingotsImage;
    this.redBagImage = redBagImage;
    this.ingotsCountText = ingotsCountText;
    this.redBagCountText = redBagCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReceiveRewardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveRewardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false keeps the layout params from parent but leaves
    // attaching to the check below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_receive_reward_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveRewardTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Six lookups follow. With ivRedBag and tvRedBagCount both missing, id holds ivRedBag when
      // the break runs, so that is the name in the message.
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

      id = R.id.ivIngots;
      DriftImageView ingotsImage = rootView.findViewById(id);
      if (ingotsImage == null) {
        break missingId;
      }

      id = R.id.ivRedBag;
      DriftImageView redBagImage = rootView.findViewById(id);
      if (redBagImage == null) {
        break missingId;
      }

      id = R.id.tvIngotsCount;
      AppCompatTextView ingotsCountText = rootView.findViewById(id);
      if (ingotsCountText == null) {
        break missingId;
      }

      id = R.id.tvRedBagCount;
      AppCompatTextView redBagCountText = rootView.findViewById(id);
      if (redBagCountText == null) {
        break missingId;
      }

      return new DialogReceiveRewardTwoBinding((ConstraintLayout) rootView, rootLayout, closeButton,
          groundLayout, ingotsImage, redBagImage, ingotsCountText, redBagCountText);
    }
    // Reached only by a break, with id still set to the failing lookup. getResourceName turns that
    // int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
