/*
 * Inflates or wraps the item_popupwindow_describe layout and keeps final references to its
 * RelativeLayout root and a single ImageView, closeIv. Both inflate overloads delegate to bind,
 * which resolves close_iv once. If close_iv is absent, bind throws instead of returning a binding.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ItemPopupwindowDescribeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeIv;

    private ItemPopupwindowDescribeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeIv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind cast and stored.
        return rootView;
    }

    @NonNull
    public static ItemPopupwindowDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupwindowDescribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root, and the explicit addView
        // attaches it. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_popupwindow_describe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupwindowDescribeBinding bind(@NonNull View rootView) {
        // Look up the child view; if it is missing, report its resource name.
        int id;
        missingId: {
            // The resource is named close_iv, so a failure message shows that name rather than the
            // field name closeIv.
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            // The cast requires rootView to be a RelativeLayout, or it throws ClassCastException.
            return new ItemPopupwindowDescribeBinding((RelativeLayout) rootView, closeIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
