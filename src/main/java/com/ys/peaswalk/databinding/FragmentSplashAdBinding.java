/*
 * Gives typed access to the views of the splash-ad layout, built either by inflating that layout
 * or by binding a root that is already inflated. Both inflate paths end in bind. bind resolves
 * each required child by id and throws if one is absent; otherwise it passes the views to the
 * private constructor. The resulting fields are set once and never change.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class FragmentSplashAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBar;

  /**
   * Holds the same object as the root: bind casts the root view itself here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout containerSplashAd;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvSplashAdDesc;

  @NonNull
  public final TextView txtAppName;

  private FragmentSplashAdBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout containerSplashAd,
      @NonNull ImageView imgIcon, @NonNull TextView tvSplashAdDesc,
      @NonNull TextView txtAppName) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.containerSplashAd = containerSplashAd;
    this.imgIcon = imgIcon;
    this.tvSplashAdDesc = tvSplashAdDesc;
    this.txtAppName = txtAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and attaching
    // is left to the flag. When attachToParent is true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.fragment_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashAdBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null stores its id and breaks out of this labelled block. Only the
    // first missing view, in this order, is reported, and no binding is built.
    missingId: {
      View bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        id = R.id.bottom_bar;
        break missingId;
      }
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This view's id comes from the resource class of another package.
      FrameLayout containerSplashAd = (FrameLayout) rootView.findViewById(com.njcx.cfzq.R.id.container_splash_ad);
      if (containerSplashAd == null) {
        id = com.njcx.cfzq.R.id.container_splash_ad;
        break missingId;
      }

      ImageView imgIcon = (ImageView) rootView.findViewById(R.id.img_icon);
      if (imgIcon == null) {
        id = R.id.img_icon;
        break missingId;
      }

      TextView tvSplashAdDesc = (TextView) rootView.findViewById(R.id.tv_splash_ad_desc);
      if (tvSplashAdDesc == null) {
        id = R.id.tv_splash_ad_desc;
        break missingId;
      }

      TextView txtAppName = (TextView) rootView.findViewById(R.id.txt_app_name);
      if (txtAppName == null) {
        id = R.id.txt_app_name;
        break missingId;
      }

      return new FragmentSplashAdBinding((ConstraintLayout) rootView, bottomBar, contentLayout,
          containerSplashAd, imgIcon, tvSplashAdDesc, txtAppName);
    }
    // The message carries the resource name of the missing id rather than its number, so a missing
    // bottom bar is reported by its bottom_bar entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
