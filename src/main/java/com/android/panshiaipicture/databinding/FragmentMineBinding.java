/*
 * Binds the fragment_mine layout and nests a FragmentMineTopBinding for the mine_top view. Next to
 * that nested binding it gives callers typed access to an action bar, a ShapeButton, a
 * RelativeLayout, a RecyclerView, a NestedScrollView and a SmartRefreshLayout. inflate creates the
 * tree and calls bind. bind finds each child in order, binds the mine_top subtree through
 * FragmentMineTopBinding.bind, and constructs the result only when every step has succeeded. A
 * missing direct child produces an exception naming its id.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the 'fragment_mine' layout file
 */
@SuppressWarnings("ALL")
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The view handed to bind, returned by getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ShapeButton deleteRl;

    @NonNull
    public final RelativeLayout itemRl;

    /**
     * Holds a binding object rather than a view; views inside the mine_top subtree are reached
     * through its fields.
     */
    @NonNull
    public final FragmentMineTopBinding mineTop;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SmartRefreshLayout smart;

    /**
     * Private; only bind calls it, after every lookup and the nested bind have completed.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
        @NonNull ShapeButton deleteRl, @NonNull RelativeLayout itemRl,
        @NonNull FragmentMineTopBinding mineTop, @NonNull RecyclerView recyclerView,
        @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smart) {
        this.rootView = rootView;
        this.action = action;
        this.deleteRl = deleteRl;
        this.itemRl = itemRl;
        this.mineTop = mineTop;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.smart = smart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root has no layout parameters until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false so the call returns the layout root; the parent, if given,
        // only provides layout parameters.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Each null lookup breaks to the throw with id set to the id being tried, so the first
        // missing direct child is the one reported.
        missingId: {
            id = R.id.action;
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.deleteRl;
            ShapeButton deleteRl = ViewBindings.findChildViewById(rootView, id);
            if (deleteRl == null) {
                break missingId;
            }

            id = R.id.itemRl;
            RelativeLayout itemRl = ViewBindings.findChildViewById(rootView, id);
            if (itemRl == null) {
                break missingId;
            }

            id = R.id.mine_top;
            // Looked up as a plain View because it is handed on to FragmentMineTopBinding.bind
            // rather than stored directly.
            View mineTop = ViewBindings.findChildViewById(rootView, id);
            if (mineTop == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything FragmentMineTopBinding.bind raises
            // for the mine_top subtree propagates out of this method uncaught, and recyclerView,
            // scroll_view and smart are never checked.
            FragmentMineTopBinding binding_mineTop = FragmentMineTopBinding.bind(mineTop);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.smart;
            SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
            if (smart == null) {
                break missingId;
            }

            // The nested binding, not the raw mine_top view, is what reaches the constructor; the
            // root cast requires a ConstraintLayout.
            return new FragmentMineBinding((ConstraintLayout) rootView, action, deleteRl, itemRl,
                binding_mineTop, recyclerView, scrollView, smart);
        }
        // Reached only through a break; id then names a direct child of this layout, never a view
        // inside mine_top.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

}
