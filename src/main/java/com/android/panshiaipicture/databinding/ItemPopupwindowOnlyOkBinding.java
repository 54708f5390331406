/*
 * Inflates or wraps the item_popupwindow_only_ok layout, holding final references to its
 * RelativeLayout root, an inner RelativeLayout and three TextViews. The inflate overloads inflate
 * the layout and then call bind. bind resolves the four children in a fixed order and builds the
 * binding only when all are found. Otherwise it throws NullPointerException naming the first
 * missing resource.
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

public final class ItemPopupwindowOnlyOkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final RelativeLayout ok;

    @NonNull
    public final TextView okTextView;

    @NonNull
    public final TextView titleTv;

    private ItemPopupwindowOnlyOkBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView contentTextView, @NonNull RelativeLayout ok,
                                         @NonNull TextView okTextView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentTextView = contentTextView;
        this.ok = ok;
        this.okTextView = okTextView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the outer RelativeLayout that bind cast and stored.
        return rootView;
    }

    @NonNull
    public static ItemPopupwindowOnlyOkBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root has no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupwindowOnlyOkBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation with attachToRoot false returns the layout root itself, and the explicit
        // addView does the attaching. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_popupwindow_only_ok, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupwindowOnlyOkBinding bind(@NonNull View rootView) {
        // Look up each child view; on the first one missing, report its resource name.
        int id;
        missingId:
        {
            // The resource IDs here differ from the field names, content_TextView versus
            // contentTextView and title_tv versus titleTv, so error messages show the resource
            // spelling. For example, if the last lookup fails, the message ends in id/title_tv.
            id = R.id.content_TextView;
            TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.ok;
            // This child is looked up as a RelativeLayout; a view of another type under this ID
            // fails with ClassCastException, not the missing-view branch.
            RelativeLayout ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.okTextView;
            TextView okTextView = ViewBindings.findChildViewById(rootView, id);
            if (okTextView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; rootView must be a RelativeLayout for
            // the cast to pass.
            return new ItemPopupwindowOnlyOkBinding((RelativeLayout) rootView, contentTextView, ok,
                    okTextView, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
