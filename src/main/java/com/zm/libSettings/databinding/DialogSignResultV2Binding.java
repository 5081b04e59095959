/*
 * Gives typed access to the four required child views of the dialog_sign_result_v2 layout, whose
 * root must be a ConstraintLayout. bind resolves the views by id in order and throws at the first
 * absent one, naming its id; both inflate overloads inflate the layout and delegate to bind.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogSignResultV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This view is found by the cl_all id rather than taken from the root, so it is a separate view
   * from the one getRoot returns unless the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView yuanText;

  private DialogSignResultV2Binding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull TextView moneyText, @NonNull TextView yuanText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.moneyText = moneyText;
    this.yuanText = yuanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSignResultV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_all;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = (TextView) rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView yuanText = (TextView) rootView.findViewById(id);
      if (yuanText == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has succeeded, so a layout with a root
      // of another type passes the missing-view checks and then fails with a ClassCastException.
      return new DialogSignResultV2Binding((ConstraintLayout) rootView, contentLayout, closeImage,
          moneyText, yuanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSignResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so the root carries no layout params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
