/*
 * Binds a ConstraintLayout-rooted layout to typed final fields: a FrameLayout, a
 * LinearLayoutCompat and four AppCompatTextViews. Either inflate overload builds the tree from
 * R.layout.fragment_main_king and hands it to bind. Callers may also call bind directly on a tree
 * that already exists. bind resolves each id once and the private constructor only stores the
 * results, so the fields cannot change after construction.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class FragmentMainKingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flMainKing;

  @NonNull
  public final LinearLayoutCompat rgBottom;

  @NonNull
  public final AppCompatTextView tvBaike;

  @NonNull
  public final AppCompatTextView tvHappy;

  @NonNull
  public final AppCompatTextView tvMine;

  @NonNull
  public final AppCompatTextView tvVideo;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup succeeded.
   */
  private FragmentMainKingBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flMainKing,
      @NonNull LinearLayoutCompat rgBottom, @NonNull AppCompatTextView tvBaike,
      @NonNull AppCompatTextView tvHappy, @NonNull AppCompatTextView tvMine,
      @NonNull AppCompatTextView tvVideo) {
    this.root = root;
    this.flMainKing = flMainKing;
    this.rgBottom = rgBottom;
    this.tvBaike = tvBaike;
    this.tvHappy = tvHappy;
    this.tvMine = tvMine;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMainKingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens in the branch below. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_main_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainKingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order, so if several views are absent, the first one checked (starting
    // with flMainKing) is the one reported.
    missingId: {
      id = R.id.flMainKing;
      FrameLayout flMainKing = rootView.findViewById(id);
      if (flMainKing == null) {
        break missingId;
      }

      id = R.id.rgBottom;
      LinearLayoutCompat rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      id = R.id.tv_baike;
      AppCompatTextView tvBaike = rootView.findViewById(id);
      if (tvBaike == null) {
        break missingId;
      }

      id = R.id.tv_happy;
      AppCompatTextView tvHappy = rootView.findViewById(id);
      if (tvHappy == null) {
        break missingId;
      }

      id = R.id.tvMine;
      AppCompatTextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      AppCompatTextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMainKingBinding((ConstraintLayout) rootView, flMainKing, rgBottom,
          tvBaike, tvHappy, tvMine, tvVideo);
    }
    // The id variable still holds the last id tried, and getResourceName turns it into a name of
    // the form package:id/entry. For example, if only tv_happy is absent, the name ends in
    // id/tv_happy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
