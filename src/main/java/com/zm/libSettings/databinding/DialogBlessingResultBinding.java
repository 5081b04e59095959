/*
 * Binds the dialog_blessing_result layout: its ConstraintLayout root and five required children,
 * among them a DriftImageView and two text views. An instance comes either from inflating the
 * layout or from bind on an existing tree. Each path funnels into bind, which verifies every
 * required id before calling the private constructor. All fields are final and non-null once
 * construction succeeds, so callers can use them without null checks.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.common.ui.widget.DriftImageView;
import com.zm.libSettings.R;

public final class DialogBlessingResultBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a separate child: bind passes the same reference twice.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final AppCompatImageView ivBlessingGround;

  @NonNull public final DriftImageView ivWithDraw;

  @NonNull public final LinearLayout llBack;

  @NonNull public final AppCompatTextView tvMoney;

  @NonNull public final AppCompatTextView tvOther;

  private DialogBlessingResultBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivBlessingGround,
      @NonNull DriftImageView ivWithDraw,
      @NonNull LinearLayout llBack,
      @NonNull AppCompatTextView tvMoney,
      @NonNull AppCompatTextView tvOther) {
    this.rootView = rootView;
    this.container = container;
    this.ivBlessingGround = ivBlessingGround;
    this.ivWithDraw = ivWithDraw;
    this.llBack = llBack;
    this.tvMoney = tvMoney;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlessingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root still has to be added to
    // a window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlessingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and false keeps the inflater from adding
    // the view itself. That way root is always the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_blessing_result, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. In that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlessingResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Casting first means a wrong root type is reported before any lookup happens.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_blessing_ground;
      AppCompatImageView ivBlessingGround = rootView.findViewById(id);
      if (ivBlessingGround == null) {
        break missingId;
      }

      // Assigning the generic findViewById result to DriftImageView casts it, so a view with this
      // id but of another class throws ClassCastException here.
      id = R.id.iv_with_draw;
      DriftImageView ivWithDraw = rootView.findViewById(id);
      if (ivWithDraw == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      // Both text views are checked after the layout and image views. If several are missing, only
      // the first one in this order is named in the exception.
      id = R.id.tv_money;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_other;
      AppCompatTextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      return new DialogBlessingResultBinding((ConstraintLayout) rootView, container, ivBlessingGround,
          ivWithDraw, llBack, tvMoney, tvOther);
    }
    // id still holds the value from the failed lookup, since each break leaves the block right
    // after it is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
