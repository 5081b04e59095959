/*
 * Wraps an inflated bottom_notice_layout view in a ViewBinding whose only handle is its root
 * ConstraintLayout. Both inflate overloads end in bind, which rejects a null view, casts it, and
 * stores that one object as both getRoot() and rootContainer, with no child lookups.
 */
package com.zm.module.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module.walk.R;

import java.util.Objects;

/**
 * BottomNoticeLayoutBinding — ViewBinding for bottom_notice_layout.xml
 */
public final class BottomNoticeLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    private BottomNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout rootContainer) {
        // The constructor is private and only bind calls it, passing the same root for both
        // parameters, so these two fields always refer to one view.
        this.rootLayout = rootView;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, with
        // attachToRoot false. Attaching is done below instead, so bind always gets the layout's
        // own root. A true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.bottom_notice_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNoticeLayoutBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a ConstraintLayout fails here with ClassCastException rather than a
        // descriptive error.
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new BottomNoticeLayoutBinding(root, root);
    }
}
