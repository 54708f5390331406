/*
 * Binds the view_menu_pic layout: a LinearLayout root with an ImageView pic and a TextView text.
 * inflate builds the tree, attaches it only on request and hands it to bind. bind finds pic and
 * then text, and throws at the first miss.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;

public final class ViewMenuPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView text;

  private ViewMenuPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView pic,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.pic = pic;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so the branch below is the only place the view
    // joins parent, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_menu_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // This runs only if pic was found. id now switches to the text id, so a failure from here on
      // names text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewMenuPicBinding((LinearLayout) rootView, pic, text);
    }
    // The numeric id becomes a package:type/entry name for the exception. A missing pic gives the
    // pic entry and a missing text gives the text entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
