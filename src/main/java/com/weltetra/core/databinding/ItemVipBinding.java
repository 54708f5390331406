/*
 * Binds the item_vip layout's child views to typed fields so callers can use them without lookups.
 * inflate creates the layout and hands it to bind. bind looks up each required id in turn and
 * builds the binding only when all are found. The first missing id stops the lookup, and its
 * resource name goes into the error.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.shape.view.ShapeView;
import com.coorchice.library.SuperTextView;

/**
 * Holds the views of item_vip, one VIP product. The root must be a ConstraintLayout with
 * animPrice, bg, currency, note, originalPrice, price, tag and title.
 */
public final class ItemVipBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind makes a root that is not a ConstraintLayout fail with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView animPrice;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final SuperTextView note;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final SuperTextView tag;

  @NonNull
  public final TextView title;

  private ItemVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView animPrice,
      @NonNull ShapeView bg, @NonNull TextView currency, @NonNull SuperTextView note,
      @NonNull TextView originalPrice, @NonNull TextView price, @NonNull SuperTextView tag,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animPrice = animPrice;
    this.bg = bg;
    this.currency = currency;
    this.note = note;
    this.originalPrice = originalPrice;
    this.price = price;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the new root itself. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after the block can name it.
    int id;
    // Each break leaves the labelled block with id still set to the view that was not found.
    missingId: {
      id = R.id.animPrice;
      TextView animPrice = ViewBindings.findChildViewById(rootView, id);
      if (animPrice == null) {
        break missingId;
      }

      id = R.id.bg;
      ShapeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.note;
      SuperTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tag;
      SuperTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new ItemVipBinding((ConstraintLayout) rootView, animPrice, bg, currency, note,
          originalPrice, price, tag, title);
    }
    // getResourceName gives the full resource name, including the package and the id type, for the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(id)));
  }
}
