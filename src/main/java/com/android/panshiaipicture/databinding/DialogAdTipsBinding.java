/*
 * Binds the dialog_ad_tips layout: a LinearLayout root with three TextViews and one ImageView,
 * each found by id and kept in a final public field. inflate produces the tree and passes it to
 * bind. bind checks the four ids in order and stops at the first absent one, so a partly bound
 * object is never returned.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class DialogAdTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTxtWn;

  @NonNull
  public final TextView contentTxtWsn;

  /**
   * Typed ImageView; the lookup in bind casts to this type, so a view under tvClose that is not an
   * ImageView throws ClassCastException there.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvSure;

  private DialogAdTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTxtWn,
      @NonNull TextView contentTxtWsn, @NonNull ImageView tvClose, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.contentTxtWn = contentTxtWn;
    this.contentTxtWsn = contentTxtWsn;
    this.tvClose = tvClose;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the new root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    final View root = inflater.inflate(R.layout.dialog_ad_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdTipsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.content_txt_wn;
      TextView contentTxtWn = ViewBindings.findChildViewById(rootView, id);
      if (contentTxtWn == null) {
        break missingId;
      }

      id = R.id.content_txt_wsn;
      TextView contentTxtWsn = ViewBindings.findChildViewById(rootView, id);
      if (contentTxtWsn == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogAdTipsBinding((LinearLayout) rootView, contentTxtWn, contentTxtWsn, tvClose,
          tvSure);
    }
    // For example, if content_txt_wn and content_txt_wsn are found but tvClose is not, the message
    // names tvClose and tvSure is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
