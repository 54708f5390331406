/*
 * Gives typed access to the dialog_payback_pop layout: a close image, a pay text, a radio group, a
 * linear container and two radio buttons named alipay and wechatPay. inflate reads the layout and
 * hands its root to bind, which looks up six ids in a fixed order. bind builds the instance only
 * when every one resolves. Fields are final and set once, so all callers see the same view
 * references for the binding's lifetime.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class DialogPaybackPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alipay;

  @NonNull
  public final LinearLayout llPaymentMethodGroup;

  @NonNull
  public final RadioGroup paymentMethodGroup;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final RadioButton wechatPay;

  private DialogPaybackPopBinding(@NonNull LinearLayout rootView, @NonNull RadioButton alipay,
      @NonNull LinearLayout llPaymentMethodGroup, @NonNull RadioGroup paymentMethodGroup,
      @NonNull ImageView tvClose, @NonNull TextView tvPay, @NonNull RadioButton wechatPay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.llPaymentMethodGroup = llPaymentMethodGroup;
    this.paymentMethodGroup = paymentMethodGroup;
    this.tvClose = tvClose;
    this.tvPay = tvPay;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaybackPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaybackPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root; the
    // manual addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payback_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaybackPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run alipay, ll_payment_method_group, payment_method_group, tvClose, tvPay,
    // wechat_pay. id is overwritten before each one, so on break it holds the first id in that
    // order that was not found: if both tvPay and wechat_pay were absent, the exception names
    // tvPay.
    missingId: {
      id = R.id.alipay;
      RadioButton alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.ll_payment_method_group;
      LinearLayout llPaymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.payment_method_group;
      RadioGroup paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      RadioButton wechatPay = ViewBindings.findChildViewById(rootView, id);
      if (wechatPay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root class throws
      // ClassCastException at this point.
      return new DialogPaybackPopBinding((LinearLayout) rootView, alipay, llPaymentMethodGroup,
          paymentMethodGroup, tvClose, tvPay, wechatPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raising here makes a layout missing any of the six ids fail at binding time instead of at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
