/*
 * Holds a typed reference to the single topic_item text view of the king_happy_topic_item layout.
 * inflate builds the view tree and passes it to bind, which finds the text by id or throws naming
 * that id.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class KingHappyTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicItem;

  private KingHappyTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView topicItem) {
    this.rootView = rootView;
    this.topicItem = topicItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KingHappyTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KingHappyTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.king_happy_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KingHappyTopicItemBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, so topic_item may sit at any depth.
    int id = R.id.topic_item;
    TextView topicItem = rootView.findViewById(id);
    if (topicItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The given root must be a LinearLayout or the cast throws ClassCastException.
    return new KingHappyTopicItemBinding((LinearLayout) rootView, topicItem);
  }
}
