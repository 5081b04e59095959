/*
 * Wraps the inflated view tree of the dialog_sign_result layout and holds a typed reference to
 * each child view that the layout must contain, so callers can reach those views without their own
 * lookups. Either inflate overload inflates the layout and passes its root to bind. bind can also
 * be called directly on a view inflated elsewhere; it looks up each view by id in a fixed order
 * and builds the instance through the private constructor. All references are final and set once,
 * and bind throws an exception naming the first id it cannot find.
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

import com.zm.common.ui.widget.DriftImageView;
import com.zm.libSettings.R;

public final class DialogSignResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object that getRoot returns, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * bind casts the found view to DriftImageView, so the layout must declare ivIngots with that
   * class; any other class fails with a ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final DriftImageView ingotsImage;

  @NonNull
  public final AppCompatImageView signInGroundImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final AppCompatTextView ingotsCountText;

  @NonNull
  public final AppCompatTextView resultText;

  private DialogSignResultBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull DriftImageView ingotsImage,
      @NonNull AppCompatImageView signInGroundImage, @NonNull LinearLayout backLayout,
      @NonNull AppCompatTextView ingotsCountText, @NonNull AppCompatTextView resultText) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.ingotsImage = ingotsImage;
    this.signInGroundImage = signInGroundImage;
    this.backLayout = backLayout;
    this.ingotsCountText = ingotsCountText;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSignResultBinding bind(@NonNull View rootView) {
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    int id;
    // Each lookup stores its id before the null test, so when a break leaves the labelled block,
    // id still holds the first missing id. For example, if ll_back is absent, the ivIngots and
    // iv_sign_in_ground lookups succeed, the break happens at the third lookup, and the message
    // names ll_back.
    missingId: {
      id = R.id.ivIngots;
      DriftImageView ingotsImage = (DriftImageView) rootView.findViewById(id);
      if (ingotsImage == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_ground;
      AppCompatImageView signInGroundImage = (AppCompatImageView) rootView.findViewById(id);
      if (signInGroundImage == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.tvIngotsCount;
      AppCompatTextView ingotsCountText = (AppCompatTextView) rootView.findViewById(id);
      if (ingotsCountText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView resultText = (AppCompatTextView) rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      return new DialogSignResultBinding((ConstraintLayout) rootView, rootContainer, ingotsImage,
          signInGroundImage, backLayout, ingotsCountText, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSignResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it, so the addView below attaches the root with those params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
