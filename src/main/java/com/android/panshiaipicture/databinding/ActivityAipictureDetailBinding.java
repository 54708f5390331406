/*
 * Binds the eight required child views of the activity_aipicture_detail layout to public final
 * fields typed as ImageView, CardView, TextView, RelativeLayout or plain View. inflate builds the
 * tree from the layout and delegates to bind. bind checks each id in turn and only then builds the
 * instance, so callers can read the fields without null checks. A lookup that finds nothing stops
 * at once with a NullPointerException naming that id.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ActivityAipictureDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it as a RelativeLayout, the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final ImageView contrastIv;

  @NonNull
  public final RelativeLayout saveRl;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final CardView selectPicture;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final View viewTop;

  private ActivityAipictureDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backRl, @NonNull ImageView contrastIv, @NonNull RelativeLayout saveRl,
      @NonNull TextView saveTv, @NonNull CardView selectPicture, @NonNull RelativeLayout topRl,
      @NonNull ImageView userImage, @NonNull View viewTop) {
    this.rootView = rootView;
    this.backRl = backRl;
    this.contrastIv = contrastIv;
    this.saveRl = saveRl;
    this.saveTv = saveTv;
    this.selectPicture = selectPicture;
    this.topRl = topRl;
    this.userImage = userImage;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAipictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAipictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens only in the next
    // step; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_aipicture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAipictureDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.contrastIv;
      ImageView contrastIv = ViewBindings.findChildViewById(rootView, id);
      if (contrastIv == null) {
        break missingId;
      }

      id = R.id.saveRl;
      RelativeLayout saveRl = ViewBindings.findChildViewById(rootView, id);
      if (saveRl == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.selectPicture;
      // findChildViewById is generic, so a view with this id that is not a CardView fails with
      // ClassCastException on this assignment rather than at the null check.
      CardView selectPicture = ViewBindings.findChildViewById(rootView, id);
      if (selectPicture == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All eight views are present at this point; only here is rootView cast to RelativeLayout.
      return new ActivityAipictureDetailBinding((RelativeLayout) rootView, backRl, contrastIv,
          saveRl, saveTv, selectPicture, topRl, userImage, viewTop);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
