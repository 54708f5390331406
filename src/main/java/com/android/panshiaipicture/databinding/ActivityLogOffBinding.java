/*
 * Binds the views of the activity_log_off layout, a LinearLayout root with five required children,
 * to final fields. inflate builds the layout and hands the root to bind. bind looks up
 * accountCloseRl, back_rl, pageTitleTV, top_rl and viewTop in that order and throws on the first
 * one that is absent, so a binding exists only when all five were found.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountCloseRl;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final TextView pageTitleTV;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final View viewTop;

  private ActivityLogOffBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountCloseRl, @NonNull RelativeLayout backRl,
      @NonNull TextView pageTitleTV, @NonNull RelativeLayout topRl, @NonNull View viewTop) {
    this.rootView = rootView;
    this.accountCloseRl = accountCloseRl;
    this.backRl = backRl;
    this.pageTitleTV = pageTitleTV;
    this.topRl = topRl;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // Records the id being searched; the exception after the block reads it to report which view
    // was missing.
    int id;
    missingId: {
      id = R.id.accountCloseRl;
      RelativeLayout accountCloseRl = ViewBindings.findChildViewById(rootView, id);
      if (accountCloseRl == null) {
        break missingId;
      }

      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.pageTitleTV;
      TextView pageTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTV == null) {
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

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLogOffBinding((LinearLayout) rootView, accountCloseRl, backRl, pageTitleTV,
          topRl, viewTop);
    }
    // getResourceName turns the int id into a readable name such as package:id/pageTitleTV for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
