/*
 * Binds the popupwindow_item_splash layout to cancel and confirm SuperTextViews, a message text
 * inside a ScrollView, and a title, all under a ShapeConstraintLayout root. Both inflate methods
 * end in bind, which may also take an already inflated root. bind looks up the five children in
 * that order and throws on the first id it cannot find. A returned binding has every field set and
 * final.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.coorchice.library.SuperTextView;

public final class PopupwindowItemSplashBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final SuperTextView cancel;

  @NonNull
  public final SuperTextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageRoot;

  @NonNull
  public final TextView title;

  private PopupwindowItemSplashBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SuperTextView cancel, @NonNull SuperTextView confirm, @NonNull TextView message,
      @NonNull ScrollView messageRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.messageRoot = messageRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowItemSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can still shape the root's layout params; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_item_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowItemSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      // cancel and confirm must both be SuperTextView instances; a plain view under either id
      // throws ClassCastException at this assignment, not the missing-view exception.
      SuperTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      SuperTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The XML id message_root becomes the field messageRoot; if it is missing, the exception
      // names message_root in its underscore form.
      id = R.id.message_root;
      ScrollView messageRoot = ViewBindings.findChildViewById(rootView, id);
      if (messageRoot == null) {
        break missingId;
      }

      id = R.id.title;
      // If the four earlier lookups succeed and title is absent, id ends as R.id.title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout, so a different root class fails here with
      // ClassCastException.
      return new PopupwindowItemSplashBinding((ShapeConstraintLayout) rootView, cancel, confirm,
          message, messageRoot, title);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
