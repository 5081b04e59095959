/*
 * Holds typed references to the views of the activity_tt_video_detail layout under a
 * ConstraintLayout root. The views are two tip and content ConstraintLayouts, two FrameLayouts, a
 * RedPacketReckonTimeView, a ProgressBar, a title TextView and a MaskView. The one-argument
 * inflate delegates to the three-argument form. That form inflates without attaching, optionally
 * adds the root to the parent, and then calls bind. bind checks eight child ids in a fixed order
 * and stops at the first one that is absent, reporting its name in a NullPointerException.
 * contentLayout is not a child but the root cast to ConstraintLayout, so it and getRoot() are the
 * same object.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;
import com.ys.peaswalk.view.MaskView;
import com.ys.peaswalk.view.RedPacketReckonTimeView;

public final class ActivityTtVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final RedPacketReckonTimeView redPacketReckonTimeView;

  /**
   * Same object as rootView, because bind casts the root instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar tipsProgress;

  @NonNull
  public final TextView tvSmTitleAll;

  @NonNull
  public final MaskView viewMask;

  private ActivityTtVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull ConstraintLayout clLayout,
      @NonNull FrameLayout flMain, @NonNull FrameLayout flVideo,
      @NonNull RedPacketReckonTimeView redPacketReckonTimeView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar tipsProgress,
      @NonNull TextView tvSmTitleAll, @NonNull MaskView viewMask) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.clLayout = clLayout;
    this.flMain = flMain;
    this.flVideo = flVideo;
    this.redPacketReckonTimeView = redPacketReckonTimeView;
    this.contentLayout = contentLayout;
    this.tipsProgress = tipsProgress;
    this.tvSmTitleAll = tvSmTitleAll;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTtVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, since inflation
   * itself never attaches.
   */
  @NonNull
  public static ActivityTtVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tt_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTtVideoDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error below names the first missing view. For
    // example, if fl_main is absent, the message names fl_main even when later views are also
    // missing.
    int id;
    missingId: {
      id = R.id.cl_tips;
      ConstraintLayout clTips = (ConstraintLayout) rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      // The resource id is cllayout, while the field is named clLayout.
      id = R.id.cllayout;
      ConstraintLayout clLayout = (ConstraintLayout) rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = (FrameLayout) rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      // This id is named flVideo, while the other ids in this layout use underscores.
      id = R.id.flVideo;
      FrameLayout flVideo = (FrameLayout) rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.red_packet_reckon_time_view;
      // The cast assumes the view with this id is a RedPacketReckonTimeView. A different view type
      // throws ClassCastException rather than the missing-view error.
      RedPacketReckonTimeView redPacketReckonTimeView = (RedPacketReckonTimeView) rootView.findViewById(id);
      if (redPacketReckonTimeView == null) {
        break missingId;
      }

      // Casting the root cannot find a missing view, so this step has no null check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tips_progress;
      ProgressBar tipsProgress = (ProgressBar) rootView.findViewById(id);
      if (tipsProgress == null) {
        break missingId;
      }

      id = R.id.tv_sm_title_all;
      TextView tvSmTitleAll = (TextView) rootView.findViewById(id);
      if (tvSmTitleAll == null) {
        break missingId;
      }

      id = R.id.view_mask;
      MaskView viewMask = (MaskView) rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      return new ActivityTtVideoDetailBinding((ConstraintLayout) rootView, clTips, clLayout, flMain,
          flVideo, redPacketReckonTimeView, contentLayout, tipsProgress, tvSmTitleAll, viewMask);
    }
    // Reached only through a break, so id is always the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
