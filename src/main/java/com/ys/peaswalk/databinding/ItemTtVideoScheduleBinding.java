/*
 * Gives typed access to the four child views of the item_tt_video_schedule layout so callers avoid
 * repeated lookups. Both inflate overloads create the layout and hand its root to bind, which
 * finds each child by id and builds the instance. bind can also wrap a view that was inflated
 * elsewhere. The fields are final, so an instance keeps pointing at the same views.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class ItemTtVideoScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clyout;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTipsPlay;

  private ItemTtVideoScheduleBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clyout, @NonNull ImageView ivTips, @NonNull TextView tvIndex,
      @NonNull TextView tvTipsPlay) {
    this.root = root;
    this.clyout = clyout;
    this.ivTips = ivTips;
    this.tvIndex = tvIndex;
    this.tvTipsPlay = tvTipsPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTtVideoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtVideoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params; the view is
    // added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tt_video_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtVideoScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view;
    // a layout lacking tv_index stops there, and the message shows that id's resource name.
    missingId: {
      id = R.id.clyout;
      ConstraintLayout clyout = (ConstraintLayout) rootView.findViewById(id);
      if (clyout == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = (ImageView) rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_tips_play;
      TextView tvTipsPlay = (TextView) rootView.findViewById(id);
      if (tvTipsPlay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException for a root of any
      // other type rather than the missing-view exception.
      return new ItemTtVideoScheduleBinding((ConstraintLayout) rootView, clyout, ivTips, tvIndex,
          tvTipsPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
