/*
 * Inflates or wraps the item_popupwindow_vip layout and holds final references to its
 * RelativeLayout root and four TextViews. The inflate overloads inflate the layout and then
 * delegate to bind. bind looks up the children once in a fixed order and builds the binding only
 * if all are present. Otherwise it throws NullPointerException naming the first missing resource,
 * so no field is ever null on an instance.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ItemPopupwindowVipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView hintContentTextView;

    @NonNull
    public final TextView hintTitleTextView;

    @NonNull
    public final TextView no;

    @NonNull
    public final TextView ok;

    private ItemPopupwindowVipBinding(@NonNull RelativeLayout rootView,
                                      @NonNull TextView hintContentTextView, @NonNull TextView hintTitleTextView,
                                      @NonNull TextView no, @NonNull TextView ok) {
        this.rootView = rootView;
        this.hintContentTextView = hintContentTextView;
        this.hintTitleTextView = hintTitleTextView;
        this.no = no;
        this.ok = ok;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind cast and stored.
        return rootView;
    }

    @NonNull
    public static ItemPopupwindowVipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root receives no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupwindowVipBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root instead of the parent, and
        // attaching is done by addView below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_popupwindow_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupwindowVipBinding bind(@NonNull View rootView) {
        // Look up each child view; on the first one missing, report its resource name.
        int id;
        missingId:
        {
            // id tracks the current lookup, so a break reports the exact child that failed. For
            // example, if the first two lookups succeed and the third fails, the message names
            // that third resource and the fourth is never checked.
            id = R.id.hintContentTextView;
            TextView hintContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintContentTextView == null) {
                break missingId;
            }

            id = R.id.hintTitleTextView;
            TextView hintTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTitleTextView == null) {
                break missingId;
            }

            id = R.id.no;
            TextView no = ViewBindings.findChildViewById(rootView, id);
            if (no == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            // Reached only after all four lookups return views; rootView must be a RelativeLayout
            // for this cast.
            return new ItemPopupwindowVipBinding((RelativeLayout) rootView, hintContentTextView,
                    hintTitleTextView, no, ok);
        }
        // getResourceName turns the failing ID into the package:id/name text used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
