/*
 * Binds the fragment_happy_king layout: two TextViews, an ImageView and a RecyclerView under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up time_tv,
 * topic, topic_image and topic_select_rv in that order. It returns a binding only when all four
 * are present, and otherwise throws with the resource name of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class FragmentHappyKingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView topic;

  @NonNull
  public final ImageView topicImage;

  /**
   * Each field's type must match its view in the layout, since the result of findViewById is cast
   * on assignment and a mismatch throws ClassCastException.
   */
  @NonNull
  public final RecyclerView topicSelectRv;

  private FragmentHappyKingBinding(@NonNull RelativeLayout rootView, @NonNull TextView timeTv,
      @NonNull TextView topic, @NonNull ImageView topicImage,
      @NonNull RecyclerView topicSelectRv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.topic = topic;
    this.topicImage = topicImage;
    this.topicSelectRv = topicSelectRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHappyKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHappyKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the root's layout params. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_happy_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHappyKingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order decides the report. For example, with topic and topic_select_rv both absent, the
      // message names topic.
      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topic_image;
      ImageView topicImage = rootView.findViewById(id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.topic_select_rv;
      RecyclerView topicSelectRv = rootView.findViewById(id);
      if (topicSelectRv == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, otherwise a ClassCastException is thrown
      // here.
      return new FragmentHappyKingBinding((RelativeLayout) rootView, timeTv, topic, topicImage,
          topicSelectRv);
    }
    // id still holds the ID whose lookup failed when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
