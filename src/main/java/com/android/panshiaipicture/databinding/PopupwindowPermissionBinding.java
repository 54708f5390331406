/*
 * Binds the permission popup layout to typed view fields. inflate builds the view tree from the
 * popupwindow_permission layout, optionally adds it to a parent, and passes it to bind. bind looks
 * up the close icon, content text, open row and title text by id. The constructor is private, so
 * each instance comes from bind and holds all four children plus the root RelativeLayout.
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
 * 权限弹窗
 */
public final class PopupwindowPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final RelativeLayout openRl;

    @NonNull
    public final TextView titleTv;

    private PopupwindowPermissionBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView closeIv, @NonNull TextView contentTv, @NonNull RelativeLayout openRl,
                                         @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.contentTv = contentTv;
        this.openRl = openRl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but attach=false lets the inflater build the parent's layout params for
        // the root while the attach step stays under this method's control.
        View root = inflater.inflate(R.layout.popupwindow_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PopupwindowPermissionBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the lookup in progress. A failed lookup breaks out of the labelled
        // block with id still set, so the error below names the first missing child in the order
        // closeIv, contentTv, openRl, titleTv.
        missingId: {
            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.openRl;
            RelativeLayout openRl = ViewBindings.findChildViewById(rootView, id);
            if (openRl == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

             // Reached only when all four lookups succeed. The cast assumes the layout root is a
             // RelativeLayout and throws ClassCastException otherwise.
             return new PopupwindowPermissionBinding((RelativeLayout) rootView, closeIv, contentTv, openRl, titleTv);
        }

        // Turns the numeric id into its resource name, such as
        // com.android.panshiaipicture:id/openRl, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
