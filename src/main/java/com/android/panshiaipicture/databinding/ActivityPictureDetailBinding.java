/*
 * Gives typed access to the views of the activity_picture_detail layout, whose RelativeLayout root
 * also fills itemPictureRl. The inflate overloads build the layout and pass it to bind. bind
 * resolves eleven children by id in field order, wraps the loadStateRl view in an ItemLoadBinding
 * and passes everything to the private constructor. The first id not found stops the process and
 * is named in a NullPointerException, so no partly filled binding is returned.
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
import com.weltetra.core.widget.WActionBar;

public final class ActivityPictureDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final TextView aiShowTips;

  @NonNull
  public final RelativeLayout connectRl;

  @NonNull
  public final ImageView contrastIv;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemPictureRl;

  /**
   * Nested binding for the included loading layout, not a raw view.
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
  public final TextView tv1;

  @NonNull
  public final ImageView userImage;

  private ActivityPictureDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull WActionBar action, @NonNull TextView aiShowTips,
      @NonNull RelativeLayout connectRl, @NonNull ImageView contrastIv,
      @NonNull RelativeLayout itemPictureRl, @NonNull ItemLoadBinding loadStateRl,
      @NonNull RelativeLayout saveRl, @NonNull TextView saveTv,
      @NonNull CardView selectPicture, @NonNull TextView tv1, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.action = action;
    this.aiShowTips = aiShowTips;
    this.connectRl = connectRl;
    this.contrastIv = contrastIv;
    this.itemPictureRl = itemPictureRl;
    this.loadStateRl = loadStateRl;
    this.saveRl = saveRl;
    this.saveTv = saveTv;
    this.selectPicture = selectPicture;
    this.tv1 = tv1;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches; the parent only informs layout
    // params, and addView below attaches when asked. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_picture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.action;
      // A view with this id but of another class throws ClassCastException on assignment instead
      // of taking the break.
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.aiShowTips;
      TextView aiShowTips = ViewBindings.findChildViewById(rootView, id);
      if (aiShowTips == null) {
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

      // The child search does not consider the root, so this field is filled by casting the root;
      // a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout itemPictureRl = (RelativeLayout) rootView;

      id = R.id.loadStateRl;
      View loadStateRl = ViewBindings.findChildViewById(rootView, id);
      if (loadStateRl == null) {
        break missingId;
      }
      // Runs only after the included view is known to exist; the nested binding is built from that
      // view.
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

      return new ActivityPictureDetailBinding((RelativeLayout) rootView, RecyclerView, action,
          aiShowTips, connectRl, contrastIv, itemPictureRl, binding_loadStateRl, saveRl, saveTv,
          selectPicture, tv1, userImage);
    }
    // For example, if saveTv were absent, the break leaves id as R.id.saveTv, and the message ends
    // with its qualified name, package:id/saveTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
