/*
 * Gives typed access to the views of the item_dividend layout: a ConstraintLayout root with four
 * AppCompatTextView labels and a Flow helper. Inflating always ends in bind. bind looks up the
 * five children by id, throws on the first one absent, and otherwise builds the binding through
 * the private constructor.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class ItemDividendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper and is itself a View, so findViewById can return it just
   * like the labels.
   */
  @NonNull
  public final Flow flowTitle;

  @NonNull
  public final AppCompatTextView tvDividendAll;

  @NonNull
  public final AppCompatTextView tvDividendAverage;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvUserNumb;

  private ItemDividendBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowTitle,
      @NonNull AppCompatTextView tvDividendAll, @NonNull AppCompatTextView tvDividendAverage,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvUserNumb) {
    this.rootView = rootView;
    this.flowTitle = flowTitle;
    this.tvDividendAll = tvDividendAll;
    this.tvDividendAverage = tvDividendAverage;
    this.tvLevel = tvLevel;
    this.tvUserNumb = tvUserNumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividendBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so it gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater produce matching layout params without attaching. When
    // attachToParent is true, the view is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dividend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividendBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup records its id and breaks out of the labelled block, so the error names
    // only the first absent view in this order.
    missingId: {
      Flow flowTitle = (Flow) rootView.findViewById(R.id.flowTitle);
      if (flowTitle == null) {
        id = R.id.flowTitle;
        break missingId;
      }

      AppCompatTextView tvDividendAll = (AppCompatTextView) rootView.findViewById(R.id.tvDividendAll);
      if (tvDividendAll == null) {
        id = R.id.tvDividendAll;
        break missingId;
      }

      AppCompatTextView tvDividendAverage = (AppCompatTextView) rootView.findViewById(R.id.tvDividendAverage);
      if (tvDividendAverage == null) {
        id = R.id.tvDividendAverage;
        break missingId;
      }

      AppCompatTextView tvLevel = (AppCompatTextView) rootView.findViewById(R.id.tvLevel);
      if (tvLevel == null) {
        id = R.id.tvLevel;
        break missingId;
      }

      AppCompatTextView tvUserNumb = (AppCompatTextView) rootView.findViewById(R.id.tvUserNumb);
      if (tvUserNumb == null) {
        id = R.id.tvUserNumb;
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups pass. A root of another
      // type throws ClassCastException at this point.
      return new ItemDividendBinding((ConstraintLayout) rootView, flowTitle, tvDividendAll,
          tvDividendAverage, tvLevel, tvUserNumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
