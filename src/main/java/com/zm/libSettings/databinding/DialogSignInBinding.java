/*
 * Gives typed access to the views of the dialog_sign_in layout, including an android.widget
 * GridLayout and a SignInMoneyView. inflate hands the root to bind, which casts it to
 * ConstraintLayout first. bind then finds six children by id in order and either builds the
 * binding or throws a NullPointerException naming the first missing id. The private root and
 * rootLayout refer to the same instance.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

import component.SignInMoneyView;

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Cast from rootView at the start of bind rather than looked up, so it is the root itself and
   * needs no null check.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * android.widget.GridLayout, not the androidx one; the view under gl_root must be that class or
   * a subclass.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatImageView signInGroundImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView resultNormalText;

  /**
   * Typed as SignInMoneyView, so bind throws ClassCastException if view_day_seven is some other
   * class.
   */
  @NonNull
  public final SignInMoneyView daySevenView;

  private DialogSignInBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull GridLayout gridLayout,
      @NonNull AppCompatImageView signInGroundImage, @NonNull LinearLayout backLayout,
      @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView resultNormalText,
      @NonNull SignInMoneyView daySevenView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.gridLayout = gridLayout;
    this.signInGroundImage = signInGroundImage;
    this.backLayout = backLayout;
    this.resultText = resultText;
    this.resultNormalText = resultNormalText;
    this.daySevenView = daySevenView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.gl_root;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_ground;
      AppCompatImageView signInGroundImage = rootView.findViewById(id);
      if (signInGroundImage == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      // If tv_result was found but this id was not, the break leaves id set here, so the message
      // names tv_result_nomal.
      id = R.id.tv_result_nomal;
      AppCompatTextView resultNormalText = rootView.findViewById(id);
      if (resultNormalText == null) {
        break missingId;
      }

      id = R.id.view_day_seven;
      SignInMoneyView daySevenView = rootView.findViewById(id);
      if (daySevenView == null) {
        break missingId;
      }

      return new DialogSignInBinding((ConstraintLayout) rootView, rootLayout, gridLayout,
          signInGroundImage, backLayout, resultText, resultNormalText, daySevenView);
    }
    // getResourceName turns the int id from the failed lookup into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
