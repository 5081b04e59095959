/*
 * Gives typed access to the views of the item_tt_video_recommend layout, whose root is a
 * LinearLayout holding an image, an inner LinearLayout and two labels. inflate builds the tree and
 * passes it to bind. bind finds the four children by id, throws on the first one absent, and
 * otherwise calls the private constructor.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class ItemTtVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Found through the ll_all id and held apart from rootView, which is the view passed to bind.
   */
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemTtVideoRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llAll, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llAll = llAll;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the view is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tt_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtVideoRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup records its id and exits this block, so the constructor is skipped and
    // later ids are not checked.
    missingId: {
      ImageView ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }

      LinearLayout llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
      if (llAll == null) {
        id = R.id.ll_all;
        break missingId;
      }

      TextView tvCount = (TextView) rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        id = R.id.tv_count;
        break missingId;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup but throws ClassCastException at
      // this cast.
      return new ItemTtVideoRecommendBinding((LinearLayout) rootView, ivImg, llAll, tvCount,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
