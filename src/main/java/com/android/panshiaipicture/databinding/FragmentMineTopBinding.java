/*
 * Gives typed access to the fragment_mine_top layout: its RelativeLayout root plus twenty-one
 * child views found by resource id. Both inflate overloads end in bind. bind looks each child up
 * once and passes every reference to the private constructor, so each field is set a single time
 * and never looked up again. bind can also be used on a view inflated elsewhere, provided the root
 * is a RelativeLayout and every required id exists below it; otherwise it throws instead of
 * returning a partial binding.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout AboutMeRl;

  @NonNull
  public final LinearLayout ContactUsRl;

  @NonNull
  public final LinearLayout agreementsLL;

  @NonNull
  public final SuperTextView allSelect;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final RoundedImageView headIV;

  @NonNull
  public final RelativeLayout headRl;

  @NonNull
  public final LinearLayout juBaoRl;

  @NonNull
  public final LinearLayout logOffRl;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout loginout;

  @NonNull
  public final CardView moreCar;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final SuperTextView point;

  @NonNull
  public final LinearLayout privacyLL;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView vipIV;

  @NonNull
  public final RelativeLayout vipRl;

  @NonNull
  public final TextView vipState;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. bind calls this
   * only after every lookup returned non-null, so callers can use any field without a null check.
   */
  private FragmentMineTopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout AboutMeRl, @NonNull LinearLayout ContactUsRl,
      @NonNull LinearLayout agreementsLL, @NonNull SuperTextView allSelect,
      @NonNull TextView editTv, @NonNull GridLayout gridLayout,
      @NonNull RoundedImageView headIV, @NonNull RelativeLayout headRl,
      @NonNull LinearLayout juBaoRl, @NonNull LinearLayout logOffRl, @NonNull TextView login,
      @NonNull LinearLayout loginout, @NonNull CardView moreCar, @NonNull TextView payTv,
      @NonNull SuperTextView point, @NonNull LinearLayout privacyLL, @NonNull LinearLayout setting,
      @NonNull TextView tvHint, @NonNull ImageView vipIV, @NonNull RelativeLayout vipRl,
      @NonNull TextView vipState) {
    this.rootView = rootView;
    this.AboutMeRl = AboutMeRl;
    this.ContactUsRl = ContactUsRl;
    this.agreementsLL = agreementsLL;
    this.allSelect = allSelect;
    this.editTv = editTv;
    this.gridLayout = gridLayout;
    this.headIV = headIV;
    this.headRl = headRl;
    this.juBaoRl = juBaoRl;
    this.logOffRl = logOffRl;
    this.login = login;
    this.loginout = loginout;
    this.moreCar = moreCar;
    this.payTv = payTv;
    this.point = point;
    this.privacyLL = privacyLL;
    this.setting = setting;
    this.tvHint = tvHint;
    this.vipIV = vipIV;
    this.vipRl = vipRl;
    this.vipState = vipState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // For the inflate path this is the freshly inflated view. Callers must add it to the screen
    // themselves unless attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentMineTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes therefore get no container to build
    // LayoutParams from, and the view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in, but attach is always false. The parent is used only to build
    // LayoutParams for the root. Attaching is done by hand below because inflate with attach true
    // would return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_mine_top, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineTopBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the id of the lookup that failed is still readable
    // after the break.
    int id;
    // Each step sets id before its lookup and breaks out on null, so reaching the return means
    // every view was found. Lookups run in this fixed order. If several ids are missing, only the
    // first, starting with AboutMeRl, is reported.
    missingId: {
      id = R.id.AboutMeRl;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id.
      LinearLayout AboutMeRl = ViewBindings.findChildViewById(rootView, id);
      if (AboutMeRl == null) {
        break missingId;
      }

      id = R.id.ContactUsRl;
      LinearLayout ContactUsRl = ViewBindings.findChildViewById(rootView, id);
      if (ContactUsRl == null) {
        break missingId;
      }

      id = R.id.agreementsLL;
      LinearLayout agreementsLL = ViewBindings.findChildViewById(rootView, id);
      if (agreementsLL == null) {
        break missingId;
      }

      id = R.id.allSelect;
      SuperTextView allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.headIV;
      RoundedImageView headIV = ViewBindings.findChildViewById(rootView, id);
      if (headIV == null) {
        break missingId;
      }

      id = R.id.headRl;
      RelativeLayout headRl = ViewBindings.findChildViewById(rootView, id);
      if (headRl == null) {
        break missingId;
      }

      id = R.id.juBaoRl;
      LinearLayout juBaoRl = ViewBindings.findChildViewById(rootView, id);
      if (juBaoRl == null) {
        break missingId;
      }

      id = R.id.logOffRl;
      LinearLayout logOffRl = ViewBindings.findChildViewById(rootView, id);
      if (logOffRl == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginout;
      LinearLayout loginout = ViewBindings.findChildViewById(rootView, id);
      if (loginout == null) {
        break missingId;
      }

      id = R.id.moreCar;
      CardView moreCar = ViewBindings.findChildViewById(rootView, id);
      if (moreCar == null) {
        break missingId;
      }

      id = R.id.payTv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.point;
      SuperTextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.privacyLL;
      LinearLayout privacyLL = ViewBindings.findChildViewById(rootView, id);
      if (privacyLL == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.vipIV;
      ImageView vipIV = ViewBindings.findChildViewById(rootView, id);
      if (vipIV == null) {
        break missingId;
      }

      id = R.id.vipRl;
      RelativeLayout vipRl = ViewBindings.findChildViewById(rootView, id);
      if (vipRl == null) {
        break missingId;
      }

      id = R.id.vipState;
      TextView vipState = ViewBindings.findChildViewById(rootView, id);
      if (vipState == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding a tree with another root
      // type fails here with ClassCastException rather than the missing-id error.
      return new FragmentMineTopBinding((RelativeLayout) rootView, AboutMeRl, ContactUsRl,
          agreementsLL, allSelect, editTv, gridLayout, headIV, headRl, juBaoRl, logOffRl, login,
          loginout, moreCar, payTv, point, privacyLL, setting, tvHint, vipIV, vipRl, vipState);
    }
    // Example: if only editTv is absent, the first four lookups succeed, the fifth breaks, and id
    // is left at R.id.editTv. getResourceName then gives a name of the form package:id/editTv for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A single missing view aborts the whole bind; no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
