/*
 * Binds the dialog_coupon_get layout: a ConstraintLayout root with three ImageViews found by the
 * bg, confirm and dismiss ids. inflate builds the tree and hands its root to bind. bind returns
 * the wrapper only when all three exist and otherwise throws, naming the first one absent.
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

import com.android.panshiaipicture.R;

public final class DialogCouponGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ImageView dismiss;

  private DialogCouponGetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView confirm, @NonNull ImageView dismiss) {
    this.rootView = rootView;
    this.bg = bg;
    this.confirm = confirm;
    this.dismiss = dismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_coupon_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponGetBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a missing confirm is reported by name and dismiss is not searched
    // for.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another type makes the cast throw
      // ClassCastException.
      return new DialogCouponGetBinding((ConstraintLayout) rootView, bg, confirm, dismiss);
    }
    // The message becomes the fixed prefix followed by a name such as package:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
