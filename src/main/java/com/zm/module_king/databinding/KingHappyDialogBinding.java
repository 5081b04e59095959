/*
 * Holds typed references to the views of the king_happy_dialog layout: a close image, the
 * dialog_lv container and the repeat and topic_num texts. inflate builds the view tree and hands
 * it to bind, which looks up each child by id and returns the binding or throws naming the first
 * absent id. getRoot returns the top RelativeLayout.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class KingHappyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout dialogLv;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final TextView topicNum;

  private KingHappyDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout dialogLv, @NonNull TextView repeat, @NonNull TextView topicNum) {
    this.rootView = rootView;
    this.close = close;
    this.dialogLv = dialogLv;
    this.repeat = repeat;
    this.topicNum = topicNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KingHappyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KingHappyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.king_happy_dialog, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KingHappyDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Checks go close, dialog_lv, repeat, topic_num, and the exception names the first of these
    // not found.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_lv;
      LinearLayout dialogLv = rootView.findViewById(id);
      if (dialogLv == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = rootView.findViewById(id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.topic_num;
      TextView topicNum = rootView.findViewById(id);
      if (topicNum == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new KingHappyDialogBinding((RelativeLayout) rootView, close, dialogLv, repeat,
          topicNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
