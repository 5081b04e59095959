/*
 * Binds random_take_cash_select_layout3, a LinearLayout root with a close ImageView, a nested
 * LinearLayout and two TextViews. Both inflate overloads feed the new root into bind. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first absent
 * id. The exposed clRootView is the root itself, not a child found by id.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class RandomTakeCashSelectLayout3Binding implements ViewBinding {
  /**
   * Same object as clRootView; it is kept private and returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final TextView tvTopSum;

  @NonNull
  public final TextView tvTotalSum;

  private RandomTakeCashSelectLayout3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRootView, @NonNull ImageView closeImage,
      @NonNull LinearLayout llConfig, @NonNull TextView tvTopSum, @NonNull TextView tvTotalSum) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.closeImage = closeImage;
    this.llConfig = llConfig;
    this.tvTopSum = tvTopSum;
    this.tvTotalSum = tvTotalSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomTakeCashSelectLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomTakeCashSelectLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the new root rather than parent. parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.random_take_cash_select_layout3, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomTakeCashSelectLayout3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // id is checked.
      LinearLayout clRootView = (LinearLayout) rootView;

      // Order matters for the message: if both ll_config and tv_total_sum are absent, only
      // ll_config is reported.
      id = R.id.close_image;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = (LinearLayout) rootView.findViewById(id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.tv_top_sum;
      TextView tvTopSum = (TextView) rootView.findViewById(id);
      if (tvTopSum == null) {
        break missingId;
      }

      id = R.id.tv_total_sum;
      TextView tvTotalSum = (TextView) rootView.findViewById(id);
      if (tvTotalSum == null) {
        break missingId;
      }

      return new RandomTakeCashSelectLayout3Binding((LinearLayout) rootView, clRootView, closeImage,
          llConfig, tvTopSum, tvTotalSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
