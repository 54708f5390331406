/*
 * Binds the dialog_ad_tips_double layout, which has the same four children as the dialog_ad_tips
 * binding plus a TextView under tvPay. inflate builds the tree and passes the root to bind. bind
 * checks five ids in order and either returns a fully populated object or throws, naming the first
 * id that is absent.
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

public final class DialogAdTipsDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTxtWn;

  @NonNull
  public final TextView contentTxtWsn;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvSure;

  private DialogAdTipsDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTxtWn, @NonNull TextView contentTxtWsn, @NonNull ImageView tvClose,
      @NonNull TextView tvPay, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.contentTxtWn = contentTxtWn;
    this.contentTxtWsn = contentTxtWsn;
    this.tvClose = tvClose;
    this.tvPay = tvPay;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdTipsDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdTipsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new root, not the parent, is what bind receives; parent only
    // supplies layout parameters.
    final View root = inflater.inflate(R.layout.dialog_ad_tips_double, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdTipsDoubleBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path reports exactly the absent id.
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

      // Checked between tvClose and tvSure, so when both tvPay and tvSure are absent the message
      // names tvPay.
      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new DialogAdTipsDoubleBinding((LinearLayout) rootView, contentTxtWn, contentTxtWsn,
          tvClose, tvPay, tvSure);
    }
    // getResourceName turns the numeric id into a name such as package:id/tvPay for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
