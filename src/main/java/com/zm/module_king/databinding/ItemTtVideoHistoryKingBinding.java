/*
 * Binds the ConstraintLayout-rooted R.layout.item_tt_video_history_king to typed fields: a
 * ConstraintLayout, an ImageView and three TextViews. inflate builds the tree and delegates to
 * bind, which looks up five ids in field order and stops at the first one missing. The constructor
 * only assigns fields, so the bound views stay fixed after construction.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class ItemTtVideoHistoryKingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by id like the other children. findViewById also matches rootView itself, so this field
   * is the root whenever the root carries the cllayout id.
   */
  @NonNull
  public final ConstraintLayout cllayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private; bind calls it only after all five lookups returned views.
   */
  private ItemTtVideoHistoryKingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout cllayout, @NonNull ImageView ivImg, @NonNull TextView tvCurrent,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.root = root;
    this.cllayout = cllayout;
    this.ivImg = ivImg;
    this.tvCurrent = tvCurrent;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTtVideoHistoryKingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtVideoHistoryKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_tt_video_history_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtVideoHistoryKingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The five checks run from cllayout to tv_total. If several views are missing, the earliest
      // one checked decides the message.
      id = R.id.cllayout;
      ConstraintLayout cllayout = rootView.findViewById(id);
      if (cllayout == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the root passed to bind to be
      // a ConstraintLayout.
      return new ItemTtVideoHistoryKingBinding((ConstraintLayout) rootView, cllayout, ivImg,
          tvCurrent, tvTitle, tvTotal);
    }
    // For example, a layout lacking only tv_current passes the first two checks and reports a name
    // ending in id/tv_current.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
