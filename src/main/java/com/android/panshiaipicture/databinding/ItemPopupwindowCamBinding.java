/*
 * Inflates or wraps the item_popupwindow_cam layout, holding final references to its
 * RelativeLayout root, four ImageViews and a LinearLayout. The inflate overloads inflate the
 * layout and then hand the root to bind. bind looks up the five children in a fixed order and
 * builds the binding only if every one is found. Otherwise it throws NullPointerException naming
 * the first missing resource ID, so all fields are non-null on any instance.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

/**
 * Instances come only from bind, through the private constructor, so every field is set once and
 * never reassigned.
 */
public final class ItemPopupwindowCamBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView album;

    @NonNull
    public final LinearLayout btLL;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView photograph;

    private ItemPopupwindowCamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView album,
                                      @NonNull LinearLayout btLL, @NonNull ImageView closeIv, @NonNull ImageView iv,
                                      @NonNull ImageView photograph) {
        this.rootView = rootView;
        this.album = album;
        this.btLL = btLL;
        this.closeIv = closeIv;
        this.iv = iv;
        this.photograph = photograph;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind cast and stored.
        return rootView;
    }

    @NonNull
    public static ItemPopupwindowCamBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupwindowCamBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout root itself, while a
        // non-null parent still shapes its layout params. When attachToParent is true, parent must
        // be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_popupwindow_cam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupwindowCamBinding bind(@NonNull View rootView) {
        // Look up each child view; on the first one missing, report its resource name.
        int id;
        missingId:
        {
            // id always holds the ID of the current lookup, so a break reports exactly the child
            // that failed. For example, if album and btLL resolve but closeIv does not, the
            // message names close_iv and the last two lookups are skipped.
            id = R.id.album;
            ImageView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.btLL;
            LinearLayout btLL = ViewBindings.findChildViewById(rootView, id);
            if (btLL == null) {
                break missingId;
            }

            // The resource ID is close_iv while the field is closeIv, so an error for this view
            // shows close_iv.
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.photograph;
            ImageView photograph = ViewBindings.findChildViewById(rootView, id);
            if (photograph == null) {
                break missingId;
            }

            // Only reached when all five children were found; a rootView that is not a
            // RelativeLayout fails here with ClassCastException.
            return new ItemPopupwindowCamBinding((RelativeLayout) rootView, album, btLL, closeIv, iv,
                    photograph);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
