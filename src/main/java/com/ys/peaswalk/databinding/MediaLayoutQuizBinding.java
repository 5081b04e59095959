/*
 * Gives typed references to the media_layout_quiz layout: two TextViews and two option Buttons
 * under a RelativeLayout root. inflate builds the layout and bind looks up cap, quiz_option0,
 * quiz_option1 and title in that order. bind throws a NullPointerException naming the first of
 * these that is absent.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class MediaLayoutQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView cap;

  @NonNull
  public final Button quizOption0;

  @NonNull
  public final Button quizOption1;

  @NonNull
  public final TextView title;

  private MediaLayoutQuizBinding(@NonNull RelativeLayout root, @NonNull TextView cap,
      @NonNull Button quizOption0, @NonNull Button quizOption1, @NonNull TextView title) {
    this.root = root;
    this.cap = cap;
    this.quizOption0 = quizOption0;
    this.quizOption1 = quizOption1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MediaLayoutQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaLayoutQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it is added below, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.media_layout_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaLayoutQuizBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup; if quiz_option1 is missing, the first two resolve and
    // the thrown message names quiz_option1.
    missingId: {
      id = R.id.cap;
      TextView cap = (TextView) rootView.findViewById(id);
      if (cap == null) {
        break missingId;
      }

      id = R.id.quiz_option0;
      Button quizOption0 = (Button) rootView.findViewById(id);
      if (quizOption0 == null) {
        break missingId;
      }

      id = R.id.quiz_option1;
      Button quizOption1 = (Button) rootView.findViewById(id);
      if (quizOption1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another root type throws
      // ClassCastException.
      return new MediaLayoutQuizBinding((RelativeLayout) rootView, cap, quizOption0, quizOption1,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
