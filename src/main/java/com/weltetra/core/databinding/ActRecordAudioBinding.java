/*
 * Gives typed access to the act_record_audio layout: a ConstraintLayout root with an action bar, a
 * SuperTextView, a start ImageView, a time TextView and three WaveAnimationView children. inflate
 * always funnels into bind, which resolves all seven children by id before building the holder,
 * and the holder then just keeps these references for the caller.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.core.widget.WaveAnimationView;
import com.coorchice.library.SuperTextView;

public final class ActRecordAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final SuperTextView point;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView time;

  @NonNull
  public final WaveAnimationView wave;

  /**
   * wave, wave1 and wave2 share one type and differ only by their resource ids R.id.wave,
   * R.id.wave1 and R.id.wave2, so bind must look each up separately.
   */
  @NonNull
  public final WaveAnimationView wave1;

  @NonNull
  public final WaveAnimationView wave2;

  private ActRecordAudioBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull SuperTextView point, @NonNull ImageView start, @NonNull TextView time,
      @NonNull WaveAnimationView wave, @NonNull WaveAnimationView wave1,
      @NonNull WaveAnimationView wave2) {
    this.rootView = rootView;
    this.action = action;
    this.point = point;
    this.start = start;
    this.time = time;
    this.wave = wave;
    this.wave1 = wave1;
    this.wave2 = wave2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, then added by hand, so
    // parent only shapes layout params during inflation; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.act_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordAudioBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so if both point and wave2 are missing the exception names
    // point.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.point;
      SuperTextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveAnimationView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      id = R.id.wave1;
      WaveAnimationView wave1 = ViewBindings.findChildViewById(rootView, id);
      if (wave1 == null) {
        break missingId;
      }

      id = R.id.wave2;
      WaveAnimationView wave2 = ViewBindings.findChildViewById(rootView, id);
      if (wave2 == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ActRecordAudioBinding((ConstraintLayout) rootView, action, point, start, time,
          wave, wave1, wave2);
    }
    // id keeps the last value assigned before the break, which is the missing child's id.
    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(id)));
  }
}
