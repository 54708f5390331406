/*
 * Gives typed access to the dialog_update_version layout: a ConstraintLayout root with two inner
 * ConstraintLayouts, two ImageViews, a NestedScrollView and three TextViews. The inflate overloads
 * inflate that layout and delegate to bind, which looks up all eight children by id in a fixed
 * order, throws on the first one missing, and otherwise passes them with the cast root to the
 * private constructor. The holder then only keeps the references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;

public final class DialogUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conBg and conUpdateVersionSubmit are found inside the root and are distinct from rootView even
   * though all three are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout conBg;

  @NonNull
  public final ConstraintLayout conUpdateVersionSubmit;

  @NonNull
  public final ImageView imgUpdateDismiss;

  @NonNull
  public final ImageView imgUpdateVersion;

  @NonNull
  public final NestedScrollView nesUpdateVersionConfirm;

  @NonNull
  public final TextView txtUpdateVersion;

  @NonNull
  public final TextView txtUpdateVersionConfirm;

  @NonNull
  public final TextView txtVersionData;

  /**
   * Parameters follow the same order as the lookups in bind, which is alphabetical by resource id.
   */
  private DialogUpdateVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBg, @NonNull ConstraintLayout conUpdateVersionSubmit,
      @NonNull ImageView imgUpdateDismiss, @NonNull ImageView imgUpdateVersion,
      @NonNull NestedScrollView nesUpdateVersionConfirm, @NonNull TextView txtUpdateVersion,
      @NonNull TextView txtUpdateVersionConfirm, @NonNull TextView txtVersionData) {
    this.rootView = rootView;
    this.conBg = conBg;
    this.conUpdateVersionSubmit = conUpdateVersionSubmit;
    this.imgUpdateDismiss = imgUpdateDismiss;
    this.imgUpdateVersion = imgUpdateVersion;
    this.nesUpdateVersionConfirm = nesUpdateVersionConfirm;
    this.txtUpdateVersion = txtUpdateVersion;
    this.txtUpdateVersionConfirm = txtUpdateVersionConfirm;
    this.txtVersionData = txtVersionData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the dialog root itself, which bind
    // casts; adding to parent is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Eight lookups run in turn; if con_bg resolves but con_update_version_submit does not, the
    // block breaks with id equal to R.id.con_update_version_submit and no later lookup runs.
    missingId: {
      id = R.id.con_bg;
      ConstraintLayout conBg = ViewBindings.findChildViewById(rootView, id);
      if (conBg == null) {
        break missingId;
      }

      id = R.id.con_update_version_submit;
      ConstraintLayout conUpdateVersionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (conUpdateVersionSubmit == null) {
        break missingId;
      }

      id = R.id.img_update_dismiss;
      ImageView imgUpdateDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateDismiss == null) {
        break missingId;
      }

      id = R.id.img_update_version;
      ImageView imgUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateVersion == null) {
        break missingId;
      }

      id = R.id.nes_update_version_confirm;
      NestedScrollView nesUpdateVersionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (nesUpdateVersionConfirm == null) {
        break missingId;
      }

      id = R.id.txt_update_version;
      TextView txtUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateVersion == null) {
        break missingId;
      }

      id = R.id.txt_update_version_confirm;
      TextView txtUpdateVersionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateVersionConfirm == null) {
        break missingId;
      }

      id = R.id.txt_version_data;
      TextView txtVersionData = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionData == null) {
        break missingId;
      }

      // All eight children are non-null here; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogUpdateVersionBinding((ConstraintLayout) rootView, conBg,
          conUpdateVersionSubmit, imgUpdateDismiss, imgUpdateVersion, nesUpdateVersionConfirm,
          txtUpdateVersion, txtUpdateVersionConfirm, txtVersionData);
    }
    // A NullPointerException is used for a missing view, carrying the resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(id)));
  }
}
