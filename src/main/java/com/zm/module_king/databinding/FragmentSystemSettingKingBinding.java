/*
 * Binds a CoordinatorLayout-rooted layout to 23 typed fields: eight ConstraintLayouts, an
 * AppBarLayout, a Toolbar, three Switches, three arrow ImageViews, six TextViews and a
 * ProgressBar. The inflate overloads build the tree from R.layout.fragment_system_setting_king and
 * delegate to bind, which can also be called on an existing tree. bind resolves every child id in
 * one pass before the constructor runs. Construction therefore either yields an object whose
 * fields are all non-null, or fails on the first absent id without creating an instance.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zm.module_king.R;

public final class FragmentSystemSettingKingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Each ConstraintLayout field like this one is bound independently of the widgets around it.
   * findViewById searches the whole tree, so bind never checks that a given switch or arrow sits
   * inside a particular ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout aboutUs;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout appVersion;

  @NonNull
  public final ImageView appVersionArrowRight;

  @NonNull
  public final TextView appVersionName;

  /**
   * Both TextView fields here accept any TextView subclass in the layout, since the lookup result
   * only has to be assignable to TextView.
   */
  @NonNull
  public final TextView btnLogOff;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout checkInNotification;

  /**
   * Typed as the platform android.widget.Switch, as are ringSwitch and vibrateSwitch. A view at
   * these ids that is not a Switch subclass, such as androidx SwitchCompat, fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final Switch checkInNotificationSwitch;

  @NonNull
  public final ConstraintLayout clearCache;

  @NonNull
  public final ImageView clearCacheArrowRight;

  @NonNull
  public final ConstraintLayout contactUs;

  @NonNull
  public final ImageView contactUsArrowRight;

  @NonNull
  public final TextView nameToolbar;

  @NonNull
  public final TextView numberCache;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final ConstraintLayout ringLay;

  @NonNull
  public final Switch ringSwitch;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar at R.id.toolbar
   * would throw ClassCastException during bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final ConstraintLayout vibrateLay;

  @NonNull
  public final Switch vibrateSwitch;

  /**
   * Private; only bind calls it, after confirming that each of the 23 views exists, so every
   * argument is already non-null here.
   */
  private FragmentSystemSettingKingBinding(@NonNull CoordinatorLayout root,
      @NonNull ConstraintLayout aboutUs, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout appVersion, @NonNull ImageView appVersionArrowRight,
      @NonNull TextView appVersionName, @NonNull TextView btnLogOff, @NonNull TextView btnLogin,
      @NonNull ConstraintLayout checkInNotification, @NonNull Switch checkInNotificationSwitch,
      @NonNull ConstraintLayout clearCache, @NonNull ImageView clearCacheArrowRight,
      @NonNull ConstraintLayout contactUs, @NonNull ImageView contactUsArrowRight,
      @NonNull TextView nameToolbar, @NonNull TextView numberCache,
      @NonNull ProgressBar progressbarLoading, @NonNull TextView qqText,
      @NonNull ConstraintLayout ringLay, @NonNull Switch ringSwitch, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout userInfo, @NonNull ConstraintLayout vibrateLay,
      @NonNull Switch vibrateSwitch) {
    this.root = root;
    this.aboutUs = aboutUs;
    this.appBar = appBar;
    this.appVersion = appVersion;
    this.appVersionArrowRight = appVersionArrowRight;
    this.appVersionName = appVersionName;
    this.btnLogOff = btnLogOff;
    this.btnLogin = btnLogin;
    this.checkInNotification = checkInNotification;
    this.checkInNotificationSwitch = checkInNotificationSwitch;
    this.clearCache = clearCache;
    this.clearCacheArrowRight = clearCacheArrowRight;
    this.contactUs = contactUs;
    this.contactUsArrowRight = contactUsArrowRight;
    this.nameToolbar = nameToolbar;
    this.numberCache = numberCache;
    this.progressbarLoading = progressbarLoading;
    this.qqText = qqText;
    this.ringLay = ringLay;
    this.ringSwitch = ringSwitch;
    this.toolbar = toolbar;
    this.userInfo = userInfo;
    this.vibrateLay = vibrateLay;
    this.vibrateSwitch = vibrateSwitch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSystemSettingKingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemSettingKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params, and attaching is left to the
    // branch below. That branch calls addView on parent, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_system_setting_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemSettingKingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The 23 lookups run in the same order as the fields are declared. When several views are
    // missing, only the earliest in that sequence reaches the error message, and the later ones
    // are never examined.
    missingId: {
      id = R.id.about_us;
      ConstraintLayout aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      // The AppBarLayout from the Material Components library is found like any other child.
      // Because findViewById searches descendants, it need not be a direct child of the
      // CoordinatorLayout for this lookup to succeed.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_version;
      ConstraintLayout appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_arrow_right;
      ImageView appVersionArrowRight = rootView.findViewById(id);
      if (appVersionArrowRight == null) {
        break missingId;
      }

      id = R.id.app_version_name;
      TextView appVersionName = rootView.findViewById(id);
      if (appVersionName == null) {
        break missingId;
      }

      id = R.id.btn_log_off;
      TextView btnLogOff = rootView.findViewById(id);
      if (btnLogOff == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // The row and its switch use separate ids, checkIn_notification and
      // checkIn_notification_switch. Renaming either one in the layout makes bind fail at that
      // step.
      id = R.id.checkIn_notification;
      ConstraintLayout checkInNotification = rootView.findViewById(id);
      if (checkInNotification == null) {
        break missingId;
      }

      id = R.id.checkIn_notification_switch;
      Switch checkInNotificationSwitch = rootView.findViewById(id);
      if (checkInNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      ConstraintLayout clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clear_cache_arrow_right;
      ImageView clearCacheArrowRight = rootView.findViewById(id);
      if (clearCacheArrowRight == null) {
        break missingId;
      }

      id = R.id.contact_us;
      ConstraintLayout contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.contact_us_arrow_right;
      ImageView contactUsArrowRight = rootView.findViewById(id);
      if (contactUsArrowRight == null) {
        break missingId;
      }

      id = R.id.name_toolbar;
      TextView nameToolbar = rootView.findViewById(id);
      if (nameToolbar == null) {
        break missingId;
      }

      id = R.id.number_cache;
      TextView numberCache = rootView.findViewById(id);
      if (numberCache == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = rootView.findViewById(id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.qq_text;
      TextView qqText = rootView.findViewById(id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.ring_lay;
      ConstraintLayout ringLay = rootView.findViewById(id);
      if (ringLay == null) {
        break missingId;
      }

      id = R.id.ring_switch;
      Switch ringSwitch = rootView.findViewById(id);
      if (ringSwitch == null) {
        break missingId;
      }

      // The id resolves to the androidx Toolbar field. If the view exists but has a different
      // class, the failure is a ClassCastException at this assignment, not the missing-view
      // exception below.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_info;
      ConstraintLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.vibrate_lay;
      ConstraintLayout vibrateLay = rootView.findViewById(id);
      if (vibrateLay == null) {
        break missingId;
      }

      id = R.id.vibrate_switch;
      Switch vibrateSwitch = rootView.findViewById(id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The cast then requires the root passed
      // to bind to be a CoordinatorLayout.
      return new FragmentSystemSettingKingBinding((CoordinatorLayout) rootView, aboutUs, appBar,
          appVersion, appVersionArrowRight, appVersionName, btnLogOff, btnLogin, checkInNotification,
          checkInNotificationSwitch, clearCache, clearCacheArrowRight, contactUs,
          contactUsArrowRight, nameToolbar, numberCache, progressbarLoading, qqText, ringLay,
          ringSwitch, toolbar, userInfo, vibrateLay, vibrateSwitch);
    }
    // id holds the first absent view's id, because each step stores its id before testing the
    // result. For example, with only vibrate_switch missing, all 22 earlier checks pass and the
    // name ends in id/vibrate_switch.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, even though no
    // null reference was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
