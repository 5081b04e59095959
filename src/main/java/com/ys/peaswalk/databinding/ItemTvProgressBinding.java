/*
 * Gives typed access to the thirteen child views of the item_tv_progress layout, among them a
 * RecyclerView, a ProgressBar, several TextViews and two plain Views. The inflate overloads create
 * the layout and pass its root to bind. bind resolves every child by id in a fixed order and stops
 * at the first one that is absent. The fields are final, so one instance keeps the same views for
 * its whole life.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class ItemTvProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clall;

  @NonNull
  public final ConstraintLayout clayout;

  @NonNull
  public final LinearLayout ivDown;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSmTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ItemTvProgressBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clall,
      @NonNull ConstraintLayout clayout, @NonNull LinearLayout ivDown, @NonNull ImageView ivPlay,
      @NonNull ProgressBar progress, @NonNull RecyclerView rcy, @NonNull TextView tvCount,
      @NonNull TextView tvProgress, @NonNull TextView tvSmTitle, @NonNull TextView tvState,
      @NonNull TextView tvTitle, @NonNull View view1, @NonNull View view2) {
    this.root = root;
    this.clall = clall;
    this.clayout = clayout;
    this.ivDown = ivDown;
    this.ivPlay = ivPlay;
    this.progress = progress;
    this.rcy = rcy;
    this.tvCount = tvCount;
    this.tvProgress = tvProgress;
    this.tvSmTitle = tvSmTitle;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTvProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tv_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvProgressBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still holding the lookup that failed.
    // For example, if progress is absent, clall through ivPlay resolve, id is R.id.progress, and
    // the message ends with that id's resource name.
    missingId: {
      id = R.id.clall;
      ConstraintLayout clall = (ConstraintLayout) rootView.findViewById(id);
      if (clall == null) {
        break missingId;
      }

      id = R.id.clayout;
      ConstraintLayout clayout = (ConstraintLayout) rootView.findViewById(id);
      if (clayout == null) {
        break missingId;
      }

      id = R.id.iv_down;
      // iv_down is cast to LinearLayout, so the element with that id must be a LinearLayout or
      // subclass, otherwise a ClassCastException is thrown instead of the missing-view error.
      LinearLayout ivDown = (LinearLayout) rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = (RecyclerView) rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_sm_title;
      TextView tvSmTitle = (TextView) rootView.findViewById(id);
      if (tvSmTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 and view2 need no cast because any View type fits; only their presence is checked.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The passed view itself becomes root, so it must be a ConstraintLayout.
      return new ItemTvProgressBinding((ConstraintLayout) rootView, clall, clayout, ivDown, ivPlay,
          progress, rcy, tvCount, tvProgress, tvSmTitle, tvState, tvTitle, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported even when several are absent, because the block exits
    // at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
