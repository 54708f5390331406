/*
 * Gives typed access to the item_muscle_grade layout: a ConstraintLayout root holding a ShapeView,
 * a RoundedImageView and a TextView. Both inflate overloads lead to bind. bind finds each child by
 * id below the root and returns a binding only when all three exist.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.view.ShapeView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMuscleGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView border;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView title;

  private ItemMuscleGradeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView border,
      @NonNull RoundedImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.border = border;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMuscleGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and its layout_ attributes have no
    // container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMuscleGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the inflated root. Manual attaching below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_muscle_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMuscleGradeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run border, image, then title. id is assigned before each, so after a break it names
    // the first missing one.
    missingId: {
      id = R.id.border;
      ShapeView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMuscleGradeBinding((ConstraintLayout) rootView, border, image, title);
    }
    // For example, a layout without image leaves id at R.id.image, and its full resource name is
    // put in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
