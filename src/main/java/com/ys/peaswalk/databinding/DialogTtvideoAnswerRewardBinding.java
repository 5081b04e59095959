/*
 * Gives the dialog_ttvideo_answer_reward layout a typed handle: a background ConstraintLayout, a
 * close ImageView and four TextViews, plus the root returned by getRoot. inflate creates the tree
 * without attaching it, optionally adds it to the parent, then delegates to bind. bind looks the
 * children up in a fixed order and constructs the object only after the last one, tv_title, is
 * found. A missing child ends in an exception naming its id, so callers never receive a partly
 * filled binding.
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

public final class DialogTtvideoAnswerRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTitle;

  private DialogTtvideoAnswerRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivClose, @NonNull TextView tvAdd,
      @NonNull TextView tvConfirm, @NonNull TextView tvReward, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivClose = ivClose;
    this.tvAdd = tvAdd;
    this.tvConfirm = tvConfirm;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtvideoAnswerRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtvideoAnswerRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters here. Adding happens separately, so the
    // view passed to bind is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.dialog_ttvideo_answer_reward, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtvideoAnswerRewardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // If tv_reward is absent, the first four lookups succeed, the break leaves id equal to
    // R.id.tv_reward, and the error below reports that name.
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

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here only after all six children were found. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new DialogTtvideoAnswerRewardBinding((ConstraintLayout) rootView, clBg, ivClose, tvAdd,
          tvConfirm, tvReward, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
