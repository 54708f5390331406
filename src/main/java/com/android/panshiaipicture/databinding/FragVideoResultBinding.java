/*
 * Wraps the frag_video_result layout, exposing its action bar, three image views, a progress bar,
 * a Media3 PlayerView, a ShapeImageView and a ShapeButton as final fields. inflate creates the
 * views and passes the root to bind. bind finds the eight children in order and only then
 * constructs the binding, so a caller never receives one with a missing view. When a view is
 * absent, bind throws instead and names the first id that failed.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeImageView;
import com.weltetra.core.widget.WActionBar;

/**
 * A view binding class for the 'frag_video_result' layout file
 */
@SuppressWarnings("ALL")
public final class FragVideoResultBinding implements ViewBinding {
    /**
     * The view handed to bind; getRoot returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ImageView ai;

    @NonNull
    public final ImageView error;

    @NonNull
    public final ProgressBar load;

    @NonNull
    public final ImageView play;

    /**
     * Only the view reference is kept here; this binding sets no player on it.
     */
    @NonNull
    public final PlayerView player;

    @NonNull
    public final ShapeImageView preview;

    @NonNull
    public final ShapeButton save;

    /**
     * Private, so the only way in is through bind, which has already null-checked every argument.
     */
    private FragVideoResultBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
        @NonNull ImageView ai, @NonNull ImageView error, @NonNull ProgressBar load,
        @NonNull ImageView play, @NonNull PlayerView player, @NonNull ShapeImageView preview,
        @NonNull ShapeButton save) {
        this.rootView = rootView;
        this.action = action;
        this.ai = ai;
        this.error = error;
        this.load = load;
        this.play = play;
        this.player = player;
        this.preview = preview;
        this.save = save;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root has no layout parameters until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragVideoResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false, so inflate returns the layout root itself; attaching, when
        // requested, happens through the addView below.
        View root = inflater.inflate(R.layout.frag_video_result, parent, false);
        // When attachToParent is true, parent must not be null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragVideoResultBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Checks run action, ai, error, load, play, player, preview, save. The first null breaks
        // out with id pointing at that view, which skips the remaining lookups and the
        // constructor.
        missingId: {
            id = R.id.action;
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.ai;
            ImageView ai = ViewBindings.findChildViewById(rootView, id);
            if (ai == null) {
                break missingId;
            }

            id = R.id.error;
            ImageView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.load;
            ProgressBar load = ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.player;
            PlayerView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.preview;
            ShapeImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.save;
            ShapeButton save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // Runs only when all eight views exist; the cast then requires the root to be a
            // ConstraintLayout.
            return new FragVideoResultBinding((ConstraintLayout) rootView, action, ai, error, load,
                play, player, preview, save);
        }
        // If player were absent, the message would end with the resource name for id/player, and
        // preview and save would never be looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

}
