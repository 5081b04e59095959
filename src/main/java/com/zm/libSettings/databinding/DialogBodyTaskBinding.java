/*
 * Binds the dialog_body_task layout, whose ConstraintLayout root holds an image view and three
 * text views. It looks up the same three ids as the ingots body binding and adds tvRedCount.
 * Inflating goes through bind, which resolves each id in order and throws on the first one absent.
 * The result exposes the views as final public fields, plus the root through getRoot.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogBodyTaskBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivIngots;

  @NonNull public final AppCompatTextView tvCount;

  @NonNull public final AppCompatTextView tvHighest;

  /**
   * The only view this layout requires beyond the ids shared with dialog_body_ingots.
   */
  @NonNull public final AppCompatTextView tvRedCount;

  private DialogBodyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIngots, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvHighest, @NonNull AppCompatTextView tvRedCount) {
    this.rootView = rootView;
    this.ivIngots = ivIngots;
    this.tvCount = tvCount;
    this.tvHighest = tvHighest;
    this.tvRedCount = tvRedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always this layout's root.
    // Attaching happens only through the addView branch.
    View root = inflater.inflate(R.layout.dialog_body_task, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // No cast happens before these lookups, so a wrong root type shows up only after every
      // required view has been found.
      id = R.id.iv_ingots;
      AppCompatImageView ivIngots = rootView.findViewById(id);
      if (ivIngots == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvHighest;
      AppCompatTextView tvHighest = rootView.findViewById(id);
      if (tvHighest == null) {
        break missingId;
      }

      // Checked last. A layout missing only this view fails here after the other three were found.
      id = R.id.tvRedCount;
      AppCompatTextView tvRedCount = rootView.findViewById(id);
      if (tvRedCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type.
      return new DialogBodyTaskBinding((ConstraintLayout) rootView, ivIngots, tvCount, tvHighest,
          tvRedCount);
    }
    // The failing id is turned into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
