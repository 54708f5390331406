/*
 * Wraps the simple_spinner_item layout, whose root is itself a TextView, so the root and text1 are
 * the same view object. inflate builds the layout and hands it to bind, which only casts it
 * without any child lookup.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.panshiaipicture.R;

public final class SimpleSpinnerItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private SimpleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach=false gives the root the parent's layout params, and the
        // optional addView happens afterwards.
        View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the name rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // There is no child lookup because the root itself is text1. A root that is not a TextView
        // fails here with ClassCastException.
        TextView textView = (TextView) rootView;

        // The same TextView is passed twice, as root and as text1.
        return new SimpleSpinnerItemBinding(textView, textView);
    }
}
