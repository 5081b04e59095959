/*
 * Connects the fragment_partner layout to typed fields, so callers can reach its views without
 * looking each one up again. There are two ways to get a binding. inflate builds the view tree
 * from the layout and passes its root to bind, while bind accepts a tree that already exists. bind
 * looks up every required view by id in a fixed order and, once all are found, passes them to the
 * private constructor, which stores them in public final fields along with the root. If any lookup
 * returns null, bind throws instead of returning a partial binding, so every field of a returned
 * object holds a view.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

/**
 * 合伙人fragment_partner
 */
public final class FragmentPartnerBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and handed out by getRoot; bind casts it to
   * NestedScrollView, so the top element of the layout has to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public view field here, it is assigned once in the constructor and never
   * reassigned, so it keeps pointing to the view object bind found.
   */
  @NonNull
  public final AppCompatButton btnInviteFriend;

  @NonNull
  public final AppCompatButton btnTodayActiveInviteFriend;

  /**
   * 提现
   */
  @NonNull
  public final AppCompatButton btnWithdraw;

  /**
   * Declared and looked up as an AppCompatTextView, so the view with this id must be a text view
   * of that class; a view of another class would fail the typed assignment in bind.
   */
  @NonNull
  public final AppCompatTextView btnWithdrawMsg;

  /**
   * 我的余额
   */
  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clDividend;

  /**
   * 我的等级
   */
  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ConstraintLayout clMyActive;

  @NonNull
  public final ConstraintLayout clToadyActive;

  /**
   * A ConstraintLayout helper that is itself a View in the hierarchy, which is why findViewById in
   * bind can return it like any other child.
   */
  @NonNull
  public final Flow flowTitle;

  /**
   * 邀请好友组
   */
  @NonNull
  public final Group groupInviteFriend;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references, so it can
   * override visibility set on those views one by one.
   */
  @NonNull
  public final Group groupPersonActive;

  @NonNull
  public final AppCompatImageView ivInviteFriend;

  @NonNull
  public final AppCompatImageView ivPersonActive;

  /**
   * 上方背景
   */
  @NonNull
  public final AppCompatImageView ivTopBg;

  /**
   * 邀请进度
   */
  @NonNull
  public final ProgressBar pbInvite;

  /**
   * 今日活跃进度
   */
  @NonNull
  public final ProgressBar pbToadyActive;

  /**
   * 合伙人layout
   */
  @NonNull
  public final ConstraintLayout rgPartner;

  /**
   * dividendList
   */
  @NonNull
  public final RecyclerView rvDividend;

  @NonNull
  public final AppCompatTextView tvActive;

  @NonNull
  public final AppCompatTextView tvActiveDetail;

  /**
   * tvActiveMsg1 through tvActiveMsg6 are six separate fields, each found by its own id; there is
   * no array, so code that treats them as a sequence must name each one.
   */
  @NonNull
  public final AppCompatTextView tvActiveMsg1;

  @NonNull
  public final AppCompatTextView tvActiveMsg2;

  @NonNull
  public final AppCompatTextView tvActiveMsg3;

  @NonNull
  public final AppCompatTextView tvActiveMsg4;

  @NonNull
  public final AppCompatTextView tvActiveMsg5;

  @NonNull
  public final AppCompatTextView tvActiveMsg6;

  @NonNull
  public final AppCompatTextView tvActiveMyFriend;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvDay;

  /**
   * 分润总金额
   */
  @NonNull
  public final AppCompatTextView tvDividendAll;

  @NonNull
  public final AppCompatTextView tvDividendAverage;

  @NonNull
  public final AppCompatTextView tvFriendNumb;

  @NonNull
  public final AppCompatTextView tvInviteFriendMsg;

  /**
   * 邀请好友规则
   */
  @NonNull
  public final AppCompatTextView tvInviteFriendRule;

  @NonNull
  public final AppCompatTextView tvLastDividend;

  @NonNull
  public final AppCompatTextView tvLastUpdateTime;

  /**
   * 等级
   */
  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvLevelNumb;

  /**
   * 等级title
   */
  @NonNull
  public final AppCompatTextView tvLevelTitle;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvMyAbouns;

  @NonNull
  public final AppCompatTextView tvMyActiveDay;

  @NonNull
  public final AppCompatTextView tvMyActiveTitle;

  @NonNull
  public final AppCompatTextView tvMyFriend;

  @NonNull
  public final AppCompatTextView tvMyFriendNumb;

  @NonNull
  public final AppCompatTextView tvPartnerLevel;

  @NonNull
  public final AppCompatTextView tvPro;

  @NonNull
  public final AppCompatTextView tvProMsg;

  /**
   * 今日活跃
   */
  @NonNull
  public final AppCompatTextView tvToadyActive;

  @NonNull
  public final AppCompatTextView tvToadyActiveMsg;

  @NonNull
  public final AppCompatTextView tvToadyActiveTitle;

  @NonNull
  public final AppCompatTextView tvToadyPro;

  @NonNull
  public final AppCompatTextView tvTodayActiveNumb;

  @NonNull
  public final AppCompatTextView tvTodayInviteFriendMsg;

  @NonNull
  public final AppCompatTextView tvUserNumb;

  @NonNull
  public final AppCompatTextView tvWeekDividend;

  @NonNull
  public final AppCompatTextView tvWeekGet;

  @NonNull
  public final AppCompatTextView tvWeekGetYuan;

  /**
   * 提现记录
   */
  @NonNull
  public final AppCompatTextView tvWithdrawRecord;

  /**
   * 线
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which checks that each argument is non-null before
   * passing it; the constructor only stores the references in parameter order.
   */
  private FragmentPartnerBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnInviteFriend, @NonNull AppCompatButton btnTodayActiveInviteFriend,
      @NonNull AppCompatButton btnWithdraw, @NonNull AppCompatTextView btnWithdrawMsg,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clDividend,
      @NonNull ConstraintLayout clLevel, @NonNull ConstraintLayout clMyActive,
      @NonNull ConstraintLayout clToadyActive, @NonNull Flow flowTitle,
      @NonNull Group groupInviteFriend, @NonNull Group groupPersonActive,
      @NonNull AppCompatImageView ivInviteFriend, @NonNull AppCompatImageView ivPersonActive,
      @NonNull AppCompatImageView ivTopBg, @NonNull ProgressBar pbInvite,
      @NonNull ProgressBar pbToadyActive, @NonNull ConstraintLayout rgPartner,
      @NonNull RecyclerView rvDividend, @NonNull AppCompatTextView tvActive,
      @NonNull AppCompatTextView tvActiveDetail, @NonNull AppCompatTextView tvActiveMsg1,
      @NonNull AppCompatTextView tvActiveMsg2, @NonNull AppCompatTextView tvActiveMsg3,
      @NonNull AppCompatTextView tvActiveMsg4, @NonNull AppCompatTextView tvActiveMsg5,
      @NonNull AppCompatTextView tvActiveMsg6, @NonNull AppCompatTextView tvActiveMyFriend,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceTitle,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvDividendAll,
      @NonNull AppCompatTextView tvDividendAverage, @NonNull AppCompatTextView tvFriendNumb,
      @NonNull AppCompatTextView tvInviteFriendMsg, @NonNull AppCompatTextView tvInviteFriendRule,
      @NonNull AppCompatTextView tvLastDividend, @NonNull AppCompatTextView tvLastUpdateTime,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvLevelNumb,
      @NonNull AppCompatTextView tvLevelTitle, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvMyAbouns, @NonNull AppCompatTextView tvMyActiveDay,
      @NonNull AppCompatTextView tvMyActiveTitle, @NonNull AppCompatTextView tvMyFriend,
      @NonNull AppCompatTextView tvMyFriendNumb, @NonNull AppCompatTextView tvPartnerLevel,
      @NonNull AppCompatTextView tvPro, @NonNull AppCompatTextView tvProMsg,
      @NonNull AppCompatTextView tvToadyActive, @NonNull AppCompatTextView tvToadyActiveMsg,
      @NonNull AppCompatTextView tvToadyActiveTitle, @NonNull AppCompatTextView tvToadyPro,
      @NonNull AppCompatTextView tvTodayActiveNumb,
      @NonNull AppCompatTextView tvTodayInviteFriendMsg, @NonNull AppCompatTextView tvUserNumb,
      @NonNull AppCompatTextView tvWeekDividend, @NonNull AppCompatTextView tvWeekGet,
      @NonNull AppCompatTextView tvWeekGetYuan, @NonNull AppCompatTextView tvWithdrawRecord,
      @NonNull View viewLine) {
    // No checks here: the @NonNull guarantees on all fields rest on bind having rejected any null
    // lookup first.
    this.rootView = rootView;
    this.btnInviteFriend = btnInviteFriend;
    this.btnTodayActiveInviteFriend = btnTodayActiveInviteFriend;
    this.btnWithdraw = btnWithdraw;
    this.btnWithdrawMsg = btnWithdrawMsg;
    this.clBalance = clBalance;
    this.clDividend = clDividend;
    this.clLevel = clLevel;
    this.clMyActive = clMyActive;
    this.clToadyActive = clToadyActive;
    this.flowTitle = flowTitle;
    this.groupInviteFriend = groupInviteFriend;
    this.groupPersonActive = groupPersonActive;
    this.ivInviteFriend = ivInviteFriend;
    this.ivPersonActive = ivPersonActive;
    this.ivTopBg = ivTopBg;
    this.pbInvite = pbInvite;
    this.pbToadyActive = pbToadyActive;
    this.rgPartner = rgPartner;
    this.rvDividend = rvDividend;
    this.tvActive = tvActive;
    this.tvActiveDetail = tvActiveDetail;
    this.tvActiveMsg1 = tvActiveMsg1;
    this.tvActiveMsg2 = tvActiveMsg2;
    this.tvActiveMsg3 = tvActiveMsg3;
    this.tvActiveMsg4 = tvActiveMsg4;
    this.tvActiveMsg5 = tvActiveMsg5;
    this.tvActiveMsg6 = tvActiveMsg6;
    this.tvActiveMyFriend = tvActiveMyFriend;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvDay = tvDay;
    this.tvDividendAll = tvDividendAll;
    this.tvDividendAverage = tvDividendAverage;
    this.tvFriendNumb = tvFriendNumb;
    this.tvInviteFriendMsg = tvInviteFriendMsg;
    this.tvInviteFriendRule = tvInviteFriendRule;
    this.tvLastDividend = tvLastDividend;
    this.tvLastUpdateTime = tvLastUpdateTime;
    this.tvLevel = tvLevel;
    this.tvLevelNumb = tvLevelNumb;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMsg = tvMsg;
    this.tvMyAbouns = tvMyAbouns;
    this.tvMyActiveDay = tvMyActiveDay;
    this.tvMyActiveTitle = tvMyActiveTitle;
    this.tvMyFriend = tvMyFriend;
    this.tvMyFriendNumb = tvMyFriendNumb;
    this.tvPartnerLevel = tvPartnerLevel;
    this.tvPro = tvPro;
    this.tvProMsg = tvProMsg;
    this.tvToadyActive = tvToadyActive;
    this.tvToadyActiveMsg = tvToadyActiveMsg;
    this.tvToadyActiveTitle = tvToadyActiveTitle;
    this.tvToadyPro = tvToadyPro;
    this.tvTodayActiveNumb = tvTodayActiveNumb;
    this.tvTodayInviteFriendMsg = tvTodayInviteFriendMsg;
    this.tvUserNumb = tvUserNumb;
    this.tvWeekDividend = tvWeekDividend;
    this.tvWeekGet = tvWeekGet;
    this.tvWeekGetYuan = tvWeekGetYuan;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root with its narrower NestedScrollView type, which the ViewBinding
    // interface allows as a covariant return; each call returns the same object.
    return rootView;
  }

  @NonNull
  public static FragmentPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching. The returned root
    // has no parent, so the caller must add it somewhere, and the layout params written on the
    // root in the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterward, so the View returned
    // here is the layout's own root rather than the parent, which is what bind needs; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_partner, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it. The
    // root is added before bind runs, but bind searches only beneath root, so the parent's other
    // children are never matched.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the exception thrown by bind, and by then the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a NestedScrollView and that holds every required id.
   * Each findViewById searches root and all its descendants, so if two views share an id, the
   * first one found in that depth-first search is the one bound.
   */
  @NonNull
  public static FragmentPartnerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and landing on the
    // throw below, with id still holding the id that was not found. The code after the block is
    // reached only through such a break.
    missingId: {
      // Lookups follow the order of the constructor's parameters. Since the first null stops the
      // search, this order decides which id is reported when several are absent.
      id = R.id.btnInviteFriend;
      // findViewById is generic, so its result is cast to the declared type on assignment; a view
      // with this id but of another class throws ClassCastException here rather than being
      // reported as missing.
      AppCompatButton btnInviteFriend = rootView.findViewById(id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.btnTodayActiveInviteFriend;
      AppCompatButton btnTodayActiveInviteFriend = rootView.findViewById(id);
      if (btnTodayActiveInviteFriend == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      AppCompatButton btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.btnWithdrawMsg;
      AppCompatTextView btnWithdrawMsg = rootView.findViewById(id);
      if (btnWithdrawMsg == null) {
        break missingId;
      }

      id = R.id.clBalance;
      ConstraintLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.clDividend;
      ConstraintLayout clDividend = rootView.findViewById(id);
      if (clDividend == null) {
        break missingId;
      }

      id = R.id.clLevel;
      ConstraintLayout clLevel = rootView.findViewById(id);
      if (clLevel == null) {
        break missingId;
      }

      id = R.id.clMyActive;
      ConstraintLayout clMyActive = rootView.findViewById(id);
      if (clMyActive == null) {
        break missingId;
      }

      id = R.id.clToadyActive;
      ConstraintLayout clToadyActive = rootView.findViewById(id);
      if (clToadyActive == null) {
        break missingId;
      }

      id = R.id.flowTitle;
      Flow flowTitle = rootView.findViewById(id);
      if (flowTitle == null) {
        break missingId;
      }

      id = R.id.groupInviteFriend;
      Group groupInviteFriend = rootView.findViewById(id);
      if (groupInviteFriend == null) {
        break missingId;
      }

      id = R.id.groupPersonActive;
      Group groupPersonActive = rootView.findViewById(id);
      if (groupPersonActive == null) {
        break missingId;
      }

      id = R.id.ivInviteFriend;
      AppCompatImageView ivInviteFriend = rootView.findViewById(id);
      if (ivInviteFriend == null) {
        break missingId;
      }

      id = R.id.ivPersonActive;
      AppCompatImageView ivPersonActive = rootView.findViewById(id);
      if (ivPersonActive == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      AppCompatImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.pbInvite;
      ProgressBar pbInvite = rootView.findViewById(id);
      if (pbInvite == null) {
        break missingId;
      }

      id = R.id.pbToadyActive;
      ProgressBar pbToadyActive = rootView.findViewById(id);
      if (pbToadyActive == null) {
        break missingId;
      }

      id = R.id.rgPartner;
      ConstraintLayout rgPartner = rootView.findViewById(id);
      if (rgPartner == null) {
        break missingId;
      }

      id = R.id.rvDividend;
      RecyclerView rvDividend = rootView.findViewById(id);
      if (rvDividend == null) {
        break missingId;
      }

      id = R.id.tvActive;
      AppCompatTextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvActiveDetail;
      AppCompatTextView tvActiveDetail = rootView.findViewById(id);
      if (tvActiveDetail == null) {
        break missingId;
      }

      id = R.id.tvActiveMsg1;
      AppCompatTextView tvActiveMsg1 = rootView.findViewById(id);
      if (tvActiveMsg1 == null) {
        break missingId;
      }

      id = R.id.tvActiveMsg2;
      AppCompatTextView tvActiveMsg2 = rootView.findViewById(id);
      if (tvActiveMsg2 == null) {
        break missingId;
      }

      id = R.id.tvActiveMsg3;
      AppCompatTextView tvActiveMsg3 = rootView.findViewById(id);
      if (tvActiveMsg3 == null) {
        break missingId;
      }

      id = R.id.tvActiveMsg4;
      AppCompatTextView tvActiveMsg4 = rootView.findViewById(id);
      if (tvActiveMsg4 == null) {
        break missingId;
      }

      id = R.id.tvActiveMsg5;
      AppCompatTextView tvActiveMsg5 = rootView.findViewById(id);
      if (tvActiveMsg5 == null) {
        break missingId;
      }

      id = R.id.tvActiveMsg6;
      AppCompatTextView tvActiveMsg6 = rootView.findViewById(id);
      if (tvActiveMsg6 == null) {
        break missingId;
      }

      id = R.id.tvActiveMyFriend;
      AppCompatTextView tvActiveMyFriend = rootView.findViewById(id);
      if (tvActiveMyFriend == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      AppCompatTextView tvBalanceTitle = rootView.findViewById(id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDay;
      AppCompatTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDividendAll;
      AppCompatTextView tvDividendAll = rootView.findViewById(id);
      if (tvDividendAll == null) {
        break missingId;
      }

      id = R.id.tvDividendAverage;
      AppCompatTextView tvDividendAverage = rootView.findViewById(id);
      if (tvDividendAverage == null) {
        break missingId;
      }

      id = R.id.tvFriendNumb;
      AppCompatTextView tvFriendNumb = rootView.findViewById(id);
      if (tvFriendNumb == null) {
        break missingId;
      }

      id = R.id.tvInviteFriendMsg;
      AppCompatTextView tvInviteFriendMsg = rootView.findViewById(id);
      if (tvInviteFriendMsg == null) {
        break missingId;
      }

      id = R.id.tvInviteFriendRule;
      AppCompatTextView tvInviteFriendRule = rootView.findViewById(id);
      if (tvInviteFriendRule == null) {
        break missingId;
      }

      id = R.id.tvLastDividend;
      AppCompatTextView tvLastDividend = rootView.findViewById(id);
      if (tvLastDividend == null) {
        break missingId;
      }

      id = R.id.tvLastUpdateTime;
      AppCompatTextView tvLastUpdateTime = rootView.findViewById(id);
      if (tvLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelNumb;
      AppCompatTextView tvLevelNumb = rootView.findViewById(id);
      if (tvLevelNumb == null) {
        break missingId;
      }

      id = R.id.tvLevelTitle;
      AppCompatTextView tvLevelTitle = rootView.findViewById(id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMyAbouns;
      AppCompatTextView tvMyAbouns = rootView.findViewById(id);
      if (tvMyAbouns == null) {
        break missingId;
      }

      id = R.id.tvMyActiveDay;
      AppCompatTextView tvMyActiveDay = rootView.findViewById(id);
      if (tvMyActiveDay == null) {
        break missingId;
      }

      id = R.id.tvMyActiveTitle;
      AppCompatTextView tvMyActiveTitle = rootView.findViewById(id);
      if (tvMyActiveTitle == null) {
        break missingId;
      }

      id = R.id.tvMyFriend;
      AppCompatTextView tvMyFriend = rootView.findViewById(id);
      if (tvMyFriend == null) {
        break missingId;
      }

      id = R.id.tvMyFriendNumb;
      AppCompatTextView tvMyFriendNumb = rootView.findViewById(id);
      if (tvMyFriendNumb == null) {
        break missingId;
      }

      id = R.id.tvPartnerLevel;
      AppCompatTextView tvPartnerLevel = rootView.findViewById(id);
      if (tvPartnerLevel == null) {
        break missingId;
      }

      id = R.id.tvPro;
      AppCompatTextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tvProMsg;
      AppCompatTextView tvProMsg = rootView.findViewById(id);
      if (tvProMsg == null) {
        break missingId;
      }

      id = R.id.tvToadyActive;
      AppCompatTextView tvToadyActive = rootView.findViewById(id);
      if (tvToadyActive == null) {
        break missingId;
      }

      id = R.id.tvToadyActiveMsg;
      AppCompatTextView tvToadyActiveMsg = rootView.findViewById(id);
      if (tvToadyActiveMsg == null) {
        break missingId;
      }

      id = R.id.tvToadyActiveTitle;
      AppCompatTextView tvToadyActiveTitle = rootView.findViewById(id);
      if (tvToadyActiveTitle == null) {
        break missingId;
      }

      id = R.id.tvToadyPro;
      AppCompatTextView tvToadyPro = rootView.findViewById(id);
      if (tvToadyPro == null) {
        break missingId;
      }

      id = R.id.tvTodayActiveNumb;
      AppCompatTextView tvTodayActiveNumb = rootView.findViewById(id);
      if (tvTodayActiveNumb == null) {
        break missingId;
      }

      id = R.id.tvTodayInviteFriendMsg;
      AppCompatTextView tvTodayInviteFriendMsg = rootView.findViewById(id);
      if (tvTodayInviteFriendMsg == null) {
        break missingId;
      }

      id = R.id.tvUserNumb;
      AppCompatTextView tvUserNumb = rootView.findViewById(id);
      if (tvUserNumb == null) {
        break missingId;
      }

      id = R.id.tvWeekDividend;
      AppCompatTextView tvWeekDividend = rootView.findViewById(id);
      if (tvWeekDividend == null) {
        break missingId;
      }

      id = R.id.tvWeekGet;
      AppCompatTextView tvWeekGet = rootView.findViewById(id);
      if (tvWeekGet == null) {
        break missingId;
      }

      id = R.id.tvWeekGetYuan;
      AppCompatTextView tvWeekGetYuan = rootView.findViewById(id);
      if (tvWeekGetYuan == null) {
        break missingId;
      }

      id = R.id.tvWithdrawRecord;
      AppCompatTextView tvWithdrawRecord = rootView.findViewById(id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Typed as plain View, so any view class with this id is accepted; only its absence fails.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 62 lookups succeeded. The cast of rootView happens here, after the
      // lookups, so a root that is not a NestedScrollView throws ClassCastException only once
      // every id has been found.
      return new FragmentPartnerBinding((NestedScrollView) rootView, btnInviteFriend,
          btnTodayActiveInviteFriend, btnWithdraw, btnWithdrawMsg, clBalance, clDividend, clLevel,
          clMyActive, clToadyActive, flowTitle, groupInviteFriend, groupPersonActive,
          ivInviteFriend, ivPersonActive, ivTopBg, pbInvite, pbToadyActive, rgPartner, rvDividend,
          tvActive, tvActiveDetail, tvActiveMsg1, tvActiveMsg2, tvActiveMsg3, tvActiveMsg4,
          tvActiveMsg5, tvActiveMsg6, tvActiveMyFriend, tvBalance, tvBalanceTitle, tvDay,
          tvDividendAll, tvDividendAverage, tvFriendNumb, tvInviteFriendMsg, tvInviteFriendRule,
          tvLastDividend, tvLastUpdateTime, tvLevel, tvLevelNumb, tvLevelTitle, tvMsg, tvMyAbouns,
          tvMyActiveDay, tvMyActiveTitle, tvMyFriend, tvMyFriendNumb, tvPartnerLevel, tvPro,
          tvProMsg, tvToadyActive, tvToadyActiveMsg, tvToadyActiveTitle, tvToadyPro,
          tvTodayActiveNumb, tvTodayInviteFriendMsg, tvUserNumb, tvWeekDividend, tvWeekGet,
          tvWeekGetYuan, tvWithdrawRecord, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry. For example, if tvMyFriend is absent, every lookup through
    // tvMyActiveTitle succeeds, id is set to R.id.tvMyFriend, the null check breaks out, and the
    // message ends in id/tvMyFriend. An id with no resource entry makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing was dereferenced, so callers
    // handling an absent layout view must catch that type; the message names only the first
    // missing id, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
