/*
 * Gives typed access to the views of the item_tt_video_history layout: a ConstraintLayout root
 * with an inner ConstraintLayout, an image and three labels. The inflate methods build the tree
 * and hand it to bind. bind resolves the five children by id, throws on the first missing one, and
 * then calls the private constructor.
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

public final class ItemTtVideoHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by a lookup under the cllayout id, unlike rootView, which is the view handed to bind.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private ItemTtVideoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView ivImg, @NonNull TextView tvCurrent,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivImg = ivImg;
    this.tvCurrent = tvCurrent;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. The view joins the parent below when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tt_video_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtVideoHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup stores its id and breaks out here, skipping the remaining lookups and
    // the constructor.
    missingId: {
      ConstraintLayout clLayout = (ConstraintLayout) rootView.findViewById(R.id.cllayout);
      if (clLayout == null) {
        id = R.id.cllayout;
        break missingId;
      }

      ImageView ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }

      TextView tvCurrent = (TextView) rootView.findViewById(R.id.tv_current);
      if (tvCurrent == null) {
        id = R.id.tv_current;
        break missingId;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      TextView tvTotal = (TextView) rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        id = R.id.tv_total;
        break missingId;
      }

      return new ItemTtVideoHistoryBinding((ConstraintLayout) rootView, clLayout, ivImg, tvCurrent,
          tvTitle, tvTotal);
    }
    // Looks up the resource name of the recorded id so that the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
