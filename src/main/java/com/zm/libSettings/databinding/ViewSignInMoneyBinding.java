/*
 * Binds view_sign_in_money, a RelativeLayout root with two ImageViews, two LinearLayouts and three
 * AppCompatTextViews. Either inflate overload builds the tree and passes the root to bind. bind
 * resolves the seven children in declaration order and throws a NullPointerException naming the
 * first absent id. The constructor is private, so bind is the only way to get an instance, and
 * every field is non-null once it returns.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class ViewSignInMoneyBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, not a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView signOverImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView lockText;

  @NonNull
  public final AppCompatTextView moneyText;

  private ViewSignInMoneyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lockImage,
      @NonNull ImageView signOverImage, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout moneyLayout, @NonNull AppCompatTextView dayText,
      @NonNull AppCompatTextView lockText, @NonNull AppCompatTextView moneyText) {
    this.rootView = rootView;
    this.lockImage = lockImage;
    this.signOverImage = signOverImage;
    this.bottomLayout = bottomLayout;
    this.moneyLayout = moneyLayout;
    this.dayText = dayText;
    this.lockText = lockText;
    this.moneyText = moneyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignInMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.view_sign_in_money, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides the reported id: if iv_sign_over and tv_money are both missing, the
      // message names iv_sign_over.
      ImageView lockImage = (ImageView) rootView.findViewById(id = R.id.iv_lock);
      if (lockImage == null) {
        break missingId;
      }

      ImageView signOverImage = (ImageView) rootView.findViewById(id = R.id.iv_sign_over);
      if (signOverImage == null) {
        break missingId;
      }

      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id = R.id.ll_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      LinearLayout moneyLayout = (LinearLayout) rootView.findViewById(id = R.id.ll_money);
      if (moneyLayout == null) {
        break missingId;
      }

      AppCompatTextView dayText = (AppCompatTextView) rootView.findViewById(id = R.id.tv_day);
      if (dayText == null) {
        break missingId;
      }

      AppCompatTextView lockText = (AppCompatTextView) rootView.findViewById(id = R.id.tv_lock);
      if (lockText == null) {
        break missingId;
      }

      AppCompatTextView moneyText = (AppCompatTextView) rootView.findViewById(id = R.id.tv_money);
      if (moneyText == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new ViewSignInMoneyBinding((RelativeLayout) rootView, lockImage, signOverImage,
          bottomLayout, moneyLayout, dayText, lockText, moneyText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
