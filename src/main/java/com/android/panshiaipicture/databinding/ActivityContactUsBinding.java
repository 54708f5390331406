/*
 * Maps the eight required views of the activity_contact_us layout, including the two EditText
 * fields contentEt and mobileTxt, onto public final fields. inflate builds the tree and passes its
 * root to bind. bind looks up each id in turn and constructs the instance only when all are found;
 * otherwise it throws a NullPointerException with the name of the first missing id.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Private root, given back by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final EditText mobileTxt;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView pageTitleTV;

  @NonNull
  public final RelativeLayout submitRl;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances exist only through bind and never with a null field.
   */
  private ActivityContactUsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backRl,
      @NonNull EditText contentEt, @NonNull EditText mobileTxt, @NonNull TextView numberTv,
      @NonNull TextView pageTitleTV, @NonNull RelativeLayout submitRl, @NonNull RelativeLayout topRl,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.backRl = backRl;
    this.contentEt = contentEt;
    this.mobileTxt = mobileTxt;
    this.numberTv = numberTv;
    this.pageTitleTV = pageTitleTV;
    this.submitRl = submitRl;
    this.topRl = topRl;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when present, only shapes the root's layout params; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.contentEt;
      // The generic lookup casts to EditText on assignment, so a view with this id of another
      // class throws ClassCastException here.
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.mobileTxt;
      EditText mobileTxt = ViewBindings.findChildViewById(rootView, id);
      if (mobileTxt == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.pageTitleTV;
      TextView pageTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTV == null) {
        break missingId;
      }

      id = R.id.submitRl;
      RelativeLayout submitRl = ViewBindings.findChildViewById(rootView, id);
      if (submitRl == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Only reached when every lookup passed; the RelativeLayout cast happens last.
      return new ActivityContactUsBinding((RelativeLayout) rootView, backRl, contentEt, mobileTxt,
          numberTv, pageTitleTV, submitRl, topRl, viewTop);
    }
    // Reports only the first gap: if both numberTv and submitRl are missing, the name is that of
    // numberTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
