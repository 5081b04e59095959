/*
 * Binds the fragment_baike_details_king layout: an ImageView and a TextView under a RelativeLayout
 * root. inflate builds the tree and passes it to bind. bind looks up close_iv and then content,
 * and it either returns the binding or throws naming whichever of the two was not found first.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class FragmentBaikeDetailsKingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView content;

  private FragmentBaikeDetailsKingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView content) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaikeDetailsKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaikeDetailsKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params. An attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_baike_details_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaikeDetailsKingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // close_iv is checked first, so if both views are missing the message names close_iv.
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, otherwise a ClassCastException is thrown
      // here.
      return new FragmentBaikeDetailsKingBinding((RelativeLayout) rootView, closeIv, content);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
