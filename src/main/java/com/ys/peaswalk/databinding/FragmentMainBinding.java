package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;
import com.ys.peaswalk.view.WithDrawAndBxView;

/**
 * Binding for fragment_main; clRoot and the root view are the same ConstraintLayout object.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final Group groupTop;

  @NonNull
  public final RadioGroup rgBottom;

  @NonNull
  public final WithDrawAndBxView viewWithDrawAndBx;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flMain, @NonNull Group groupTop,
      @NonNull RadioGroup rgBottom, @NonNull WithDrawAndBxView viewWithDrawAndBx) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flMain = flMain;
    this.groupTop = groupTop;
    this.rgBottom = rgBottom;
    this.viewWithDrawAndBx = viewWithDrawAndBx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the attach below runs only on request.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // clRoot is the root itself, not a lookup, so it can never be reported missing; a
      // non-ConstraintLayout root throws ClassCastException here instead.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flMain;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.groupTop;
      Group groupTop = rootView.findViewById(id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.rgBottom;
      RadioGroup rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      // This id comes from a different R class than the other ids, so this view is looked up by
      // that package's id.
      id = com.njcx.cfzq.R.id.view_with_draw_and_bx;
      WithDrawAndBxView viewWithDrawAndBx = rootView.findViewById(id);
      if (viewWithDrawAndBx == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot.
      return new FragmentMainBinding((ConstraintLayout) rootView, clRoot, flMain, groupTop,
          rgBottom, viewWithDrawAndBx);
    }
    // id holds whichever of the four looked-up ids came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
