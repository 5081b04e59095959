/*
 * Binds the fragment_baike_king layout, whose root and four btn views are all LinearLayouts.
 * inflate builds the tree and passes it to bind. bind resolves btn1 through btn4 in order and
 * returns a binding only when all four exist. Otherwise it throws, naming the first ID that is
 * absent.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class FragmentBaikeKingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each btn ID must name a LinearLayout. The assignment of findViewById's generic result casts
   * it, so another widget type with that ID throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final LinearLayout btn2;

  @NonNull
  public final LinearLayout btn3;

  @NonNull
  public final LinearLayout btn4;

  private FragmentBaikeKingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btn1,
      @NonNull LinearLayout btn2, @NonNull LinearLayout btn3, @NonNull LinearLayout btn4) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaikeKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaikeKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. An attachToParent of true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_baike_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaikeKingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Checked from btn1 to btn4. For example, if btn2 and btn4 are both missing, only btn2 is
      // reported.
      id = R.id.btn1;
      LinearLayout btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      LinearLayout btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      LinearLayout btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      LinearLayout btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      // Reached only when all four were found; the root must itself be a LinearLayout for the cast
      // to succeed.
      return new FragmentBaikeKingBinding((LinearLayout) rootView, btn1, btn2, btn3, btn4);
    }
    // id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
