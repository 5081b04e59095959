/*
 * Wraps the dialog_blessing layout so callers reach its root and four required child views through
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also
 * be called directly on a tree that is already inflated. bind checks every required view and then
 * builds the object through the private constructor. The fields are set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogBlessingBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind stores the same object in container as well.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot() are one
   * view.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final AppCompatImageView ivBlessingGround;

  @NonNull public final AppCompatImageView ivBlessingPersonOne;

  @NonNull public final AppCompatImageView ivBlessingPersonTwo;

  @NonNull public final LinearLayout llBack;

  private DialogBlessingBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivBlessingGround,
      @NonNull AppCompatImageView ivBlessingPersonOne,
      @NonNull AppCompatImageView ivBlessingPersonTwo,
      @NonNull LinearLayout llBack) {
    this.rootView = rootView;
    this.container = container;
    this.ivBlessingGround = ivBlessingGround;
    this.ivBlessingPersonOne = ivBlessingPersonOne;
    this.ivBlessingPersonTwo = ivBlessingPersonTwo;
    this.llBack = llBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the XML root have no container to build
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root and not
    // the parent. The parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_blessing, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlessingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first absent view. findViewById checks the
      // root as well as every descendant.
      id = R.id.iv_blessing_ground;
      AppCompatImageView ivBlessingGround = rootView.findViewById(id);
      if (ivBlessingGround == null) {
        break missingId;
      }

      id = R.id.iv_blessing_person_one;
      AppCompatImageView ivBlessingPersonOne = rootView.findViewById(id);
      if (ivBlessingPersonOne == null) {
        break missingId;
      }

      id = R.id.iv_blessing_person_two;
      AppCompatImageView ivBlessingPersonTwo = rootView.findViewById(id);
      if (ivBlessingPersonTwo == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      return new DialogBlessingBinding((ConstraintLayout) rootView, container, ivBlessingGround,
          ivBlessingPersonOne, ivBlessingPersonTwo, llBack);
    }
    // getResourceName turns the numeric id into its package:id/name form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
