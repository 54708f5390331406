/*
 * Collects the sixteen required views of the activity_apply_vip layout, some of them widgets from
 * other imported packages, into public final fields. Callers get an instance from inflate, which
 * inflates the layout and hands its root to bind, or from bind directly on an existing tree. bind
 * looks the ids up one after another in a fixed order and returns a new instance only when none is
 * missing. Otherwise it throws a NullPointerException naming the first absent id. Since the
 * constructor is private, every instance has all sixteen fields non-null.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.view.ShapeTextView;
import com.weltetra.core.widget.CLBanner;
import com.weltetra.core.widget.ImageSwitch;
import com.weltetra.core.widget.WActionBar;
import com.coorchice.library.SuperTextView;

public final class ActivityApplyVipBinding implements ViewBinding {
  /**
   * The bound tree's root, handed back by getRoot; its type is fixed by the RelativeLayout cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ContactUsRl;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageSwitch agree;

  @NonNull
  public final CLBanner banner;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id and required like every other
   * entry.
   */
  @NonNull
  public final Group coupons;

  @NonNull
  public final SuperTextView couponsBg;

  @NonNull
  public final AppCompatImageView couponsCheck;

  @NonNull
  public final TextView couponsPrice;

  @NonNull
  public final ShapeTextView couponsTag;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout payType;

  @NonNull
  public final RelativeLayout payVipRl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView vipCustomerService;

  @NonNull
  public final TextView xieyi;

  private ActivityApplyVipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ContactUsRl, @NonNull WActionBar action, @NonNull ImageSwitch agree,
      @NonNull CLBanner banner, @NonNull Group coupons, @NonNull SuperTextView couponsBg,
      @NonNull AppCompatImageView couponsCheck, @NonNull TextView couponsPrice,
      @NonNull ShapeTextView couponsTag, @NonNull GridLayout gridLayout,
      @NonNull LinearLayout payType, @NonNull RelativeLayout payVipRl,
      @NonNull RecyclerView recyclerView, @NonNull TextView submit, @NonNull TextView vipCustomerService,
      @NonNull TextView xieyi) {
    this.rootView = rootView;
    this.ContactUsRl = ContactUsRl;
    this.action = action;
    this.agree = agree;
    this.banner = banner;
    this.coupons = coupons;
    this.couponsBg = couponsBg;
    this.couponsCheck = couponsCheck;
    this.couponsPrice = couponsPrice;
    this.couponsTag = couponsTag;
    this.gridLayout = gridLayout;
    this.payType = payType;
    this.payVipRl = payVipRl;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.vipCustomerService = vipCustomerService;
    this.xieyi = xieyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params because attachToRoot is false; the separate
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in this order, and the first null ends the block: with both banner and submit
      // absent, the error names banner only.
      id = R.id.ContactUsRl;
      LinearLayout ContactUsRl = ViewBindings.findChildViewById(rootView, id);
      if (ContactUsRl == null) {
        break missingId;
      }

      id = R.id.action;
      // findChildViewById is generic, so a view found under this id that is not a WActionBar
      // throws ClassCastException on this assignment, before the null check.
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.agree;
      ImageSwitch agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.banner;
      CLBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coupons;
      Group coupons = ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.coupons_bg;
      SuperTextView couponsBg = ViewBindings.findChildViewById(rootView, id);
      if (couponsBg == null) {
        break missingId;
      }

      id = R.id.coupons_check;
      AppCompatImageView couponsCheck = ViewBindings.findChildViewById(rootView, id);
      if (couponsCheck == null) {
        break missingId;
      }

      id = R.id.coupons_price;
      TextView couponsPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponsPrice == null) {
        break missingId;
      }

      id = R.id.coupons_tag;
      ShapeTextView couponsTag = ViewBindings.findChildViewById(rootView, id);
      if (couponsTag == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.pay_type;
      LinearLayout payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.payVipRl;
      RelativeLayout payVipRl = ViewBindings.findChildViewById(rootView, id);
      if (payVipRl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.vipCustomerService;
      TextView vipCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (vipCustomerService == null) {
        break missingId;
      }

      // Last of the sixteen checks; a layout lacking any of these ids cannot be bound by this
      // class at all.
      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView is cast to RelativeLayout only now, so a root of another
      // type fails here with ClassCastException.
      return new ActivityApplyVipBinding((RelativeLayout) rootView, ContactUsRl, action, agree,
          banner, coupons, couponsBg, couponsCheck, couponsPrice, couponsTag, gridLayout, payType,
          payVipRl, recyclerView, submit, vipCustomerService, xieyi);
    }
    // getResourceName maps the id left over from the failed step to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
