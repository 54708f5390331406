/*
 * Gives typed access to the item_empty_event layout: a RelativeLayout root with a nested
 * RelativeLayout and an ImageView. inflate hands the new root to bind. bind resolves both children
 * by id and either returns a complete binding or throws naming the missing id.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ItemEmptyEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addNewEventRl;

  @NonNull
  public final ImageView emptyIV;

  private ItemEmptyEventBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addNewEventRl, @NonNull ImageView emptyIV) {
    this.rootView = rootView;
    this.addNewEventRl = addNewEventRl;
    this.emptyIV = emptyIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind sees the layout root, not the parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_empty_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id values are shared across all layouts, so emptyIV here is the same id that
      // ItemEmptyBinding uses. Only the rootView passed in decides which tree is searched.
      id = R.id.addNewEventRl;
      RelativeLayout addNewEventRl = ViewBindings.findChildViewById(rootView, id);
      if (addNewEventRl == null) {
        break missingId;
      }

      id = R.id.emptyIV;
      ImageView emptyIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyIV == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemEmptyEventBinding((RelativeLayout) rootView, addNewEventRl, emptyIV);
    }
    // Reached only after a break. id then holds addNewEventRl or emptyIV, whichever was searched
    // first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
