/*
 * Gives typed access to the dialog_welfare layout, rooted in a CardView, with an icon, a title and
 * three SuperTextView views named get, progress and progress_bg. Both inflate overloads route the
 * inflated root into bind. bind resolves the five ids one by one and throws on the first that is
 * missing, so a returned binding always has every field set.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.coorchice.library.SuperTextView;

public final class DialogWelfareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SuperTextView get;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SuperTextView progress;

  @NonNull
  public final SuperTextView progressBg;

  @NonNull
  public final TextView title;

  private DialogWelfareBinding(@NonNull CardView rootView, @NonNull SuperTextView get,
      @NonNull ImageView icon, @NonNull SuperTextView progress, @NonNull SuperTextView progressBg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.get = get;
    this.icon = icon;
    this.progress = progress;
    this.progressBg = progressBg;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the inflated CardView itself; the
    // addView below attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is get, icon, progress, progress_bg, title. If progress and title were both absent,
    // the exception names progress.
    missingId: {
      id = R.id.get;
      SuperTextView get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      SuperTextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      // progress and progressBg share the SuperTextView class, so a swapped id in the layout would
      // not be caught by any cast here and the two fields would silently trade views.
      SuperTextView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; another root class throws
      // ClassCastException.
      return new DialogWelfareBinding((CardView) rootView, get, icon, progress, progressBg, title);
    }
    // The message uses the package:id/entry form, for example ending in id/progress_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
