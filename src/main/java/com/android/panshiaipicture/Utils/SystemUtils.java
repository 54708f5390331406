/*
 * Groups small helpers for string emptiness checks, setting a window's alpha and running code on
 * the Android main thread. runOnMainThread observes a single item on AndroidSchedulers.mainThread,
 * so the handler runs in a later main-thread message even when called from the main thread.
 */
package com.android.panshiaipicture.Utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.InvocationTargetException;

public class SystemUtils {
    /**
     * Only null and the empty string count as empty; a single space does not, and isNotEmpty
     * returns the exact opposite.
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public interface MainThreadHandler {
        void onMainThread() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    }
    public interface IoThreadHandler {
        void onIoThread();
    }
    public static final Handler mainHandler=new Handler(Looper.getMainLooper());

    // Emits a single item on the Android main thread and runs the handler there.
    public static void runOnMainThread(MainThreadHandler handler) {
        // The subscription has no error consumer, so an exception from the handler is passed to
        // RxJavaPlugins.onError.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                        handler.onMainThread();
                    }
                });
    }

    /**
     * Alpha runs from 0, which is transparent, to 1, which is opaque.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        final WindowManager.LayoutParams attributes = activity.getWindow()
                .getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * handler must be set before accept runs, and the emitted Integer is ignored.
     */
    static class IoThreadConsumer implements Consumer<Integer> {
        public SystemUtils.IoThreadHandler handler;
        @Override
        public void accept(Integer integer) {
            handler.onIoThread();
        }
    }
}
