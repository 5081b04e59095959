/*
 * Holds typed references to the views of the dialog_with_draw layout: a background image, a back
 * layout and three text views, plus the root itself exposed a second time as rootContainer. bind
 * first casts the given view to ConstraintLayout, then finds each child by id in a fixed order and
 * stops at the first one missing. The inflate overloads inflate the layout and go through bind, so
 * every path runs the same checks.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogWithDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView withDrawGroundImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final AppCompatTextView resultEdText;

  @NonNull
  public final AppCompatTextView resultGxText;

  @NonNull
  public final AppCompatTextView withDrawText;

  private DialogWithDrawBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatImageView withDrawGroundImage,
      @NonNull LinearLayout backLayout, @NonNull AppCompatTextView resultEdText,
      @NonNull AppCompatTextView resultGxText, @NonNull AppCompatTextView withDrawText) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.withDrawGroundImage = withDrawGroundImage;
    this.backLayout = backLayout;
    this.resultEdText = resultEdText;
    this.resultGxText = resultGxText;
    this.withDrawText = withDrawText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWithDrawBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws a ClassCastException even
    // when every child id is present.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.iv_with_draw_ground;
      AppCompatImageView withDrawGroundImage = (AppCompatImageView) rootView.findViewById(id);
      if (withDrawGroundImage == null) {
        break missingId;
      }

      // The lookup searches only rootView's own subtree, so a view with the same id in another
      // layout on screen does not match.
      id = R.id.ll_back;
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.tv_result_ed;
      AppCompatTextView resultEdText = (AppCompatTextView) rootView.findViewById(id);
      if (resultEdText == null) {
        break missingId;
      }

      id = R.id.tv_result_gx;
      AppCompatTextView resultGxText = (AppCompatTextView) rootView.findViewById(id);
      if (resultGxText == null) {
        break missingId;
      }

      id = R.id.tv_with_draw;
      AppCompatTextView withDrawText = (AppCompatTextView) rootView.findViewById(id);
      if (withDrawText == null) {
        break missingId;
      }

      return new DialogWithDrawBinding((ConstraintLayout) rootView, rootContainer,
          withDrawGroundImage, backLayout, resultEdText, resultGxText, withDrawText);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message,
    // which makes the missing view easy to locate in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_draw, parent, false);
    // When attachToParent is true, the root becomes the last child of parent; the binding is built
    // afterwards, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
