/*
 * Binds the item_vip_pay_method layout to a check image, a name text and a picture image under a
 * RelativeLayout root. Either inflate method leads into bind, which can also take an already
 * inflated root. bind finds the three children in that order and stops with an exception at the
 * first missing id. Otherwise it builds a holder whose fields are all set and final.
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

public final class ItemVipPayMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView payMethodCheck;

  @NonNull
  public final TextView payMethodName;

  @NonNull
  public final ImageView payMethodPic;

  private ItemVipPayMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView payMethodCheck, @NonNull TextView payMethodName,
      @NonNull ImageView payMethodPic) {
    this.rootView = rootView;
    this.payMethodCheck = payMethodCheck;
    this.payMethodName = payMethodName;
    this.payMethodPic = payMethodPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout attributes are not turned
    // into LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the view is added exactly once, by
    // the addView below; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_vip_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPayMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.payMethodCheck;
      // payMethodCheck is tried first; if it is absent, id is R.id.payMethodCheck and neither
      // later child is searched.
      ImageView payMethodCheck = ViewBindings.findChildViewById(rootView, id);
      if (payMethodCheck == null) {
        break missingId;
      }

      id = R.id.payMethodName;
      TextView payMethodName = ViewBindings.findChildViewById(rootView, id);
      if (payMethodName == null) {
        break missingId;
      }

      id = R.id.payMethodPic;
      ImageView payMethodPic = ViewBindings.findChildViewById(rootView, id);
      if (payMethodPic == null) {
        break missingId;
      }

      // The root is cast, so a root of another class throws ClassCastException instead of the
      // missing-view message.
      return new ItemVipPayMethodBinding((RelativeLayout) rootView, payMethodCheck, payMethodName,
          payMethodPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
