/*
 * Binds the item_vip_goods_default layout to four views, mIv, mRl, mTv and mpriceS, under a
 * RelativeLayout root. Callers use either inflate method or hand an already inflated root to bind.
 * bind searches the children in that order and throws on the first id it cannot find. A binding
 * that is returned holds every child, and its fields are final.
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

public final class ItemVipGoodsDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIv;

  @NonNull
  public final ShapeRelativeLayout mRl;

  @NonNull
  public final TextView mTv;

  @NonNull
  public final TextView mpriceS;

  private ItemVipGoodsDefaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIv,
      @NonNull ShapeRelativeLayout mRl, @NonNull TextView mTv, @NonNull TextView mpriceS) {
    this.rootView = rootView;
    this.mIv = mIv;
    this.mRl = mRl;
    this.mTv = mTv;
    this.mpriceS = mpriceS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params for the root; adding to
    // parent is left to the check below.
    View root = inflater.inflate(R.layout.item_vip_goods_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodsDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.mIv;
      ImageView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      id = R.id.mRl;
      // If the view found under this id is not a ShapeRelativeLayout, the generic lookup fails
      // with ClassCastException rather than the missing-view exception.
      ShapeRelativeLayout mRl = ViewBindings.findChildViewById(rootView, id);
      if (mRl == null) {
        break missingId;
      }

      id = R.id.mTv;
      TextView mTv = ViewBindings.findChildViewById(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      // With four lookups, mIv, mRl and mTv found but no mpriceS leaves id as R.id.mpriceS, which
      // is the name the exception then shows.
      id = R.id.mpriceS;
      TextView mpriceS = ViewBindings.findChildViewById(rootView, id);
      if (mpriceS == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another type gives ClassCastException here.
      return new ItemVipGoodsDefaultBinding((RelativeLayout) rootView, mIv, mRl, mTv, mpriceS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
