/*
 * Gives typed access to the item_empty layout: a RelativeLayout root with an ImageView and a
 * TextView. The inflate overloads delegate to bind. bind finds both children by id below the root
 * and builds the binding only when both exist.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final TextView emptyTitleTV;

  private ItemEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyIV,
      @NonNull TextView emptyTitleTV) {
    this.rootView = rootView;
    this.emptyIV = emptyIV;
    this.emptyTitleTV = emptyTitleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind gets the inflated root itself. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run emptyIV then emptyTitleTV. id holds the one being searched, so a break leaves it
    // naming the first missing view.
    missingId: {
      id = R.id.emptyIV;
      ImageView emptyIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyIV == null) {
        break missingId;
      }

      id = R.id.emptyTitleTV;
      TextView emptyTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemEmptyBinding((RelativeLayout) rootView, emptyIV, emptyTitleTV);
    }
    // For example, a missing emptyTitleTV yields its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
