/*
 * Holds typed references to the six views of the video_reward_layout layout, which has a
 * RelativeLayout at its root. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each child by ID and builds the binding only when all six are found. bind can also
 * be called on a tree that was inflated elsewhere. Once built, the fields are fixed and point into
 * that one tree, so a new tree needs a new binding.
 */
package com.zm.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zm.common.ui.widget.redbag.CircularProgressView;
import com.zm.module_common.R;

public final class VideoRewardLayoutBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot; bind fills it by casting the view it receives to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countTip;

  @NonNull
  public final AppCompatImageView ivRedPacketClick;

  @NonNull
  public final ImageView rewardImg;

  @NonNull
  public final CircularProgressView rewardTime;

  @NonNull
  public final RelativeLayout rlRedPacketClick;

  @NonNull
  public final FrameLayout rlTime;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded, which is
   * what keeps every field non-null.
   */
  private VideoRewardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView countTip,
      @NonNull AppCompatImageView ivRedPacketClick, @NonNull ImageView rewardImg,
      @NonNull CircularProgressView rewardTime, @NonNull RelativeLayout rlRedPacketClick,
      @NonNull FrameLayout rlTime) {
    this.rootView = rootView;
    this.countTip = countTip;
    this.ivRedPacketClick = ivRedPacketClick;
    this.rewardImg = rewardImg;
    this.rewardTime = rewardTime;
    this.rlRedPacketClick = rlRedPacketClick;
    this.rlTime = rlTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left false here and done by the next step when asked. An attachToParent of true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.video_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRewardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one here is
      // reported. For example, with both count_tip and reward_img missing, the message names
      // count_tip.
      id = R.id.count_tip;
      TextView countTip = rootView.findViewById(id);
      if (countTip == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_click;
      AppCompatImageView ivRedPacketClick = rootView.findViewById(id);
      if (ivRedPacketClick == null) {
        break missingId;
      }

      id = R.id.reward_img;
      ImageView rewardImg = rootView.findViewById(id);
      if (rewardImg == null) {
        break missingId;
      }

      id = R.id.reward_time;
      CircularProgressView rewardTime = rootView.findViewById(id);
      if (rewardTime == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_click;
      RelativeLayout rlRedPacketClick = rootView.findViewById(id);
      if (rlRedPacketClick == null) {
        break missingId;
      }

      id = R.id.rl_time;
      FrameLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      // Reached only when all six lookups passed. The cast needs the passed view to be a
      // RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-ID error.
      return new VideoRewardLayoutBinding((RelativeLayout) rootView, countTip, ivRedPacketClick,
          rewardImg, rewardTime, rlRedPacketClick, rlTime);
    }
    // id still holds the ID of the lookup that returned null, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
