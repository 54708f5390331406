/*
 * Counts progress up from 0 to max by step, one tick every delay milliseconds, and reports each
 * value and the end to a listener. start drops any queued tick and posts progressRunnable, which
 * reposts itself until max is reached, while stop only sets a flag the next tick reads. The
 * no-argument Handler binds to the constructing thread's Looper, so that thread needs one.
 */
package com.android.panshiaipicture.Utils;

import android.os.Handler;

public class ZszmProgressTimeController {
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
        void onStop();
    }
    public Handler handler;
    public int progress;
    public OnProgressChangedListener listener;
    public boolean stopped;
    public int step;
    public int max;
    public int delay;

    public ZszmProgressTimeController() {
        this.handler = new Handler();
        this.progress = 0;
        this.stopped = false;
        this.step = 1;
        this.max = 5;
        this.delay = 100;
    }

    /**
     * The queued tick stays posted but does nothing, and a later start resumes from the current
     * progress.
     */
    public void stop() {

        this.stopped = true;
    }

    public void reset() {
        this.stop();
        this.progress = 0;
        if (this.listener != null) {
            this.listener.onProgressChanged(0);
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * With the defaults of step 1, max 5 and delay 100, it reports 1 at once, then 2 to 5 at 100
     * ms gaps, then calls onStop.
     */
    public final Runnable progressRunnable = new Runnable() {
        public void run() {
            if (!stopped) {
                progress += step;
                // Clamps overshoot: step 2 with max 5 reports 2, 4 and then 5 instead of 6, so
                // onStop still fires.
                if (progress > max) {
                    progress = max;
                }

                if (listener != null) {
                    listener.onProgressChanged(progress);
                }

                if (progress < max) {
                    handler.postDelayed(this, delay);
                } else {
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }
        }
    };

    public void start() {
        this.stopped = false;
        this.handler.removeCallbacks(this.progressRunnable);
        this.handler.post(this.progressRunnable);
    }
}
