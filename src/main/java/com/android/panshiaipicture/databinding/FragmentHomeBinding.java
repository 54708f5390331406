/*
 * Binds the fragment_home layout, whose root must be a RelativeLayout, and exposes eight
 * descendant views plus the root itself under the name pageRl. inflate builds the tree and calls
 * bind. bind looks up each descendant by id, takes pageRl straight from the root instead of
 * searching for it, and constructs the binding once every view is present. The first view not
 * found ends bind with an exception naming its id.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.youth.banner.Banner;

/**
 * A view binding class for the 'fragment_home' layout file
 */
@SuppressWarnings("ALL")
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The same object as pageRl; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView album;

    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout btLL;

    @NonNull
    public final TextView describeTV;

    @NonNull
    public final ImageView muscleFaq;

    /**
     * Not a separate child: bind sets it to the root view, so pageRl and getRoot() refer to the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout pageRl;

    @NonNull
    public final CardView photograph;

    @NonNull
    public final TextView titleTypeTv;

    @NonNull
    public final RelativeLayout topRL;

    /**
     * Private; bind supplies rootView for both rootView and pageRl.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView album,
        @NonNull Banner banner, @NonNull LinearLayout btLL, @NonNull TextView describeTV,
        @NonNull ImageView muscleFaq, @NonNull RelativeLayout pageRl,
        @NonNull CardView photograph, @NonNull TextView titleTypeTv, @NonNull RelativeLayout topRL) {
        this.rootView = rootView;
        this.album = album;
        this.banner = banner;
        this.btLL = btLL;
        this.describeTV = describeTV;
        this.muscleFaq = muscleFaq;
        this.pageRl = pageRl;
        this.photograph = photograph;
        this.titleTypeTv = titleTypeTv;
        this.topRL = topRL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout parameters until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here and attaching is always false, so the
        // returned view is the layout root.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // attachToParent true with a null parent ends in a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Eight of the nine fields are found by id; each null breaks to the throw with id set to
        // the id just tried.
        missingId: {
            id = R.id.album;
            CardView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btLL;
            LinearLayout btLL = ViewBindings.findChildViewById(rootView, id);
            if (btLL == null) {
                break missingId;
            }

            id = R.id.describeTV;
            TextView describeTV = ViewBindings.findChildViewById(rootView, id);
            if (describeTV == null) {
                break missingId;
            }

            id = R.id.muscle_faq;
            ImageView muscleFaq = ViewBindings.findChildViewById(rootView, id);
            if (muscleFaq == null) {
                break missingId;
            }

            // The root itself fills pageRl, so there is no lookup or null check and id keeps its
            // previous value. The cast throws ClassCastException if the root is not a
            // RelativeLayout, and it does so before photograph, titleTypeTv and topRL are checked.
            RelativeLayout pageRl = (RelativeLayout) rootView;

            id = R.id.photograph;
            CardView photograph = ViewBindings.findChildViewById(rootView, id);
            if (photograph == null) {
                break missingId;
            }

            id = R.id.titleTypeTv;
            TextView titleTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTypeTv == null) {
                break missingId;
            }

            id = R.id.topRL;
            RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
            if (topRL == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as pageRl.
            return new FragmentHomeBinding((RelativeLayout) rootView, album, banner, btLL, describeTV,
                muscleFaq, pageRl, photograph, titleTypeTv, topRL);
        }
        // Reached only through a break, so id is always one of the eight looked-up ids and never
        // the root's.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

}
