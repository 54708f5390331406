/*
 * Gives typed access to the item_load layout: a RelativeLayout root and one TextView. The root
 * itself is also exposed as the field load. inflate passes the root to bind. bind looks up only
 * the TextView and takes load straight from the root.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ItemLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout load;

  private ItemLoadBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintTv,
      @NonNull RelativeLayout load) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.load = load;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no LayoutParams are built for the root and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is hint_tv while the field is hintTv. Search the layout for hint_tv when
      // renaming.
      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // load is the root view itself, so it is cast rather than searched: findChildViewById looks
      // only below rootView. This step cannot fail, and id is not updated for it.
      RelativeLayout load = (RelativeLayout) rootView;

      // rootView and load end up as the same object.
      return new ItemLoadBinding((RelativeLayout) rootView, hintTv, load);
    }
    // Only hint_tv can be missing here, so id always names it on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
