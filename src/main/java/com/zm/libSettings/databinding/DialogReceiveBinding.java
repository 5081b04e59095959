/*
 * Inflates or wraps the dialog_receive layout and exposes its root and four child views as final
 * fields, with container being the root itself. bind checks iv_lottery, tips1_txt, tips2_txt and
 * tips3_txt in order and throws a NullPointerException naming the first id not found; otherwise it
 * builds the object.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root instead of by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final TextView tips1Txt;

  @NonNull
  public final TextView tips2Txt;

  @NonNull
  public final TextView tips3Txt;

  private DialogReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivLottery,
      @NonNull TextView tips1Txt, @NonNull TextView tips2Txt, @NonNull TextView tips3Txt) {
    this.rootView = rootView;
    this.container = container;
    this.ivLottery = ivLottery;
    this.tips1Txt = tips1Txt;
    this.tips2Txt = tips2Txt;
    this.tips3Txt = tips3Txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_receive, parent, false);
    // parent must be non-null when this is true; the root is attached before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below with its id.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // findViewById also searches nested descendants, so these views need not be direct children
      // of the root.
      id = R.id.iv_lottery;
      ImageView ivLottery = rootView.findViewById(id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.tips1_txt;
      TextView tips1Txt = rootView.findViewById(id);
      if (tips1Txt == null) {
        break missingId;
      }

      id = R.id.tips2_txt;
      TextView tips2Txt = rootView.findViewById(id);
      if (tips2Txt == null) {
        break missingId;
      }

      id = R.id.tips3_txt;
      TextView tips3Txt = rootView.findViewById(id);
      if (tips3Txt == null) {
        break missingId;
      }

      return new DialogReceiveBinding((ConstraintLayout) rootView, container, ivLottery, tips1Txt,
          tips2Txt, tips3Txt);
    }
    // With tips2_txt missing, the first two lookups pass, id is R.id.tips2_txt, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
