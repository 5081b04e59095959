/*
 * Gives typed references to the view_with_draw_bx_hb layout: a DragRedPacketLayout and a
 * WithDrawAndBxView inside a ConstraintLayout root. inflate builds the layout and passes it to
 * bind. bind looks up main_drag_packet and then view_with_draw_bx, and throws naming whichever is
 * missing first.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;
import com.ys.peaswalk.view.WithDrawAndBxView;
import com.zm.common.ui.widget.redbag.DragRedPacketLayout;

public final class ViewWithDrawBxHbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DragRedPacketLayout mainDragPacket;

  @NonNull
  public final WithDrawAndBxView viewWithDrawBx;

  private ViewWithDrawBxHbBinding(@NonNull ConstraintLayout root,
      @NonNull DragRedPacketLayout mainDragPacket, @NonNull WithDrawAndBxView viewWithDrawBx) {
    this.root = root;
    this.mainDragPacket = mainDragPacket;
    this.viewWithDrawBx = viewWithDrawBx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWithDrawBxHbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWithDrawBxHbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.view_with_draw_bx_hb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWithDrawBxHbBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each search, so if main_drag_packet is found but view_with_draw_bx is
    // not, the message names view_with_draw_bx.
    missingId: {
      id = R.id.main_drag_packet;
      DragRedPacketLayout mainDragPacket = (DragRedPacketLayout) rootView.findViewById(id);
      if (mainDragPacket == null) {
        break missingId;
      }

      id = R.id.view_with_draw_bx;
      WithDrawAndBxView viewWithDrawBx = (WithDrawAndBxView) rootView.findViewById(id);
      if (viewWithDrawBx == null) {
        break missingId;
      }

      // Both children are cast to their custom types and the root to ConstraintLayout; a different
      // type throws ClassCastException.
      return new ViewWithDrawBxHbBinding((ConstraintLayout) rootView, mainDragPacket,
          viewWithDrawBx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
