/*
 * Gives typed access to the views of the fragment_tt_video_quiz layout, whose root is a
 * RelativeLayout holding three FrameLayouts. inflate builds the tree and defers to bind. bind
 * finds each frame by id, throws on the first one absent, and passes the frames with the root to
 * the private constructor.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class FragmentTtVideoQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout drawStyle1Frame2;

  @NonNull
  public final FrameLayout drawStyle1FrameQuiz;

  @NonNull
  public final FrameLayout flMain;

  /**
   * Same object as the root: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  private FragmentTtVideoQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout drawStyle1Frame2, @NonNull FrameLayout drawStyle1FrameQuiz,
      @NonNull FrameLayout flMain, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.drawStyle1Frame2 = drawStyle1Frame2;
    this.drawStyle1FrameQuiz = drawStyle1FrameQuiz;
    this.flMain = flMain;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtVideoQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTtVideoQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The view is added below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tt_video_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtVideoQuizBinding bind(@NonNull View rootView) {
    int id;
    // The frames are looked up in this order. The first null one stores its id and exits the
    // block, so no binding is built and later ids go unchecked.
    missingId: {
      FrameLayout drawStyle1Frame2 = (FrameLayout) rootView.findViewById(R.id.draw_style1_frame2);
      if (drawStyle1Frame2 == null) {
        id = R.id.draw_style1_frame2;
        break missingId;
      }

      FrameLayout drawStyle1FrameQuiz = (FrameLayout) rootView.findViewById(R.id.draw_style1_frame_quiz);
      if (drawStyle1FrameQuiz == null) {
        id = R.id.draw_style1_frame_quiz;
        break missingId;
      }

      FrameLayout flMain = (FrameLayout) rootView.findViewById(R.id.fl_main);
      if (flMain == null) {
        id = R.id.fl_main;
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      return new FragmentTtVideoQuizBinding((RelativeLayout) rootView, drawStyle1Frame2,
          drawStyle1FrameQuiz, flMain, container);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
