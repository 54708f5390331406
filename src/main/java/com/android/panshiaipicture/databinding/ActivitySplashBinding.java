/*
 * Binds the activity_splash layout to final fields: a RelativeLayout root that doubles as itemRl,
 * a content container, an icon area, a network image and a loading progress group. inflate creates
 * the view tree and hands its root to bind, which finds the six children in field order and only
 * then builds the instance. A missing child stops the search and raises a NullPointerException
 * naming its resource.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final RelativeLayout iconRl;

  /**
   * Refers to the root view rather than a child.
   */
  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView networkIv;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView progressBarLoadingTxt;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout flContent, @NonNull RelativeLayout iconRl,
      @NonNull RelativeLayout itemRl, @NonNull ImageView networkIv,
      @NonNull LinearLayout progressBarContainer, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView progressBarLoadingTxt) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.iconRl = iconRl;
    this.itemRl = itemRl;
    this.networkIv = networkIv;
    this.progressBarContainer = progressBarContainer;
    this.progressBarLoading = progressBarLoading;
    this.progressBarLoadingTxt = progressBarLoadingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a parent and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView attaches only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Last id tried; read after the labeled block to name the missing view.
    int id;
    missingId: {
      id = R.id.fl_content;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iconRl;
      RelativeLayout iconRl = ViewBindings.findChildViewById(rootView, id);
      if (iconRl == null) {
        break missingId;
      }

      // Taken by casting the root, because the child search looks only below it; the root must be
      // a RelativeLayout.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.networkIv;
      ImageView networkIv = ViewBindings.findChildViewById(rootView, id);
      if (networkIv == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingTxt;
      TextView progressBarLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingTxt == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivitySplashBinding((RelativeLayout) rootView, flContent, iconRl, itemRl,
          networkIv, progressBarContainer, progressBarLoading, progressBarLoadingTxt);
    }
    // Resolves the numeric id; for example, a missing progressBarLoadingTxt yields
    // package:id/progressBarLoadingTxt in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
