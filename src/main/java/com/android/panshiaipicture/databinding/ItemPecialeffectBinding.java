/*
 * Inflates or wraps the item_pecialeffect layout and keeps direct references to its CardView root
 * and four child views, so callers skip repeated lookups. Both inflate overloads end in bind,
 * which resolves the children once and passes them to the private constructor. bind can also be
 * called on its own with a view that was inflated elsewhere. A layout that lacks any required
 * child makes bind throw, so no partially filled binding is ever returned.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

/**
 * 特效item布局的绑定器
 */
public final class ItemPecialeffectBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final ImageView effectIv;

    @NonNull
    public final TextView effectTypeTv;

    @NonNull
    public final TextView titleTv;

    private ItemPecialeffectBinding(@NonNull CardView rootView, @NonNull TextView descTv,
                                    @NonNull ImageView effectIv, @NonNull TextView effectTypeTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.effectIv = effectIv;
        this.effectTypeTv = effectTypeTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView that bind cast and passed in; callers add this view to a
        // hierarchy, not a child field.
        return rootView;
    }

    @NonNull
    public static ItemPecialeffectBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root without parent-derived layout params and
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPecialeffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. A non-null parent still supplies the root's layout params. parent must be
        // non-null whenever attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_pecialeffect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPecialeffectBinding bind(@NonNull View rootView) {
        // Look up each child view; on the first one missing, report its resource name.
        int id;
        missingId:
        {
            // id is reassigned before each lookup, so after a break it holds the failing ID. For
            // example, if descTv is found but effectIv is missing, id is left as effectIv's ID,
            // the message names effectIv, and effectTypeTv and titleTv are never checked.
            id = R.id.descTv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.effectIv;
            ImageView effectIv = ViewBindings.findChildViewById(rootView, id);
            if (effectIv == null) {
                break missingId;
            }

            id = R.id.effectTypeTv;
            TextView effectTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (effectTypeTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; rootView must itself be a CardView, or
            // this cast throws ClassCastException.
            return new ItemPecialeffectBinding((CardView) rootView, descTv, effectIv, effectTypeTv,
                    titleTv);
        }
        // getResourceName gives the full package:id/name form used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
