/*
 * Gives typed access to the act_agentweb layout: a LinearLayout root holding an action bar and a
 * FrameLayout for web content. The inflate overloads inflate the layout and then call bind, while
 * bind alone accepts a root inflated elsewhere; either way the holder exists only if every child
 * id resolves.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.WActionBar;

public final class ActAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar actionBar;

  @NonNull
  public final FrameLayout webContent;

  private ActAgentwebBinding(@NonNull LinearLayout rootView, @NonNull WActionBar actionBar,
      @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps parent as the source of layout
    // params; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAgentwebBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionBar;
      WActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.webContent;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActAgentwebBinding((LinearLayout) rootView, actionBar, webContent);
    }
    // Reached only through a break, when id still names the child that was not found;
    // getResourceName makes it readable in the message.
    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(id)));
  }
}
