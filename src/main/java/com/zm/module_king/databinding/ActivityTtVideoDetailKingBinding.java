/*
 * Binds the three required views of activity_tt_video_detail_king under a ConstraintLayout root.
 * The inflate overloads build the tree and pass it to bind. bind looks up back, fl_main and
 * flVideo in that order, then either returns a binding or throws naming the first ID it did not
 * find.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class ActivityTtVideoDetailKingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any widget type with the back ID satisfies the lookup.
   */
  @NonNull
  public final View back;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flVideo;

  private ActivityTtVideoDetailKingBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull FrameLayout flMain, @NonNull FrameLayout flVideo) {
    this.rootView = rootView;
    this.back = back;
    this.flMain = flMain;
    this.flVideo = flVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTtVideoDetailKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTtVideoDetailKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the root's layout params. An
    // attachToParent of true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_tt_video_detail_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTtVideoDetailKingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, otherwise a ClassCastException takes the
      // place of the missing-ID error.
      return new ActivityTtVideoDetailKingBinding((ConstraintLayout) rootView, back, flMain,
          flVideo);
    }
    // id still holds the ID whose lookup returned null; for example, it is R.id.fl_main when back
    // exists but fl_main does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
