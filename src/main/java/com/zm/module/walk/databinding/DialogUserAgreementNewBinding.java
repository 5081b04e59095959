/*
 * Binds the dialog_user_agreement_new layout to typed fields: a root ConstraintLayout plus two
 * image views, two linear layouts, a nested scroll view and three text views. The inflate
 * overloads create the view tree and hand it to bind. bind looks up each child by id in a fixed
 * order and builds the binding only if all eight are found. Otherwise it throws, naming the first
 * id that could not be found. The fields are final and set once, so a binding reflects only the
 * tree it was built from.
 */
package com.zm.module.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zm.module.walk.R;

/**
 * DialogUserAgreementNewBinding — ViewBinding for dialog_user_agreement_new.xml
 *
 * Views: rootContainer (root ConstraintLayout), ivLock, ivProtect,
 *         llContent1, llContent2, nsvAgree, tvText1, tvText2, tvText3.
 */
public final class DialogUserAgreementNewBinding implements ViewBinding {

    /**
     * Backs getRoot(). bind passes the same root object for this and for rootContainer, so the two
     * are interchangeable.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootContainer;
    /**
     * Every child field is non-null by construction, because bind throws before calling the
     * constructor if any lookup returns null.
     */
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final ImageView ivProtect;
    @NonNull
    public final LinearLayout llContent1;
    @NonNull
    public final LinearLayout llContent2;
    @NonNull
    public final NestedScrollView nsvAgree;
    @NonNull
    public final TextView tvText1;
    @NonNull
    public final TextView tvText2;
    @NonNull
    public final TextView tvText3;

    private DialogUserAgreementNewBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout rootContainer,
                                          @NonNull ImageView ivLock,
                                          @NonNull ImageView ivProtect,
                                          @NonNull LinearLayout llContent1,
                                          @NonNull LinearLayout llContent2,
                                          @NonNull NestedScrollView nsvAgree,
                                          @NonNull TextView tvText1,
                                          @NonNull TextView tvText2,
                                          @NonNull TextView tvText3) {
        this.rootLayout = rootView;
        this.rootContainer = rootContainer;
        this.ivLock = ivLock;
        this.ivProtect = ivProtect;
        this.llContent1 = llContent1;
        this.llContent2 = llContent2;
        this.nsvAgree = nsvAgree;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUserAgreementNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params from. The root's
        // layout params stay unset until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserAgreementNewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is kept false, so inflate returns the layout root itself, not the parent.
        // Attaching happens separately. If attachToParent is true, parent must not be null, or
        // addView throws.
        View root = inflater.inflate(R.layout.dialog_user_agreement_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserAgreementNewBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException. A null
        // rootView gets past the cast and then fails at the first findViewById call.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.iv_lock;
        // findViewById searches the whole subtree under rootView. Each result is cast to its
        // expected type, so a view found with the right id but a different class throws
        // ClassCastException instead of the missing-view error below.
        ImageView ivLock = (ImageView) rootView.findViewById(id);
        if (ivLock != null) {
            id = R.id.iv_protect;
            ImageView ivProtect = (ImageView) rootView.findViewById(id);
            if (ivProtect != null) {
                id = R.id.ll_content1;
                LinearLayout llContent1 = (LinearLayout) rootView.findViewById(id);
                if (llContent1 != null) {
                    id = R.id.ll_content2;
                    LinearLayout llContent2 = (LinearLayout) rootView.findViewById(id);
                    if (llContent2 != null) {
                        id = R.id.nsvAgree;
                        NestedScrollView nsvAgree = (NestedScrollView) rootView.findViewById(id);
                        if (nsvAgree != null) {
                            id = R.id.tv_text1;
                            TextView tvText1 = (TextView) rootView.findViewById(id);
                            if (tvText1 != null) {
                                id = R.id.tv_text2;
                                TextView tvText2 = (TextView) rootView.findViewById(id);
                                if (tvText2 != null) {
                                    id = R.id.tv_text3;
                                    TextView tvText3 = (TextView) rootView.findViewById(id);
                                    if (tvText3 != null) {
                                        // rootContainer receives root itself, not a separate child
                                        // lookup, so it needs no null check.
                                        return new DialogUserAgreementNewBinding(root, root,
                                                ivLock,
                                                ivProtect,
                                                llContent1,
                                                llContent2,
                                                nsvAgree,
                                                tvText1,
                                                tvText2,
                                                tvText3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line runs only after some lookup returned null, and id still holds that lookup's
        // value. For example, if iv_lock, iv_protect and ll_content1 are found but ll_content2 is
        // not, id is R.id.ll_content2, and its full resource name ends the message. Checking stops
        // at the first gap, so later missing views go unreported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
