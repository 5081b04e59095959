/*
 * Gives typed access to the dialog_body_ingots layout: a ConstraintLayout root holding one image
 * view and two text views. Callers get an instance from inflate or bind. bind looks up each
 * required child by id and throws if any is absent, so a constructed binding never has a null
 * field. This binding has no container field, so the root is reached only through getRoot.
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

public final class DialogBodyIngotsBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * Filled from the view with id iv_ingots somewhere under the root, not necessarily a direct
   * child.
   */
  @NonNull public final AppCompatImageView ivIngots;

  @NonNull public final AppCompatTextView tvCount;

  @NonNull public final AppCompatTextView tvHighest;

  private DialogBodyIngotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIngots, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvHighest) {
    this.rootView = rootView;
    this.ivIngots = ivIngots;
    this.tvCount = tvCount;
    this.tvHighest = tvHighest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyIngotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyIngotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root even when a parent is given. The parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_body_ingots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyIngotsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The root is not cast until the constructor call at the end, so missing children are
      // reported before a wrong root type would be.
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

      // The cast here throws ClassCastException if the found root is not a ConstraintLayout.
      return new DialogBodyIngotsBinding((ConstraintLayout) rootView, ivIngots, tvCount, tvHighest);
    }
    // Only the first missing id reaches the message, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
