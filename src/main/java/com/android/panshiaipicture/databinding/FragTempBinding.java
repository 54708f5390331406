/*
 * Binds the frag_temp layout to four typed fields: an action bar, a banner image, a MagicIndicator
 * and a ViewPager2. inflate inflates the layout, optionally attaches it and delegates to bind.
 * bind checks the four views in declaration order and either returns a fully populated instance or
 * throws for the first absent one.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.panshiaipicture.R;
import com.weltetra.core.widget.WActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the 'frag_temp' layout file
 */
@SuppressWarnings("ALL")
public final class FragTempBinding implements ViewBinding {
    /**
     * The view that bind was given, returned by getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ViewPager2 viewPage;

    /**
     * Private; bind passes in only views it has already checked for null.
     */
    private FragTempBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
        @NonNull ImageView banner, @NonNull MagicIndicator indicator,
        @NonNull ViewPager2 viewPage) {
        this.rootView = rootView;
        this.action = action;
        this.banner = banner;
        this.indicator = indicator;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragTempBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no layout parameters until a container
        // adopts it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTempBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root; the parent, if there is one, only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.frag_temp, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragTempBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A lookup returning null breaks to the throw with id set to that view's id, so the order
        // of these checks decides which view is reported when several are missing.
        missingId: {
            id = R.id.action;
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewPage;
            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new FragTempBinding((ConstraintLayout) rootView, action, banner, indicator,
                viewPage);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
