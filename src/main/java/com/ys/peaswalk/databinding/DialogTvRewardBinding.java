/*
 * Binds the dialog_tv_reward layout to typed fields: a background ConstraintLayout, a close
 * ImageView and three TextViews for confirm, reward and tips. The inflate methods create the tree,
 * attach it to a parent only on request, and pass the root to bind. bind resolves the five
 * children by id in a fixed order and constructs the binding once all are present. When any child
 * is missing, it throws before constructing anything.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class DialogTvRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTips;

  private DialogTvRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvReward,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvReward = tvReward;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes produce no layout parameters at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root for bind. If
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_tv_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvRewardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Example: with cl_bg and iv_close present but tv_confirm absent, the third check breaks out
    // with id equal to R.id.tv_confirm, and that name ends up in the exception message.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root of another type throws
      // ClassCastException here.
      return new DialogTvRewardBinding((ConstraintLayout) rootView, clBg, ivClose, tvConfirm,
          tvReward, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
