/*
 * Binds the activity_watch_history_king layout: a RecyclerView, two TextViews and a plain View
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves the
 * four IDs in a fixed order and returns a binding only if all are found. Otherwise it throws,
 * naming the first ID that is absent.
 */
package com.zm.module_king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class ActivityWatchHistoryKingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the layout IDs: historyList is rcy_history, noDataText is tv_nodata,
   * titleText is tv_title and view is view_recommend.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view;

  private ActivityWatchHistoryKingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView historyList, @NonNull TextView noDataText, @NonNull TextView titleText,
      @NonNull View view) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.noDataText = noDataText;
    this.titleText = titleText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchHistoryKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchHistoryKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. An attachToParent of
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_watch_history_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchHistoryKingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order of checks decides which ID is reported. For example, if tv_nodata and
      // view_recommend are both absent, the message names tv_nodata.
      id = R.id.rcy_history;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_recommend;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, otherwise a ClassCastException is thrown
      // here.
      return new ActivityWatchHistoryKingBinding((ConstraintLayout) rootView, historyList,
          noDataText, titleText, view);
    }
    // id is the ID of the last lookup tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
