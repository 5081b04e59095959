/*
 * Gives typed access to the eight views of the dialog_wx_login layout: a button, a close image,
 * two layouts, a SmoothCheckBox and three text views. The root must be a ConstraintLayout, but
 * unlike some sibling bindings it is not exposed under a second field, so only getRoot returns it.
 * bind resolves each id in a fixed order and throws at the first missing one, naming it. Both
 * inflate overloads inflate the layout and delegate to bind, so every path runs the same checks.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

import component.SmoothCheckBox;

public final class DialogWxLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton wxLoginButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayoutCompat agreementLayout;

  /**
   * This view is required on its own, separate from agreeCheckBox, so removing either id from the
   * layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout checkboxLayout;

  /**
   * bind casts the view found under scbAgree to SmoothCheckBox from the component package, so the
   * layout must use that class for it.
   */
  @NonNull
  public final SmoothCheckBox agreeCheckBox;

  @NonNull
  public final AppCompatTextView secretAgreementText;

  @NonNull
  public final AppCompatTextView userAgreementText;

  @NonNull
  public final AppCompatTextView wxTitleText;

  private DialogWxLoginBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton wxLoginButton, @NonNull AppCompatImageView closeImage,
      @NonNull LinearLayoutCompat agreementLayout, @NonNull RelativeLayout checkboxLayout,
      @NonNull SmoothCheckBox agreeCheckBox,
      @NonNull AppCompatTextView secretAgreementText,
      @NonNull AppCompatTextView userAgreementText, @NonNull AppCompatTextView wxTitleText) {
    this.root = root;
    this.wxLoginButton = wxLoginButton;
    this.closeImage = closeImage;
    this.agreementLayout = agreementLayout;
    this.checkboxLayout = checkboxLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.secretAgreementText = secretAgreementText;
    this.userAgreementText = userAgreementText;
    this.wxTitleText = wxTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWxLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the code after the block can still read
    // the last id assigned.
    int id;
    missingId: {
      id = R.id.btnWxLogin;
      AppCompatButton wxLoginButton = (AppCompatButton) rootView.findViewById(id);
      if (wxLoginButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayoutCompat agreementLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.rl_checkbox;
      RelativeLayout checkboxLayout = (RelativeLayout) rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      // For example, if scbAgree is absent, the four lookups before it have passed, the break
      // skips the three lookups after it, and the message names scbAgree.
      id = R.id.scbAgree;
      SmoothCheckBox agreeCheckBox = (SmoothCheckBox) rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.tvSecretAgreement;
      AppCompatTextView secretAgreementText = (AppCompatTextView) rootView.findViewById(id);
      if (secretAgreementText == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AppCompatTextView userAgreementText = (AppCompatTextView) rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tvWxTitle;
      AppCompatTextView wxTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (wxTitleText == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups, so a missing view is reported before a
      // wrong root type would be.
      return new DialogWxLoginBinding((ConstraintLayout) rootView, wxLoginButton, closeImage,
          agreementLayout, checkboxLayout, agreeCheckBox, secretAgreementText, userAgreementText,
          wxTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, if requested, happens through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wx_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
