/*
 * Inflates or wraps the item_popupwindow_login layout and holds final references to its
 * RelativeLayout root, three ImageViews, an inner RelativeLayout and a TextView. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks the five children in a fixed
 * order and constructs the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first missing resource, so any instance has every field
 * non-null.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

/**
 * The constructor is private, so bind is the only way to build an instance, and it fills each
 * field once.
 */
public final class ItemPopupwindowLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView loginIv;

    @NonNull
    public final RelativeLayout loginRl;

    @NonNull
    public final TextView prTv;

    @NonNull
    public final ImageView selectIv;

    private ItemPopupwindowLoginBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ImageView closeIv, @NonNull ImageView loginIv, @NonNull RelativeLayout loginRl,
                                        @NonNull TextView prTv, @NonNull ImageView selectIv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.loginIv = loginIv;
        this.loginRl = loginRl;
        this.prTv = prTv;
        this.selectIv = selectIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind cast and stored, not the inner loginRl.
        return rootView;
    }

    @NonNull
    public static ItemPopupwindowLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupwindowLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the result is the layout root, and attaching is done by
        // addView instead. With attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.item_popupwindow_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupwindowLoginBinding bind(@NonNull View rootView) {
        // Look up each child view; on the first one missing, report its resource name.
        int id;
        missingId:
        {
            // Each step stores its ID in id before the lookup, so a break reports the child that
            // failed. For example, if closeIv and loginIv are found but loginRl is missing, the
            // message names loginRl and prTv and selectIv are not checked.
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.loginIv;
            ImageView loginIv = ViewBindings.findChildViewById(rootView, id);
            if (loginIv == null) {
                break missingId;
            }

            id = R.id.loginRl;
            // loginRl is looked up as a RelativeLayout; if the view with this ID is of another
            // type, the assignment fails with ClassCastException rather than taking the
            // missing-view branch.
            RelativeLayout loginRl = ViewBindings.findChildViewById(rootView, id);
            if (loginRl == null) {
                break missingId;
            }

            id = R.id.prTv;
            TextView prTv = ViewBindings.findChildViewById(rootView, id);
            if (prTv == null) {
                break missingId;
            }

            id = R.id.selectIv;
            ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            // Reached only when all five lookups return views; rootView must be a RelativeLayout
            // for this cast to succeed.
            return new ItemPopupwindowLoginBinding((RelativeLayout) rootView, closeIv, loginIv,
                    loginRl, prTv, selectIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
