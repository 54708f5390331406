/*
 * Binds the item_task_result layout to an error image, a RoundedImageView, a ProgressBar and a
 * select image under a ConstraintLayout root. Callers inflate through either inflate method or
 * pass an already inflated root to bind. bind looks up the four children in a fixed order and
 * throws, naming the id, on the first one it cannot find. Otherwise it returns a holder whose
 * final fields never change.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTaskResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView error;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ProgressBar load;

  @NonNull
  public final ImageView select;

  private ItemTaskResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView error,
      @NonNull RoundedImageView image, @NonNull ProgressBar load, @NonNull ImageView select) {
    this.rootView = rootView;
    this.error = error;
    this.image = image;
    this.load = load;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply; when attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_task_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById is generic, so if the view with this id exists but is not a
      // RoundedImageView, the assignment throws ClassCastException instead of breaking to the
      // missing-view message.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.load;
      // Reached only when error and image were both found; a missing load leaves id as R.id.load,
      // and select is then not checked.
      ProgressBar load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ItemTaskResultBinding((ConstraintLayout) rootView, error, image, load, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
