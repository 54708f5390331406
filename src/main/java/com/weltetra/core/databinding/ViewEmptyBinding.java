/*
 * Binds the view_empty layout to a ConstraintLayout root with three children: emptyPic, emptyTxt
 * and progress. inflate builds the tree and attaches it only when asked, then calls bind. bind
 * looks up the three children in that order and builds the binding only when all three are found.
 * Otherwise it throws, naming the first missing id. Callers get direct typed access to each child
 * through final public fields.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.CircleGatherView;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyPic;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final CircleGatherView progress;

  private ViewEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyPic,
      @NonNull TextView emptyTxt, @NonNull CircleGatherView progress) {
    this.rootView = rootView;
    this.emptyPic = emptyPic;
    this.emptyTxt = emptyTxt;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; it is attached by the branch
    // below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup searches the root's descendants by id and overwrites id before it runs, so a
      // failure reports the id being searched.
      id = R.id.empty_pic;
      ImageView emptyPic = ViewBindings.findChildViewById(rootView, id);
      if (emptyPic == null) {
        break missingId;
      }

      id = R.id.empty_txt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup result is cast to CircleGatherView when it is assigned. A view with
      // this id of another class fails with a ClassCastException, not through the missing-id path.
      CircleGatherView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ViewEmptyBinding((ConstraintLayout) rootView, emptyPic, emptyTxt, progress);
    }
    // For example, if emptyPic and emptyTxt are found but progress is not, id is R.id.progress,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
