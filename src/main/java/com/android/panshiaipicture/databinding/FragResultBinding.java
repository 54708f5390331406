/*
 * Binds the frag_result layout, a ConstraintLayout with nine required views. These are an action
 * bar, five ImageViews named ai, contrast, error, image and original, a nested ConstraintLayout
 * image_root, a ProgressBar load and a submit ShapeButton. inflate passes the root to bind, which
 * checks all nine ids in a fixed order. bind returns the binding only when every one resolves;
 * otherwise it throws an exception naming the first missing id.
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
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;

public final class FragResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView ai;

  @NonNull
  public final ImageView contrast;

  @NonNull
  public final ImageView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageRoot;

  @NonNull
  public final ProgressBar load;

  @NonNull
  public final ImageView original;

  @NonNull
  public final ShapeButton submit;

  /**
   * Reachable only through bind, which passes in views it has already checked for null.
   */
  private FragResultBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView ai, @NonNull ImageView contrast, @NonNull ImageView error,
      @NonNull ImageView image, @NonNull ConstraintLayout imageRoot, @NonNull ProgressBar load,
      @NonNull ImageView original, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.action = action;
    this.ai = ai;
    this.contrast = contrast;
    this.error = error;
    this.image = image;
    this.imageRoot = imageRoot;
    this.load = load;
    this.original = original;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the root itself; attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.frag_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is action, ai, contrast, error, image, image_root, load, original, submit. With error
    // and load both absent, the message names error.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ai;
      // Five fields share the ImageView class, so an id swapped among ai, contrast, error, image
      // and original in the layout would bind the wrong view without any cast failing.
      ImageView ai = ViewBindings.findChildViewById(rootView, id);
      if (ai == null) {
        break missingId;
      }

      id = R.id.contrast;
      ImageView contrast = ViewBindings.findChildViewById(rootView, id);
      if (contrast == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_root;
      // imageRoot has the same class as the root but is a separate view found by id; getRoot
      // returns the outer root, not this one.
      ConstraintLayout imageRoot = ViewBindings.findChildViewById(rootView, id);
      if (imageRoot == null) {
        break missingId;
      }

      id = R.id.load;
      ProgressBar load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.original;
      ImageView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root class throws
      // ClassCastException.
      return new FragResultBinding((ConstraintLayout) rootView, action, ai, contrast, error, image,
          imageRoot, load, original, submit);
    }
    // The message carries the package:id/entry name, for example ending in id/image_root when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
