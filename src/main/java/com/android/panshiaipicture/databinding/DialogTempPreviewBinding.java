/*
 * Wraps the dialog_temp_preview layout, whose root is a ShapeConstraintLayout. It exposes a
 * confirm ShapeButton, dismiss and play images, a media3 PlayerView, a CardView named playerRoot
 * and a title TextView. Callers either inflate through one of the two overloads or bind an
 * existing view. Every path ends in bind, which checks six ids and returns only a fully populated
 * binding. getRoot is typed as ShapeConstraintLayout, so callers need no cast to use that class.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.core.shape.view.ShapeButton;

public final class DialogTempPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView play;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final CardView playerRoot;

  @NonNull
  public final TextView title;

  private DialogTempPreviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton confirm, @NonNull ImageView dismiss, @NonNull ImageView play,
      @NonNull PlayerView player, @NonNull CardView playerRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dismiss = dismiss;
    this.play = play;
    this.player = player;
    this.playerRoot = playerRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attachment happens by hand, so attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_temp_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run confirm, dismiss, play, player, player_root, title. The reported id is the first
    // missing one in that order: with play and title both absent, the message names play.
    missingId: {
      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player;
      // bind only locates the PlayerView and attaches no player to it; any playback setup is left
      // to the code that uses this field.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_root;
      CardView playerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeConstraintLayout, or a ClassCastException
      // is thrown.
      return new DialogTempPreviewBinding((ShapeConstraintLayout) rootView, confirm, dismiss, play,
          player, playerRoot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
