/*
 * Binds the dialog_ai_mark layout, whose root is a ShapeConstraintLayout holding six children of
 * mixed types: a SwitchCompat, two TextViews, a RadioButton, a SuperTextView and a ShapeTextView.
 * inflate creates the tree and passes it to bind. bind looks up the six ids in order and either
 * builds the object or throws, naming the first id that is absent.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.core.shape.view.ShapeTextView;
import com.coorchice.library.SuperTextView;

public final class DialogAiMarkBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final SwitchCompat aiSwitch;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final TextView point;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final ShapeTextView title;

  private DialogAiMarkBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SwitchCompat aiSwitch, @NonNull TextView ignore, @NonNull TextView point,
      @NonNull RadioButton radio, @NonNull SuperTextView submit, @NonNull ShapeTextView title) {
    this.rootView = rootView;
    this.aiSwitch = aiSwitch;
    this.ignore = ignore;
    this.point = point;
    this.radio = radio;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the new root; when attachToParent is true the parent must
    // be non-null.
    final View root = inflater.inflate(R.layout.dialog_ai_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiMarkBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.ai_switch;
      // The lookup's result is cast to the variable's type, so a view under ai_switch that is not
      // a SwitchCompat throws ClassCastException here rather than yielding null.
      SwitchCompat aiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiSwitch == null) {
        break missingId;
      }

      id = R.id.ignore;
      TextView ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must itself be a
      // ShapeConstraintLayout or the cast throws ClassCastException.
      return new DialogAiMarkBinding((ShapeConstraintLayout) rootView, aiSwitch, ignore, point,
          radio, submit, title);
    }
    // For example, if ai_switch, ignore and point are found but radio is absent, id holds
    // R.id.radio, and submit and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
