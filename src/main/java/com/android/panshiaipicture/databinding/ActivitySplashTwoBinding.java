/*
 * Binds the activity_splash_two layout, whose RelativeLayout root also fills itemRl and whose only
 * looked-up child is the FrameLayout fl_content. inflate builds the layout and calls bind, which
 * throws a NullPointerException naming fl_content if it is absent.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class ActivitySplashTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RelativeLayout itemRl;

  private ActivitySplashTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_two, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // This field is the root itself; it is cast rather than searched for because the child
      // lookup does not check the root.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      return new ActivitySplashTwoBinding((RelativeLayout) rootView, flContent, itemRl);
    }
    // Only fl_content can be missing here, so the message ends with package:id/fl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
