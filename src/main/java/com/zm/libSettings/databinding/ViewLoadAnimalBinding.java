/*
 * Binds view_load_animal, a ConstraintLayout root holding a ProgressBar, a RelativeLayout and two
 * AppCompatTextViews. The inflate overloads create the tree and pass its root to bind. bind finds
 * the four children in a fixed order and throws a NullPointerException naming the first absent id.
 * Fields are final and set only by the private constructor, so a returned binding always holds all
 * four views.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class ViewLoadAnimalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatTextView titleText;

  private ViewLoadAnimalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull AppCompatTextView percentText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.percentText = percentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root and uses parent only for layout
    // params. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_load_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadAnimalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each findViewById call also assigns id, so the path after the block knows which lookup
      // failed. For example, if only tv_percent is missing, id equals R.id.tv_percent when the
      // block exits.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id = R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      RelativeLayout progressLayout = (RelativeLayout) rootView.findViewById(id = R.id.rl_progress);
      if (progressLayout == null) {
        break missingId;
      }

      AppCompatTextView percentText = (AppCompatTextView) rootView.findViewById(id = R.id.tv_percent);
      if (percentText == null) {
        break missingId;
      }

      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id = R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout but has all four children
      // fails with ClassCastException.
      return new ViewLoadAnimalBinding((ConstraintLayout) rootView, progressBar, progressLayout,
          percentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
