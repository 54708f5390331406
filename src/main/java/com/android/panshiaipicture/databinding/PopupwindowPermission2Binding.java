/*
 * Binds the popupwindow_permission2 layout to a close image, two content texts, an openRl
 * container and a title text under a RelativeLayout root. Callers use either inflate method or
 * call bind with an already inflated root. bind walks the five children in that order and throws,
 * naming the id, at the first one that is absent. A returned binding holds all five children in
 * final fields.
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

public final class PopupwindowPermission2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final RelativeLayout openRl;

  @NonNull
  public final TextView titleTv;

  private PopupwindowPermission2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView contentTv, @NonNull TextView contentTv2,
      @NonNull RelativeLayout openRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.contentTv2 = contentTv2;
    this.openRl = openRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPermission2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPermission2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and does not attach; attaching is left to
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_permission2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPermission2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // closeIv is searched first; if it is missing, id stays R.id.closeIv and the four later
      // lookups are skipped.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.contentTv2;
      TextView contentTv2 = ViewBindings.findChildViewById(rootView, id);
      // contentTv and contentTv2 have separate ids; finding contentTv does not cover contentTv2,
      // which is checked on its own.
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.openRl;
      RelativeLayout openRl = ViewBindings.findChildViewById(rootView, id);
      if (openRl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // With five lookups, all found except titleTv leaves id as R.id.titleTv, which the message
      // then names.
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PopupwindowPermission2Binding((RelativeLayout) rootView, closeIv, contentTv,
          contentTv2, openRl, titleTv);
    }
    // The exception is a NullPointerException carrying the full resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
