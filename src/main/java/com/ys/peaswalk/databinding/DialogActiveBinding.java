/*
 * Holds typed references to the views of the dialog_active layout under a ConstraintLayout root.
 * The views are an AppCompatImageView close button and eight TextViews: a count, three point
 * fields, a main title and three numbered titles. The one-argument inflate delegates to the
 * three-argument form. That form inflates without attaching, adds the root to the parent only when
 * asked, and then calls bind. bind looks up the nine children one by one in a fixed order. At the
 * first id that is absent, it leaves the labeled block and throws a NullPointerException with that
 * id's resource name. Only when all nine are found does it build the binding.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class DialogActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so the layout element with this id must be that type or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvActiveCount;

  @NonNull
  public final TextView tvActivePoint1;

  @NonNull
  public final TextView tvActivePoint2;

  @NonNull
  public final TextView tvActivePoint3;

  @NonNull
  public final TextView tvActiveTitle;

  @NonNull
  public final TextView tvActiveTitle1;

  @NonNull
  public final TextView tvActiveTitle2;

  @NonNull
  public final TextView tvActiveTitle3;

  private DialogActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvActiveCount,
      @NonNull TextView tvActivePoint1, @NonNull TextView tvActivePoint2,
      @NonNull TextView tvActivePoint3, @NonNull TextView tvActiveTitle,
      @NonNull TextView tvActiveTitle1, @NonNull TextView tvActiveTitle2,
      @NonNull TextView tvActiveTitle3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvActiveCount = tvActiveCount;
    this.tvActivePoint1 = tvActivePoint1;
    this.tvActivePoint2 = tvActivePoint2;
    this.tvActivePoint3 = tvActivePoint3;
    this.tvActiveTitle = tvActiveTitle;
    this.tvActiveTitle1 = tvActiveTitle1;
    this.tvActiveTitle2 = tvActiveTitle2;
    this.tvActiveTitle3 = tvActiveTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so a null parent is fine unless attachToParent is
   * true, in which case addView throws NullPointerException.
   */
  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. This is why the error names the first missing
    // view rather than the last one tried.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The remaining lookups all cast to TextView, so a view of another type with one of these
      // ids throws ClassCastException rather than the missing-view error.
      id = R.id.tv_active_count;
      TextView tvActiveCount = (TextView) rootView.findViewById(id);
      if (tvActiveCount == null) {
        break missingId;
      }

      id = R.id.tv_active_point1;
      TextView tvActivePoint1 = (TextView) rootView.findViewById(id);
      if (tvActivePoint1 == null) {
        break missingId;
      }

      id = R.id.tv_active_point2;
      TextView tvActivePoint2 = (TextView) rootView.findViewById(id);
      if (tvActivePoint2 == null) {
        break missingId;
      }

      id = R.id.tv_active_point3;
      TextView tvActivePoint3 = (TextView) rootView.findViewById(id);
      if (tvActivePoint3 == null) {
        break missingId;
      }

      id = R.id.tv_active_title;
      TextView tvActiveTitle = (TextView) rootView.findViewById(id);
      if (tvActiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_active_title1;
      TextView tvActiveTitle1 = (TextView) rootView.findViewById(id);
      if (tvActiveTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_active_title2;
      TextView tvActiveTitle2 = (TextView) rootView.findViewById(id);
      if (tvActiveTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_active_title3;
      TextView tvActiveTitle3 = (TextView) rootView.findViewById(id);
      if (tvActiveTitle3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. It is not checked like the children, so a root
      // of another type throws ClassCastException.
      return new DialogActiveBinding((ConstraintLayout) rootView, ivClose, tvActiveCount,
          tvActivePoint1, tvActivePoint2, tvActivePoint3, tvActiveTitle, tvActiveTitle1,
          tvActiveTitle2, tvActiveTitle3);
    }
    // Reached only through a break, so id is always the id that failed. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
