/*
 * Binds the dialog_coupon_buy layout: a ConstraintLayout root with three ImageViews looked up by
 * the bg, dismiss and submit ids. inflate builds the tree and calls bind. bind returns the wrapper
 * only when all three are present and otherwise throws, naming the first one missing.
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

public final class DialogCouponBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView submit;

  private DialogCouponBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView dismiss, @NonNull ImageView submit) {
    this.rootView = rootView;
    this.bg = bg;
    this.dismiss = dismiss;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new root reaches bind; attachToParent true with a null parent
    // throws NullPointerException on addView.
    final View root = inflater.inflate(R.layout.dialog_coupon_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBuyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so if dismiss is absent the message names dismiss and submit is
    // never searched for.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogCouponBuyBinding((ConstraintLayout) rootView, bg, dismiss, submit);
    }
    // getResourceName converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
