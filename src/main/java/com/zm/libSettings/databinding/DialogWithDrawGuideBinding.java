/*
 * Binds the dialog_with_draw_guide layout, whose root must be a ConstraintLayout, to typed fields
 * for its background image, back layout and five text views, with rootContainer being the root
 * once more. bind walks seven ids in a fixed order inside a labelled block and returns the new
 * binding only when all are found. Otherwise it leaves the block and throws with the name of the
 * id that failed. The inflate overloads feed their inflated root to bind.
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

public final class DialogWithDrawGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView withDrawGroundImage;

  @NonNull
  public final LinearLayout backLayout;

  /**
   * bind casts this view to AppCompatTextView, so the layout must declare tv_bx with that class or
   * a subclass of it.
   */
  @NonNull
  public final AppCompatTextView bxText;

  @NonNull
  public final AppCompatTextView resultEdText;

  @NonNull
  public final AppCompatTextView resultGxText;

  @NonNull
  public final AppCompatTextView signText;

  @NonNull
  public final AppCompatTextView withDrawText;

  private DialogWithDrawGuideBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatImageView withDrawGroundImage,
      @NonNull LinearLayout backLayout, @NonNull AppCompatTextView bxText,
      @NonNull AppCompatTextView resultEdText, @NonNull AppCompatTextView resultGxText,
      @NonNull AppCompatTextView signText, @NonNull AppCompatTextView withDrawText) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.withDrawGroundImage = withDrawGroundImage;
    this.backLayout = backLayout;
    this.bxText = bxText;
    this.resultEdText = resultEdText;
    this.resultGxText = resultGxText;
    this.signText = signText;
    this.withDrawText = withDrawText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWithDrawGuideBinding bind(@NonNull View rootView) {
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    int id;
    // Seven lookups guard this block, and the return inside it is reached only if none of them
    // breaks, so the code after the block runs solely when a view is missing.
    missingId: {
      id = R.id.iv_with_draw_ground;
      AppCompatImageView withDrawGroundImage = (AppCompatImageView) rootView.findViewById(id);
      if (withDrawGroundImage == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.tv_bx;
      AppCompatTextView bxText = (AppCompatTextView) rootView.findViewById(id);
      if (bxText == null) {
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

      id = R.id.tv_sign;
      AppCompatTextView signText = (AppCompatTextView) rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tv_with_draw;
      AppCompatTextView withDrawText = (AppCompatTextView) rootView.findViewById(id);
      if (withDrawText == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order; swapping two
      // AppCompatTextView arguments would still compile but would bind each field to the wrong
      // view.
      return new DialogWithDrawGuideBinding((ConstraintLayout) rootView, rootContainer,
          withDrawGroundImage, backLayout, bxText, resultEdText, resultGxText, signText,
          withDrawText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogWithDrawGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument overload with a null parent and false, so no
    // parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithDrawGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // dialog_with_draw_guide is inflated afresh on each call, so every binding holds its own view
    // tree.
    View root = inflater.inflate(R.layout.dialog_with_draw_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
