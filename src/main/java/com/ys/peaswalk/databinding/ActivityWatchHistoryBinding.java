/*
 * Holds typed references to the views of the activity_watch_history layout under a
 * ConstraintLayout root: a back image, a divider, a RecyclerView and a title TextView. inflate
 * builds the layout without attaching it, adds it to the parent only on request, and passes it to
 * bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first id it does not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class ActivityWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Kept as a plain View, so its layout element may be any view type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rcyHistory;

  @NonNull
  public final TextView tvTitle;

  private ActivityWatchHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull View divider, @NonNull RecyclerView rcyHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.divider = divider;
    this.rcyHistory = rcyHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchHistoryBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that was not found, and the error message is built
    // from it.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The divider field is filled from the id named line. No cast is made, so any view type with
      // that id is accepted.
      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rcy_history;
      RecyclerView rcyHistory = (RecyclerView) rootView.findViewById(id);
      if (rcyHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A root of another type throws
      // ClassCastException.
      return new ActivityWatchHistoryBinding((ConstraintLayout) rootView, ivBack, divider,
          rcyHistory, tvTitle);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
