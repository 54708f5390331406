/*
 * Holds typed references to the views of the activity_effect_detail layout so callers reach them
 * without repeated lookups. A binding comes from inflate, which builds the layout and passes the
 * new root to bind, or from bind on an existing root. bind finds each required child by id in a
 * fixed order, and the constructor stores the results in final fields; the root itself also fills
 * effectRl. If any id is absent, no binding is produced and a NullPointerException names the
 * missing resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ActivityEffectDetailBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and effectRl refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final TextView aiShowTips;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final RelativeLayout connectRl;

  @NonNull
  public final ImageView contrastIv;

  @NonNull
  public final RelativeLayout effectRl;

  /**
   * Binding for the included loading layout, built by ItemLoadBinding.bind from the view with id
   * loadStateRl rather than kept as a plain view.
   */
  @NonNull
  public final ItemLoadBinding loadStateRl;

  @NonNull
  public final RelativeLayout saveRl;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final CardView selectPicture;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come from bind, which has already checked that every argument is
   * present.
   */
  private ActivityEffectDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull TextView aiShowTips,
      @NonNull RelativeLayout backRl, @NonNull RelativeLayout connectRl,
      @NonNull ImageView contrastIv, @NonNull RelativeLayout effectRl,
      @NonNull ItemLoadBinding loadStateRl, @NonNull RelativeLayout saveRl,
      @NonNull TextView saveTv, @NonNull CardView selectPicture, @NonNull TextView titleTv,
      @NonNull RelativeLayout topRl, @NonNull TextView tv1, @NonNull ImageView userImage,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.aiShowTips = aiShowTips;
    this.backRl = backRl;
    this.connectRl = connectRl;
    this.contrastIv = contrastIv;
    this.effectRl = effectRl;
    this.loadStateRl = loadStateRl;
    this.saveRl = saveRl;
    this.saveTv = saveTv;
    this.selectPicture = selectPicture;
    this.titleTv = titleTv;
    this.topRl = topRl;
    this.tv1 = tv1;
    this.userImage = userImage;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEffectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEffectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; passing parent still lets it build layout params
    // suited to that parent, and the addView below attaches instead. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_effect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEffectDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Each break leaves this labeled block early and falls through to the exception; only a fully
    // resolved set reaches the return.
    missingId: {
      id = R.id.RecyclerView;
      // A child with this id but of another class fails at the assignment with a
      // ClassCastException rather than taking the break.
      RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.aiShowTips;
      TextView aiShowTips = ViewBindings.findChildViewById(rootView, id);
      if (aiShowTips == null) {
        break missingId;
      }

      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.connectRl;
      RelativeLayout connectRl = ViewBindings.findChildViewById(rootView, id);
      if (connectRl == null) {
        break missingId;
      }

      id = R.id.contrastIv;
      ImageView contrastIv = ViewBindings.findChildViewById(rootView, id);
      if (contrastIv == null) {
        break missingId;
      }

      // This field is the root itself; the child search does not examine the root, so it is cast
      // instead of looked up, and a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout effectRl = (RelativeLayout) rootView;

      id = R.id.loadStateRl;
      View loadStateRl = ViewBindings.findChildViewById(rootView, id);
      if (loadStateRl == null) {
        break missingId;
      }
      // Wraps the included view in its own binding, so its inner views are reached through
      // loadStateRl.
      ItemLoadBinding binding_loadStateRl = ItemLoadBinding.bind(loadStateRl);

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
      CardView selectPicture = ViewBindings.findChildViewById(rootView, id);
      if (selectPicture == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      return new ActivityEffectDetailBinding((RelativeLayout) rootView, RecyclerView, aiShowTips,
          backRl, connectRl, contrastIv, effectRl, binding_loadStateRl, saveRl, saveTv,
          selectPicture, titleTv, topRl, tv1, userImage, viewTop);
    }
    // Turns the int id into a readable name; for example, a missing saveTv leaves id as
    // R.id.saveTv, and the message ends with package:id/saveTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
