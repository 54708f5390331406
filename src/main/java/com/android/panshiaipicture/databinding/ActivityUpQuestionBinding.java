/*
 * Holds typed references to the children of the activity_up_question layout, so callers reach each
 * view through a final field instead of repeated lookups. Both inflate overloads funnel into bind.
 * bind searches the given root for eight ids in a fixed order and either builds the object or
 * throws, naming the first id it did not find. The fields are set once in the private constructor,
 * so an instance stays tied to the single view tree it was bound to.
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

public final class ActivityUpQuestionBinding implements ViewBinding {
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

  private ActivityUpQuestionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backRl,
      @NonNull EditText contentEt, @NonNull EditText mobileTxt, @NonNull TextView numberTv,
      @NonNull TextView pageTitleTV, @NonNull RelativeLayout submitRl,
      @NonNull RelativeLayout topRl, @NonNull View viewTop) {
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
  public static ActivityUpQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately below, so the result is the new root rather than
    // the parent, which is what bind needs; parent still supplies layout parameters.
    final View root = inflater.inflate(R.layout.activity_up_question, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpQuestionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left early it still holds the id
    // that was absent.
    int id;
    missingId: {
      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.contentEt;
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

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityUpQuestionBinding((RelativeLayout) rootView, backRl, contentEt, mobileTxt,
          numberTv, pageTitleTV, submitRl, topRl, viewTop);
    }
    // For example, if back_rl is found but contentEt is not, id holds R.id.contentEt and the
    // message ends with its resource name, such as package:id/contentEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
