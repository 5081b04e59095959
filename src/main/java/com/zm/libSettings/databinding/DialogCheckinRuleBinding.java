/*
 * Wraps the dialog_checkin_rule layout: a ConstraintLayout root with a button, a close image and
 * three text views. Callers use inflate or bind, and both produce a binding only after bind has
 * found every required view. The public fields are final and filled once, so a binding always
 * points at the same views in one tree.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogCheckinRuleBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * Looked up by id btnConfirm. The field name matches the id exactly.
   */
  @NonNull public final AppCompatButton btnConfirm;

  @NonNull public final AppCompatImageView ivClose;

  /**
   * Both rule text views are required. An absent one makes bind throw instead of leaving the field
   * null.
   */
  @NonNull public final AppCompatTextView tvRuleMsg;

  @NonNull public final AppCompatTextView tvRuleTitle;

  @NonNull public final AppCompatTextView tvTime;

  private DialogCheckinRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvRuleMsg, @NonNull AppCompatTextView tvRuleTitle,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvRuleMsg = tvRuleMsg;
    this.tvRuleTitle = tvRuleTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach. The caller owns placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater hand back this layout's own root. The parent is used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.dialog_checkin_rule, parent, false);
    if (attachToParent) {
      // Adds the root to parent only on request. A null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinRuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The ids in this layout use camelCase, unlike the snake_case ids of the other dialogs, and
      // each lookup must use the exact name.
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvRuleMsg;
      AppCompatTextView tvRuleMsg = rootView.findViewById(id);
      if (tvRuleMsg == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle;
      AppCompatTextView tvRuleTitle = rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      // Last lookup before construction. Reaching the return means all five views were found.
      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root throws ClassCastException after
      // all lookups succeed.
      return new DialogCheckinRuleBinding((ConstraintLayout) rootView, btnConfirm, ivClose,
          tvRuleMsg, tvRuleTitle, tvTime);
    }
    // getResourceName gives the package:id/name form of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
