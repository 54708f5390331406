/*
 * Binds the item_pricture_rank layout to typed fields: an image, a text view and a plain view, all
 * held under a RelativeLayout root. Both inflate methods end in bind, which finds each child by id
 * and builds the holder. Any missing child stops construction with an exception, so a returned
 * binding has all three fields set.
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

public final class ItemPrictureRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final View selectView;

  private ItemPrictureRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rankImage,
      @NonNull TextView rankTv, @NonNull View selectView) {
    this.rootView = rootView;
    this.rankImage = rankImage;
    this.rankTv = rankTv;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrictureRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrictureRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching while still letting it use parent to build
    // the root's layout params; attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pricture_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrictureRankBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rankImage;
      // Lookups run in field order: if rankImage is found but rankTv is not, the block is left
      // with id equal to R.id.rankTv and selectView is never searched.
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new ItemPrictureRankBinding((RelativeLayout) rootView, rankImage, rankTv,
          selectView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
