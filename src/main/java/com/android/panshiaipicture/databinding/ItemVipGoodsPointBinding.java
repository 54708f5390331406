/*
 * Binds the item_vip_goods_point layout to six children, desc, foreverIv, foreverVip, prTv, tags
 * and vv1, under a RelativeLayout root. Both inflate methods route to bind. bind checks the
 * children one at a time in that order, records the id of each before its lookup, and throws on
 * the first gap. A returned binding therefore has all six final fields filled.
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
import com.weltetra.core.shape.layout.ShapeRelativeLayout;
import com.weltetra.core.shape.view.ShapeTextView;

public final class ItemVipGoodsPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView foreverIv;

  @NonNull
  public final ShapeRelativeLayout foreverVip;

  @NonNull
  public final TextView prTv;

  @NonNull
  public final ShapeTextView tags;

  @NonNull
  public final TextView vv1;

  private ItemVipGoodsPointBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ImageView foreverIv, @NonNull ShapeRelativeLayout foreverVip,
      @NonNull TextView prTv, @NonNull ShapeTextView tags, @NonNull TextView vv1) {
    this.rootView = rootView;
    this.desc = desc;
    this.foreverIv = foreverIv;
    this.foreverVip = foreverVip;
    this.prTv = prTv;
    this.tags = tags;
    this.vv1 = vv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodsPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build LayoutParams from, so
    // the container that later adds getRoot() decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_goods_point, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodsPointBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.foreverIv;
      ImageView foreverIv = ViewBindings.findChildViewById(rootView, id);
      if (foreverIv == null) {
        break missingId;
      }

      id = R.id.foreverVip;
      // foreverVip and tags use Shape view types; a view of another class under either id throws
      // ClassCastException at assignment.
      ShapeRelativeLayout foreverVip = ViewBindings.findChildViewById(rootView, id);
      if (foreverVip == null) {
        break missingId;
      }

      id = R.id.prTv;
      TextView prTv = ViewBindings.findChildViewById(rootView, id);
      if (prTv == null) {
        break missingId;
      }

      id = R.id.tags;
      ShapeTextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.vv1;
      // If the first five are found and vv1 is not, id is R.id.vv1 on leaving the block, and the
      // message names vv1.
      TextView vv1 = ViewBindings.findChildViewById(rootView, id);
      if (vv1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here,
      // not in the missing-view path.
      return new ItemVipGoodsPointBinding((RelativeLayout) rootView, desc, foreverIv, foreverVip,
          prTv, tags, vv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
