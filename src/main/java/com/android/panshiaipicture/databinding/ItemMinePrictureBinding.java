/*
 * Gives typed access to the item_mine_pricture layout: a RelativeLayout root also exposed as
 * itemRl, plus four child views. inflate passes the new root to bind. bind takes itemRl from the
 * root by cast, then finds pressRl, selectIv, tv1 and userImage by id. If any of the four is
 * missing, it throws instead of building the binding.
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

public final class ItemMinePrictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final RelativeLayout pressRl;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ImageView userImage;

  private ItemMinePrictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRl, @NonNull RelativeLayout pressRl,
      @NonNull ImageView selectIv, @NonNull TextView tv1, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.itemRl = itemRl;
    this.pressRl = pressRl;
    this.selectIv = selectIv;
    this.tv1 = tv1;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinePrictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-derived LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePrictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that bind receives the layout root, not the parent. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_pricture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinePrictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemRl is the root, so it is cast rather than looked up, and id is not set for it. A
      // non-RelativeLayout root fails here with ClassCastException, before any id lookup runs.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      // From here each lookup sets id first. A break therefore leaves id naming the first missing
      // view in the order pressRl, selectIv, tv1, userImage.
      id = R.id.pressRl;
      RelativeLayout pressRl = ViewBindings.findChildViewById(rootView, id);
      if (pressRl == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // rootView and itemRl are the same object.
      return new ItemMinePrictureBinding((RelativeLayout) rootView, itemRl, pressRl, selectIv, tv1,
          userImage);
    }
    // For example, with only tv1 absent, pressRl and selectIv are found, id stays at R.id.tv1, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
