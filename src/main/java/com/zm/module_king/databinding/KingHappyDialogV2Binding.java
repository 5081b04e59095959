/*
 * Holds typed references to the views of the king_happy_dialog_v2 layout: close, dialog_lv,
 * repeat, time and topic_num. inflate builds the view tree and passes it to bind, which looks up
 * the five children by id in turn and returns the binding, or throws naming the first id not
 * found. getRoot returns the top RelativeLayout.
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

public final class KingHappyDialogV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout dialogLv;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView topicNum;

  private KingHappyDialogV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout dialogLv, @NonNull TextView repeat, @NonNull TextView time,
      @NonNull TextView topicNum) {
    this.rootView = rootView;
    this.close = close;
    this.dialogLv = dialogLv;
    this.repeat = repeat;
    this.time = time;
    this.topicNum = topicNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KingHappyDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KingHappyDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.king_happy_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KingHappyDialogV2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // time is checked between repeat and topic_num, so a layout lacking both time and topic_num
    // reports time.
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

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.topic_num;
      TextView topicNum = rootView.findViewById(id);
      if (topicNum == null) {
        break missingId;
      }

      // Casting requires the root passed to bind to be a RelativeLayout; anything else throws
      // ClassCastException.
      return new KingHappyDialogV2Binding((RelativeLayout) rootView, close, dialogLv, repeat, time,
          topicNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
