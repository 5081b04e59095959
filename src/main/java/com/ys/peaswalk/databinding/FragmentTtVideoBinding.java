/*
 * Gives typed access to the views of the fragment_tt_video layout, whose root is a
 * NestedScrollView holding two RecyclerViews, a SmartRefreshLayout, a DragRedPacketLayout and
 * several labels. The inflate methods create the tree from the layout resource and always finish
 * in bind, the only caller of the private constructor. bind checks thirteen child ids in a fixed
 * order and throws on the first one absent. The root also serves as the scrollView field, so an
 * instance carries fourteen public view references besides getRoot.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ys.peaswalk.R;
import com.zm.common.ui.widget.redbag.DragRedPacketLayout;

public final class FragmentTtVideoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivRedPaper;

  @NonNull
  public final DragRedPacketLayout mainDragPacket;

  @NonNull
  public final RecyclerView rcyMore;

  @NonNull
  public final RecyclerView rcyRecommend;

  /**
   * Set to the root view itself, so this field and getRoot return the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final View viewLastWatch;

  @NonNull
  public final View viewRecommend;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private FragmentTtVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivRedPaper,
      @NonNull DragRedPacketLayout mainDragPacket, @NonNull RecyclerView rcyMore,
      @NonNull RecyclerView rcyRecommend, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCoin,
      @NonNull TextView tvMine, @NonNull TextView tvMore, @NonNull TextView tvTips,
      @NonNull TextView tvWithdrawal, @NonNull View viewLastWatch, @NonNull View viewRecommend) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivRedPaper = ivRedPaper;
    this.mainDragPacket = mainDragPacket;
    this.rcyMore = rcyMore;
    this.rcyRecommend = rcyRecommend;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCoin = tvCoin;
    this.tvMine = tvMine;
    this.tvMore = tvMore;
    this.tvTips = tvTips;
    this.tvWithdrawal = tvWithdrawal;
    this.viewLastWatch = viewLastWatch;
    this.viewRecommend = viewRecommend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTtVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off still lets the inflater derive layout params from it. The
    // view is added by hand below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tt_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order. The first one that returns null records its id and leaves this
    // labelled block, skipping the constructor, and later views are never checked.
    missingId: {
      ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(R.id.cl_top);
      if (clTop == null) {
        id = R.id.cl_top;
        break missingId;
      }

      AppCompatImageView ivRedPaper = (AppCompatImageView) rootView.findViewById(R.id.iv_red_paper);
      if (ivRedPaper == null) {
        id = R.id.iv_red_paper;
        break missingId;
      }

      // Each cast assumes the layout declares that id with this view type. A view of another type
      // under the id raises ClassCastException rather than the missing-view error.
      DragRedPacketLayout mainDragPacket = (DragRedPacketLayout) rootView.findViewById(R.id.main_drag_packet);
      if (mainDragPacket == null) {
        id = R.id.main_drag_packet;
        break missingId;
      }

      RecyclerView rcyMore = (RecyclerView) rootView.findViewById(R.id.rcy_more);
      if (rcyMore == null) {
        id = R.id.rcy_more;
        break missingId;
      }

      RecyclerView rcyRecommend = (RecyclerView) rootView.findViewById(R.id.rcy_recommend);
      if (rcyRecommend == null) {
        id = R.id.rcy_recommend;
        break missingId;
      }

      // This is not a lookup: the root itself is cast, so this step cannot fail on a missing id.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The field and the id differ here: the field is smartRefreshLayout but the layout id is
      // smlayout, which is also the name shown in the error if the view is absent.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smlayout);
      if (smartRefreshLayout == null) {
        id = R.id.smlayout;
        break missingId;
      }

      TextView tvCoin = (TextView) rootView.findViewById(R.id.tv_coin);
      if (tvCoin == null) {
        id = R.id.tv_coin;
        break missingId;
      }

      TextView tvMine = (TextView) rootView.findViewById(R.id.tv_mine);
      if (tvMine == null) {
        id = R.id.tv_mine;
        break missingId;
      }

      TextView tvMore = (TextView) rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        id = R.id.tv_more;
        break missingId;
      }

      TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      TextView tvWithdrawal = (TextView) rootView.findViewById(R.id.tv_withdrawal);
      if (tvWithdrawal == null) {
        id = R.id.tv_withdrawal;
        break missingId;
      }

      View viewLastWatch = rootView.findViewById(R.id.view_last_watch);
      if (viewLastWatch == null) {
        id = R.id.view_last_watch;
        break missingId;
      }

      View viewRecommend = rootView.findViewById(R.id.view_recommend);
      if (viewRecommend == null) {
        id = R.id.view_recommend;
        break missingId;
      }

      return new FragmentTtVideoBinding((NestedScrollView) rootView, clTop, ivRedPaper,
          mainDragPacket, rcyMore, rcyRecommend, scrollView, smartRefreshLayout, tvCoin, tvMine,
          tvMore, tvTips, tvWithdrawal, viewLastWatch, viewRecommend);
    }
    // Converts the recorded id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
