/*
 * Gives typed access to the dialog_ai_mark layout, whose ShapeConstraintLayout root holds a
 * switch, two TextViews, a RadioButton, a SuperTextView submit view and a ShapeTextView title.
 * Callers get an instance only through inflate or bind; inflate creates the view tree and hands it
 * to bind, which checks the six children in turn and builds the holder from them.
 */
package com.weltetra.core.databinding;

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

import com.weltetra.core.R;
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
    // attachToParent is applied after inflation via addView rather than passed to the inflater, so
    // bind always receives the layout's own root instead of parent; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_ai_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiMarkBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Checks go ai_switch, ignore, point, radio, submit, title; with ignore and title both absent,
    // the message names ignore.
    missingId: {
      id = R.id.ai_switch;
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

      // Casting to ShapeConstraintLayout fails if the dialog_ai_mark root is another view type.
      return new DialogAiMarkBinding((ShapeConstraintLayout) rootView, aiSwitch, ignore, point,
          radio, submit, title);
    }
    // The message is built from id as left at the break, that is the first unresolved child.
    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(id)));
  }
}
