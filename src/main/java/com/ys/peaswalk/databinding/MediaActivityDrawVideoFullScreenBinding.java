/*
 * Binds the full-screen draw-video activity layout: three FrameLayouts, a RedPacketReckonTimeView
 * and a RelativeLayout root. Both inflate overloads create the layout and pass it to bind. bind
 * resolves the four children by id, fails on the first absent one, and then builds the instance.
 * The root is exposed twice, through getRoot and through the public rootView field, and both refer
 * to the same object.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;
import com.ys.peaswalk.view.RedPacketReckonTimeView;

public final class MediaActivityDrawVideoFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout drawStyle1Frame;

  @NonNull
  public final FrameLayout drawStyle1Frame2;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final RedPacketReckonTimeView redPacketReckonTimeView;

  @NonNull
  public final RelativeLayout rootView;

  private MediaActivityDrawVideoFullScreenBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout drawStyle1Frame, @NonNull FrameLayout drawStyle1Frame2,
      @NonNull FrameLayout flMain, @NonNull RedPacketReckonTimeView redPacketReckonTimeView,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.drawStyle1Frame = drawStyle1Frame;
    this.drawStyle1Frame2 = drawStyle1Frame2;
    this.flMain = flMain;
    this.redPacketReckonTimeView = redPacketReckonTimeView;
    // Set from the same view as root, so rootView and getRoot always return one object.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MediaActivityDrawVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaActivityDrawVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.media_activity_draw_video_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaActivityDrawVideoFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      id = R.id.draw_style1_frame;
      FrameLayout drawStyle1Frame = (FrameLayout) rootView.findViewById(id);
      if (drawStyle1Frame == null) {
        break missingId;
      }

      id = R.id.draw_style1_frame2;
      FrameLayout drawStyle1Frame2 = (FrameLayout) rootView.findViewById(id);
      if (drawStyle1Frame2 == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = (FrameLayout) rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.red_packet_reckon_time_view;
      // The cast requires the element with this id to be a RedPacketReckonTimeView or subclass.
      RedPacketReckonTimeView redPacketReckonTimeView = (RedPacketReckonTimeView) rootView.findViewById(id);
      if (redPacketReckonTimeView == null) {
        break missingId;
      }

      // The root needs no id lookup; it is the passed view cast to RelativeLayout and fills both
      // root and rootView.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new MediaActivityDrawVideoFullScreenBinding((RelativeLayout) rootView,
          drawStyle1Frame, drawStyle1Frame2, flMain, redPacketReckonTimeView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
