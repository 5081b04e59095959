/*
 * Binds the fragment_home_king layout, whose root is an XYScrollView holding two
 * ConstraintLayouts, several TextViews, a RecyclerView and a ViewPager. inflate builds the tree
 * and passes it to bind. bind resolves nine child IDs in a fixed order and throws on the first one
 * that is absent. The root is exposed twice: through getRoot and as rootScrollView.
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
import androidx.viewpager.widget.ViewPager;

import com.zm.module_king.R;

import component.XYScrollView;

public final class FragmentHomeKingBinding implements ViewBinding {
  @NonNull
  private final XYScrollView rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitle2;

  @NonNull
  public final TextView qmwy;

  @NonNull
  public final RecyclerView rcy;

  /**
   * This is the same object as the root, not a child that was looked up; bind fills it by casting
   * the root, so it can never be the view named in the missing-ID message.
   */
  @NonNull
  public final XYScrollView rootScrollView;

  @NonNull
  public final TextView tvShuzi;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final ViewPager viewpager;

  private FragmentHomeKingBinding(@NonNull XYScrollView rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTitle2, @NonNull TextView qmwy,
      @NonNull RecyclerView rcy, @NonNull XYScrollView rootScrollView, @NonNull TextView tvShuzi,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clTitle2 = clTitle2;
    this.qmwy = qmwy;
    this.rcy = rcy;
    this.rootScrollView = rootScrollView;
    this.tvShuzi = tvShuzi;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public XYScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. An attachToParent of true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeKingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Checked in this order. For example, with cl_title2 and viewpager both missing, cl_title2
      // is reported.
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_title2;
      ConstraintLayout clTitle2 = rootView.findViewById(id);
      if (clTitle2 == null) {
        break missingId;
      }

      id = R.id.qmwy;
      TextView qmwy = rootView.findViewById(id);
      if (qmwy == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. If the root is not an XYScrollView, a
      // ClassCastException is thrown here after cl_title through rcy were found, so a missing
      // tv_shuzi or later view is then never reported.
      XYScrollView rootScrollView = (XYScrollView) rootView;

      id = R.id.tv_shuzi;
      TextView tvShuzi = rootView.findViewById(id);
      if (tvShuzi == null) {
        break missingId;
      }

      // The IDs mix naming styles: tvTitle1 maps to tv_title_1, while tvTitle2 and tvTitle3 map to
      // tv_title2 and tv_title3. The layout must keep these exact IDs for the lookups to succeed.
      id = R.id.tv_title_1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast again here, on the same object as rootScrollView, so rootView and
      // rootScrollView hold one reference.
      return new FragmentHomeKingBinding((XYScrollView) rootView, clTitle, clTitle2, qmwy, rcy,
          rootScrollView, tvShuzi, tvTitle1, tvTitle2, tvTitle3, viewpager);
    }
    // id is the ID of the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
