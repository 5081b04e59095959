/*
 * Wraps the layout_container layout in a ViewBinding that keeps direct references to its root
 * ConstraintLayout and seven child views. Both inflate overloads build the view tree and pass its
 * root to bind. bind fetches each child by id in a fixed order and throws a NullPointerException
 * naming the first absent id. The constructor is private and called only from bind, so every
 * public field is set once and is non-null afterward.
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

public final class LayoutContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clRootView, because bind casts the single root
   * view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView qrBgImage;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView qrMsgText;

  @NonNull
  public final TextView userNameText;

  private LayoutContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull ImageView bgImage,
      @NonNull ImageView qrImage, @NonNull ImageView qrBgImage, @NonNull ImageView userImage,
      @NonNull TextView codeText, @NonNull TextView qrMsgText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.bgImage = bgImage;
    this.qrImage = qrImage;
    this.qrBgImage = qrBgImage;
    this.userImage = userImage;
    this.codeText = codeText;
    this.qrMsgText = qrMsgText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it and
    // return the new root rather than parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_container, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both ivQr and tvCode are absent the exception names ivQr.
      id = R.id.ivBg;
      ImageView bgImage = (ImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView qrImage = (ImageView) rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.ivQrBg;
      ImageView qrBgImage = (ImageView) rootView.findViewById(id);
      if (qrBgImage == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView userImage = (ImageView) rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView codeText = (TextView) rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tvQrMsg;
      TextView qrMsgText = (TextView) rootView.findViewById(id);
      if (qrMsgText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameText = (TextView) rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      return new LayoutContainerBinding((ConstraintLayout) rootView, clRootView, bgImage, qrImage,
          qrBgImage, userImage, codeText, qrMsgText, userNameText);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
