/*
 * Gives typed access to the views of the dialog_red_packet_turn layout: an action button, a close
 * button, a LinearLayout of content and three text views. bind looks up the six children by id in
 * a fixed order, casting each explicitly. Only then does it cast the root and call the private
 * constructor. The first missing id ends the search with a NullPointerException, and both inflate
 * overloads end in bind, so every instance has passed the same checks.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogRedPacketTurnBinding implements ViewBinding {

    /**
     * Reachable only through getRoot; no other field refers to the root itself.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView countTipText;
    @NonNull
    public final AppCompatTextView redCountText;

    private DialogRedPacketTurnBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton actionButton,
                                @NonNull AppCompatImageView closeButton, @NonNull LinearLayout contentLayout,
                                @NonNull AppCompatTextView countText, @NonNull AppCompatTextView countTipText,
                                @NonNull AppCompatTextView redCountText) {
        this.root = root;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.countTipText = countTipText;
        this.redCountText = redCountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRedPacketTurnBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedPacketTurnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Attach is always false for the inflater. addView below attaches instead, and only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_red_packet_turn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedPacketTurnBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_action;
            // The cast matches the field type. A view under btn_action of another class throws
            // ClassCastException here rather than taking the missing-view path.
            AppCompatButton actionButton = (AppCompatButton)rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView closeButton = (AppCompatImageView)rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = (LinearLayout)rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView countText = (AppCompatTextView)rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tvCountTip;
            AppCompatTextView countTipText = (AppCompatTextView)rootView.findViewById(id);
            if (countTipText == null) {
                break missingId;
            }

            id = R.id.tvRedCount;
            AppCompatTextView redCountText = (AppCompatTextView)rootView.findViewById(id);
            if (redCountText == null) {
                break missingId;
            }

            // The root is cast only after all six children are found. A root that is not a
            // ConstraintLayout still reports a missing child first, and fails with
            // ClassCastException only when all children are present.
            return new DialogRedPacketTurnBinding((ConstraintLayout)rootView, actionButton, closeButton, contentLayout, countText, countTipText, redCountText);
        }
        // id still holds the value set just before the failed lookup, e.g. tvCountTip if countText
        // was found but countTipText was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
