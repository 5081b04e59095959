/*
 * Binds the dialog_content_red_rain layout: a ConstraintLayout root holding eight required views.
 * Two of them are ConstraintLayouts despite their txt_ ids, and the rest are TextViews. inflate
 * creates the view tree and hands it to bind. bind resolves every id in a fixed order and throws
 * NullPointerException naming the first one absent. A returned binding therefore has all eight
 * fields non-null and tied to that one tree.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogContentRedRainBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout even though its name starts with txt. The id txt_content must belong
   * to a ConstraintLayout in the layout.
   */
  @NonNull public final ConstraintLayout txtContent;

  /**
   * One of three numbered text views looked up separately from txtContent. findViewById searches
   * the whole tree, so they need not be its children.
   */
  @NonNull public final TextView txtContent1;

  @NonNull public final TextView txtContent2;

  @NonNull public final TextView txtContent3;

  @NonNull public final TextView txtRedRainBtn;

  /**
   * Also a ConstraintLayout. It is distinct from the two numbered tips text views that follow.
   */
  @NonNull public final ConstraintLayout txtRedRainTips;

  @NonNull public final TextView txtRedRainTips1;

  @NonNull public final TextView txtRedRainTips2;

  private DialogContentRedRainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout txtContent, @NonNull TextView txtContent1,
      @NonNull TextView txtContent2, @NonNull TextView txtContent3,
      @NonNull TextView txtRedRainBtn, @NonNull ConstraintLayout txtRedRainTips,
      @NonNull TextView txtRedRainTips1, @NonNull TextView txtRedRainTips2) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtContent1 = txtContent1;
    this.txtContent2 = txtContent2;
    this.txtContent3 = txtContent3;
    this.txtRedRainBtn = txtRedRainBtn;
    this.txtRedRainTips = txtRedRainTips;
    this.txtRedRainTips1 = txtRedRainTips1;
    this.txtRedRainTips2 = txtRedRainTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentRedRainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentRedRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's own top view, whatever parent is supplied.
    View root = inflater.inflate(R.layout.dialog_content_red_rain, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentRedRainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The root is not cast before these lookups. A missing view is reported before a wrong root
      // type would be.
      id = R.id.txt_content;
      // Assigning the generic result to ConstraintLayout casts it, so if txt_content names a
      // TextView this line throws ClassCastException.
      ConstraintLayout txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_content1;
      TextView txtContent1 = rootView.findViewById(id);
      if (txtContent1 == null) {
        break missingId;
      }

      id = R.id.txt_content2;
      TextView txtContent2 = rootView.findViewById(id);
      if (txtContent2 == null) {
        break missingId;
      }

      id = R.id.txt_content3;
      TextView txtContent3 = rootView.findViewById(id);
      if (txtContent3 == null) {
        break missingId;
      }

      id = R.id.txt_red_rain_btn;
      TextView txtRedRainBtn = rootView.findViewById(id);
      if (txtRedRainBtn == null) {
        break missingId;
      }

      // Like txt_content, this id is read as a ConstraintLayout, and a view of another class here
      // throws ClassCastException.
      id = R.id.txt_red_rain_tips;
      ConstraintLayout txtRedRainTips = rootView.findViewById(id);
      if (txtRedRainTips == null) {
        break missingId;
      }

      id = R.id.txt_red_rain_tips1;
      TextView txtRedRainTips1 = rootView.findViewById(id);
      if (txtRedRainTips1 == null) {
        break missingId;
      }

      // Final check. If both tips text views are missing, the message names txt_red_rain_tips1,
      // since it is checked first.
      id = R.id.txt_red_rain_tips2;
      TextView txtRedRainTips2 = rootView.findViewById(id);
      if (txtRedRainTips2 == null) {
        break missingId;
      }

      // The cast of rootView happens only now, so a root that is not a ConstraintLayout throws
      // ClassCastException after every view has been found.
      return new DialogContentRedRainBinding((ConstraintLayout) rootView, txtContent, txtContent1,
          txtContent2, txtContent3, txtRedRainBtn, txtRedRainTips, txtRedRainTips1, txtRedRainTips2);
    }
    // id holds the failed lookup's value, and getResourceName expands it to package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
