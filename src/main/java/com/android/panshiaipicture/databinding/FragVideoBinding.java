/*
 * Gives typed access to eighteen required views of the frag_video layout, including several image
 * views, shape buttons, a text input, a spinner, a switch, a MagicIndicator and two card
 * containers. inflate produces the view tree and hands its root to bind. bind resolves every view
 * by id in a fixed order, then passes them all to the private constructor in that same order. A
 * missing view stops the process at the first gap and raises an exception naming its id, so bind
 * never returns a partly filled binding.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.core.widget.WActionBar;
import com.coorchice.library.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the 'frag_video' layout file
 */
@SuppressWarnings("ALL")
public final class FragVideoBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ShapeButton clear;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final ImageView delete2;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final SwitchCompat musicSwitch;

    @NonNull
    public final ShapeButton paste;

    @NonNull
    public final ShapeEditText prompt;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final ShapeButton submit;

    @NonNull
    public final SuperTextView tip1;

    @NonNull
    public final SuperTextView tip2;

    @NonNull
    public final TextView title1;

    @NonNull
    public final CardView uploadRoot1;

    @NonNull
    public final CardView uploadRoot2;

    @NonNull
    public final TextView words;

    /**
     * Parameter order matches the field order and the lookup order in bind. Several parameters
     * share a type (four ImageViews, three ShapeButtons, two SuperTextViews, two TextViews, two
     * CardViews), so swapping two of the same type would still compile but would wire the wrong
     * views.
     */
    private FragVideoBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
        @NonNull ShapeButton clear, @NonNull ImageView delete, @NonNull ImageView delete2,
        @NonNull ImageView image, @NonNull ImageView image2, @NonNull MagicIndicator indicator,
        @NonNull SwitchCompat musicSwitch, @NonNull ShapeButton paste,
        @NonNull ShapeEditText prompt, @NonNull Spinner spinner, @NonNull ShapeButton submit,
        @NonNull SuperTextView tip1, @NonNull SuperTextView tip2, @NonNull TextView title1,
        @NonNull CardView uploadRoot1, @NonNull CardView uploadRoot2, @NonNull TextView words) {
        this.rootView = rootView;
        this.action = action;
        this.clear = clear;
        this.delete = delete;
        this.delete2 = delete2;
        this.image = image;
        this.image2 = image2;
        this.indicator = indicator;
        this.musicSwitch = musicSwitch;
        this.paste = paste;
        this.prompt = prompt;
        this.spinner = spinner;
        this.submit = submit;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.title1 = title1;
        this.uploadRoot1 = uploadRoot1;
        this.uploadRoot2 = uploadRoot2;
        this.words = words;
    }

    /**
     * Returns the same object on every call; the binding never replaces its root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no layout parameters until the caller adds it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so the call returns the layout root; any parent only
        // supplies layout parameters, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.frag_video, parent, false);
        // attachToParent true requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragVideoBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Eighteen lookups, each followed by a null check that breaks to the throw. id always
        // holds the latest attempt, so if both delete2 and words were absent, only delete2 would
        // be reported, because it is checked first.
        missingId: {
            id = R.id.action;
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.clear;
            ShapeButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.delete2;
            ImageView delete2 = ViewBindings.findChildViewById(rootView, id);
            if (delete2 == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The resource id uses the layout name music_switch while the field is musicSwitch; a
            // failure here is reported under music_switch.
            id = R.id.music_switch;
            SwitchCompat musicSwitch = ViewBindings.findChildViewById(rootView, id);
            if (musicSwitch == null) {
                break missingId;
            }

            id = R.id.paste;
            ShapeButton paste = ViewBindings.findChildViewById(rootView, id);
            if (paste == null) {
                break missingId;
            }

            id = R.id.prompt;
            ShapeEditText prompt = ViewBindings.findChildViewById(rootView, id);
            if (prompt == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.submit;
            ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.tip1;
            SuperTextView tip1 = ViewBindings.findChildViewById(rootView, id);
            if (tip1 == null) {
                break missingId;
            }

            id = R.id.tip2;
            SuperTextView tip2 = ViewBindings.findChildViewById(rootView, id);
            if (tip2 == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            // As with music_switch, the resource names upload_root1 and upload_root2 are the ones
            // that appear in the exception, not the field names.
            id = R.id.upload_root1;
            CardView uploadRoot1 = ViewBindings.findChildViewById(rootView, id);
            if (uploadRoot1 == null) {
                break missingId;
            }

            id = R.id.upload_root2;
            CardView uploadRoot2 = ViewBindings.findChildViewById(rootView, id);
            if (uploadRoot2 == null) {
                break missingId;
            }

            id = R.id.words;
            TextView words = ViewBindings.findChildViewById(rootView, id);
            if (words == null) {
                break missingId;
            }

            // Argument order mirrors the constructor signature. The root cast to ConstraintLayout
            // can still fail with ClassCastException after every lookup has passed.
            return new FragVideoBinding((ConstraintLayout) rootView, action, clear, delete, delete2,
                image, image2, indicator, musicSwitch, paste, prompt, spinner, submit, tip1, tip2,
                title1, uploadRoot1, uploadRoot2, words);
        }
        // Reached only through a break; getResourceName expands the stored id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

}
