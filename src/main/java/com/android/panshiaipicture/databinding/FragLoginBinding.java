/*
 * Binds the frag_login layout, a ConstraintLayout with ten required views. These are an action
 * bar, an agree check box, phone and code ShapeEditText fields, send, other and policy TextViews,
 * and onekey, submit and wechat SuperTextViews. inflate hands the root to bind, which resolves
 * each id in a fixed order. bind constructs the binding only when all ten resolve, so callers can
 * use any field without null checks.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.shape.view.ShapeCheckBox;
import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.core.widget.WActionBar;
import com.coorchice.library.SuperTextView;

public final class FragLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ShapeCheckBox agree;

  @NonNull
  public final ShapeEditText code;

  @NonNull
  public final SuperTextView onekey;

  @NonNull
  public final TextView other;

  @NonNull
  public final ShapeEditText phone;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView send;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final SuperTextView wechat;

  /**
   * Private, so bind is the only way to get an instance and every field is guaranteed non-null.
   */
  private FragLoginBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ShapeCheckBox agree, @NonNull ShapeEditText code, @NonNull SuperTextView onekey,
      @NonNull TextView other, @NonNull ShapeEditText phone, @NonNull TextView policy,
      @NonNull TextView send, @NonNull SuperTextView submit, @NonNull SuperTextView wechat) {
    this.rootView = rootView;
    this.action = action;
    this.agree = agree;
    this.code = code;
    this.onekey = onekey;
    this.other = other;
    this.phone = phone;
    this.policy = policy;
    this.send = send;
    this.submit = submit;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned view is the layout root;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is action, agree, code, onekey, other, phone, policy, send, submit, wechat. With phone
    // and send both missing, the message names phone, the earlier of the two.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.agree;
      ShapeCheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.code;
      // findChildViewById returns a generic type inferred from this variable, so a view of an
      // unrelated class under this id throws ClassCastException on assignment. phone is also a
      // ShapeEditText, however, so swapping the two ids would pass unnoticed.
      ShapeEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.onekey;
      SuperTextView onekey = ViewBindings.findChildViewById(rootView, id);
      if (onekey == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.phone;
      ShapeEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.wechat;
      SuperTextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root class throws
      // ClassCastException.
      return new FragLoginBinding((ConstraintLayout) rootView, action, agree, code, onekey, other,
          phone, policy, send, submit, wechat);
    }
    // The name comes out as package:id/entry, for example ending in id/wechat when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
