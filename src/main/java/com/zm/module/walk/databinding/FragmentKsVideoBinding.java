/*
 * Binds fragment_ks_video to typed fields: the root ConstraintLayout, a FrameLayout flVideo and a
 * DragRedPacketLayout mainDragPacket. Both inflate overloads route the new tree through bind. bind
 * resolves the two children in a fixed order and either returns a fully populated binding or
 * throws, naming the missing id.
 */
package com.zm.module.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.common.ui.widget.redbag.DragRedPacketLayout;
import com.zm.module.walk.R;

/**
 * FragmentKsVideoBinding — ViewBinding for fragment_ks_video.xml
 *
 * View IDs: rootContainer, flVideo, mainDragPacket.
 */
public final class FragmentKsVideoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final FrameLayout flVideo;
    @NonNull
    public final DragRedPacketLayout mainDragPacket;

    /**
     * This constructor is reached only from bind, after both child lookups succeeded, which is why
     * every field can be marked non-null.
     */
    private FragmentKsVideoBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout rootContainer,
                                    @NonNull FrameLayout flVideo,
                                    @NonNull DragRedPacketLayout mainDragPacket) {
        this.rootLayout = rootView;
        this.rootContainer = rootContainer;
        this.flVideo = flVideo;
        this.mainDragPacket = mainDragPacket;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentKsVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKsVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent, if any, only supplies layout params, because attachToRoot is false. The root
        // is then added by hand when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ks_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKsVideoBinding bind(@NonNull View rootView) {
        // The root view must itself be a ConstraintLayout. It doubles as rootContainer, so it
        // needs no separate lookup.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.flVideo;
        FrameLayout flVideo = (FrameLayout) rootView.findViewById(id);
        if (flVideo != null) {
            // A view with this id that is not a DragRedPacketLayout throws ClassCastException
            // here, not the missing-view error.
            id = R.id.main_drag_packet;
            DragRedPacketLayout mainDragPacket = (DragRedPacketLayout) rootView.findViewById(id);
            if (mainDragPacket != null) {
                return new FragmentKsVideoBinding(root, root,
                        flVideo,
                        mainDragPacket);
            }
        }
        // id holds the first lookup that came back null. If flVideo is missing, main_drag_packet
        // is never checked, and only flVideo appears in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
