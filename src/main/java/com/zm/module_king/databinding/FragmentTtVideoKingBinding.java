/*
 * Binds a layout whose root is a NestedScrollView to typed fields for a descendant
 * SmartRefreshLayout, a RecyclerView and a plain View. inflate builds the tree from
 * R.layout.fragment_tt_video_king and passes it to bind. bind resolves three ids and reuses the
 * root itself as the scrollView field.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zm.module_king.R;

public final class FragmentTtVideoKingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final RecyclerView rcyRecommend;

  /**
   * The same object as root: bind assigns the root view to this field instead of looking up an id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * Typed as plain View, so any widget at view_recommend satisfies the lookup.
   */
  @NonNull
  public final View viewRecommend;

  private FragmentTtVideoKingBinding(@NonNull NestedScrollView root,
      @NonNull RecyclerView rcyRecommend, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout smartLayout, @NonNull View viewRecommend) {
    this.root = root;
    this.rcyRecommend = rcyRecommend;
    this.scrollView = scrollView;
    this.smartLayout = smartLayout;
    this.viewRecommend = viewRecommend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTtVideoKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTtVideoKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tt_video_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtVideoKingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rcy_recommend;
      RecyclerView rcyRecommend = rootView.findViewById(id);
      if (rcyRecommend == null) {
        break missingId;
      }

      // Needs no id or null check, because the root view doubles as the scroll view. This cast
      // throws ClassCastException if the root is anything other than a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The lookup uses R.id.smlayout for the smartLayout field. A layout that renames this id
      // fails here, and the error names smlayout.
      id = R.id.smlayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.view_recommend;
      View viewRecommend = rootView.findViewById(id);
      if (viewRecommend == null) {
        break missingId;
      }

      return new FragmentTtVideoKingBinding((NestedScrollView) rootView, rcyRecommend, scrollView,
          smartLayout, viewRecommend);
    }
    // For example, a layout lacking view_recommend passes the first two checks and yields a name
    // ending in id/view_recommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
