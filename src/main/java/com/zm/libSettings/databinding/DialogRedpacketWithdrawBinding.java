/*
 * Gives typed access to the seventeen child views of the dialog_redpacket_withdraw layout: a
 * withdraw button, two ConstraintLayout sections, three images, a ProgressBar and ten text views.
 * Both inflate overloads end in bind. bind looks each child up by id in the same order as the
 * constructor parameters and stops at the first one missing, throwing a NullPointerException with
 * its resource name. Only when all are found does it cast the root and build the binding, whose
 * fields are final and never reassigned.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogRedpacketWithdrawBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the inflated root, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton withdrawButton;

  /**
   * Found by the clRule id. With clWithdraw below, these are the only ConstraintLayouts bind looks
   * up; the root is cast directly.
   */
  @NonNull
  public final ConstraintLayout ruleLayout;

  @NonNull
  public final ConstraintLayout withdrawLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatImageView headBgImage;

  /**
   * An android.widget ProgressBar, so the view under pbLogin must be that class or a subclass;
   * another class throws ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final AppCompatTextView loginDayText;

  /**
   * The three rule texts and the three rule message texts each have their own id (tvRule1 to
   * tvRule3, tvRuleMsg1 to tvRuleMsg3), and bind checks each one separately.
   */
  @NonNull
  public final AppCompatTextView rule1Text;

  @NonNull
  public final AppCompatTextView rule2Text;

  @NonNull
  public final AppCompatTextView rule3Text;

  @NonNull
  public final AppCompatTextView ruleMsg1Text;

  @NonNull
  public final AppCompatTextView ruleMsg2Text;

  @NonNull
  public final AppCompatTextView ruleMsg3Text;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView withdrawTipText;

  @NonNull
  public final AppCompatTextView withdrawYuanText;

  /**
   * Parameter order matches the lookup order in bind. Adding a view means adding a field, a
   * parameter here, a lookup in bind and an argument in the constructor call, all kept in step.
   */
  private DialogRedpacketWithdrawBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton withdrawButton, @NonNull ConstraintLayout ruleLayout,
      @NonNull ConstraintLayout withdrawLayout, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatImageView headBgImage,
      @NonNull ProgressBar loginProgress, @NonNull AppCompatTextView loginDayText,
      @NonNull AppCompatTextView rule1Text, @NonNull AppCompatTextView rule2Text,
      @NonNull AppCompatTextView rule3Text, @NonNull AppCompatTextView ruleMsg1Text,
      @NonNull AppCompatTextView ruleMsg2Text, @NonNull AppCompatTextView ruleMsg3Text,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView withdrawTipText,
      @NonNull AppCompatTextView withdrawYuanText) {
    this.root = root;
    this.withdrawButton = withdrawButton;
    this.ruleLayout = ruleLayout;
    this.withdrawLayout = withdrawLayout;
    this.closeButton = closeButton;
    this.headImage = headImage;
    this.headBgImage = headBgImage;
    this.loginProgress = loginProgress;
    this.loginDayText = loginDayText;
    this.rule1Text = rule1Text;
    this.rule2Text = rule2Text;
    this.rule3Text = rule3Text;
    this.ruleMsg1Text = ruleMsg1Text;
    this.ruleMsg2Text = ruleMsg2Text;
    this.ruleMsg3Text = ruleMsg3Text;
    this.titleText = titleText;
    this.withdrawTipText = withdrawTipText;
    this.withdrawYuanText = withdrawYuanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRedpacketWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpacketWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent serves only to build the root's layout params.
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redpacket_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpacketWithdrawBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // First of seventeen lookups. If btnWithdraw and tvTitle are both missing, the break happens
      // here with id set to btnWithdraw, so only that name appears in the message.
      id = R.id.btnWithdraw;
      AppCompatButton withdrawButton = rootView.findViewById(id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.clRule;
      ConstraintLayout ruleLayout = rootView.findViewById(id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.clWithdraw;
      ConstraintLayout withdrawLayout = rootView.findViewById(id);
      if (withdrawLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivHead;
      AppCompatImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ivHeadBg;
      AppCompatImageView headBgImage = rootView.findViewById(id);
      if (headBgImage == null) {
        break missingId;
      }

      id = R.id.pbLogin;
      ProgressBar loginProgress = rootView.findViewById(id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.tvLoginDay;
      AppCompatTextView loginDayText = rootView.findViewById(id);
      if (loginDayText == null) {
        break missingId;
      }

      id = R.id.tvRule1;
      AppCompatTextView rule1Text = rootView.findViewById(id);
      if (rule1Text == null) {
        break missingId;
      }

      id = R.id.tvRule2;
      AppCompatTextView rule2Text = rootView.findViewById(id);
      if (rule2Text == null) {
        break missingId;
      }

      id = R.id.tvRule3;
      AppCompatTextView rule3Text = rootView.findViewById(id);
      if (rule3Text == null) {
        break missingId;
      }

      id = R.id.tvRuleMsg1;
      AppCompatTextView ruleMsg1Text = rootView.findViewById(id);
      if (ruleMsg1Text == null) {
        break missingId;
      }

      id = R.id.tvRuleMsg2;
      AppCompatTextView ruleMsg2Text = rootView.findViewById(id);
      if (ruleMsg2Text == null) {
        break missingId;
      }

      id = R.id.tvRuleMsg3;
      AppCompatTextView ruleMsg3Text = rootView.findViewById(id);
      if (ruleMsg3Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTip;
      AppCompatTextView withdrawTipText = rootView.findViewById(id);
      if (withdrawTipText == null) {
        break missingId;
      }

      // Last lookup. Passing it means every child exists, and control falls through to the return
      // below.
      id = R.id.tvWithdrawYuan;
      AppCompatTextView withdrawYuanText = rootView.findViewById(id);
      if (withdrawYuanText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found. A root of
      // another class therefore throws ClassCastException only when no child is missing.
      return new DialogRedpacketWithdrawBinding((ConstraintLayout) rootView, withdrawButton,
          ruleLayout, withdrawLayout, closeButton, headImage, headBgImage, loginProgress,
          loginDayText, rule1Text, rule2Text, rule3Text, ruleMsg1Text, ruleMsg2Text, ruleMsg3Text,
          titleText, withdrawTipText, withdrawYuanText);
    }
    // Runs only after a break. id still holds the failing lookup's value, which getResourceName
    // turns into the full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
