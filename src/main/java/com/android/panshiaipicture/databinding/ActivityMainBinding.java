/*
 * Binds the activity_main layout: a ConstraintLayout root that also serves as drawerLayout, plus a
 * FrameLayout container and a MenuLayout menu. bind finds container and then menu among the root's
 * descendants. If either is missing, bind throws a NullPointerException naming it.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;
import com.weltetra.core.widget.MenuLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final MenuLayout menu;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout drawerLayout, @NonNull MenuLayout menu) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.menu = menu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This field is the root itself; the child search skips the root, so it is cast rather than
      // looked up, which requires a ConstraintLayout root.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.menu;
      MenuLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, drawerLayout, menu);
    }
    // Reached only by a break, with id still holding the lookup that failed, either container or
    // menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
