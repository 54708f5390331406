/*
 * Holds typed references to the views of the frag_task layout so callers can reach them without
 * repeated lookups. A caller either uses inflate, which inflates the layout, optionally adds it to
 * a parent and hands the root to bind, or calls bind on a view inflated elsewhere. bind looks up
 * six required descendants in a fixed order and builds the instance through the private
 * constructor, so each public field is set once and is never null. The first missing view stops
 * bind with an exception that names it.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.coorchice.library.SuperTextView;

/**
 * A view binding class for the 'frag_task' layout file
 */
@SuppressWarnings("ALL")
public final class FragTaskBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
     * rather than as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout imageRoot;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShapeButton submit;

    @NonNull
    public final SuperTextView upload;

    /**
     * Private, so instances come only from bind after every view has been found and null-checked.
     */
    private FragTaskBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
        @NonNull ImageView image, @NonNull ConstraintLayout imageRoot,
        @NonNull RecyclerView recyclerView, @NonNull ShapeButton submit,
        @NonNull SuperTextView upload) {
        this.rootView = rootView;
        this.action = action;
        this.image = image;
        this.imageRoot = imageRoot;
        this.recyclerView = recyclerView;
        this.submit = submit;
        this.upload = upload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root has no layout parameters and is not attached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here and attaching is always false, so
        // inflate returns the layout root rather than the parent; attaching happens through the
        // explicit addView below.
        View root = inflater.inflate(R.layout.frag_task, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragTaskBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this labelled block straight to the throw below, with id
        // still holding the id just tried; reaching the return means all six views were found.
        missingId: {
            id = R.id.action;
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_root;
            ConstraintLayout imageRoot = ViewBindings.findChildViewById(rootView, id);
            if (imageRoot == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.submit;
            ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.upload;
            SuperTextView upload = ViewBindings.findChildViewById(rootView, id);
            if (upload == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of another type fails
            // here with ClassCastException even though every child was found.
            return new FragTaskBinding((ConstraintLayout) rootView, action, image, imageRoot,
                recyclerView, submit, upload);
        }
        // Reached only through a break. For example, if upload is absent, the message ends with
        // the full resource name for id/upload as returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

}
