/*
 * Binds the frag_preference layout, a LinearLayout holding a RelativeLayout named ai and a
 * SwitchCompat named ai_switch. Both inflate overloads pass the inflated root to bind. bind
 * resolves the two ids and either returns a complete binding or throws, naming the missing id.
 */
package com.android.panshiaipicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.panshiaipicture.R;

public final class FragPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ai;

  @NonNull
  public final SwitchCompat aiSwitch;

  private FragPreferenceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ai,
      @NonNull SwitchCompat aiSwitch) {
    this.rootView = rootView;
    this.ai = ai;
    this.aiSwitch = aiSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches on request and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPreferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // ai is looked up before ai_switch, so if both are missing the message names ai.
    missingId: {
      id = R.id.ai;
      RelativeLayout ai = ViewBindings.findChildViewById(rootView, id);
      if (ai == null) {
        break missingId;
      }

      id = R.id.ai_switch;
      SwitchCompat aiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new FragPreferenceBinding((LinearLayout) rootView, ai, aiSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
