/*
 * Shows centred toasts with a custom layout while keeping one static Toast instance. Both show
 * methods move to the main thread through SystemUtils.runOnMainThread and inflate a fresh
 * custom_toast_layout holding the text. They then either create the Toast on first use or swap the
 * new view into the existing one, and they differ only in duration.
 */
package com.android.panshiaipicture.Utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.panshiaipicture.App;
import com.android.panshiaipicture.R;


public class ToastUtils {
    /**
     * Shared by both show methods and created lazily on the main thread; setToast can replace it.
     */
    public static Toast toast = null;

    public static Toast getToast() {
        return toast;
    }

    public static void setToast(Toast toast) {
        ToastUtils.toast = toast;
    }

    public static void showShortToast(String content) {
        SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
            @Override
            public void onMainThread() {
                // Inflating from App.instance means the layout and the Toast hold the application
                // context rather than an Activity.
                LayoutInflater inflater = (LayoutInflater) App.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_toast_layout, null);
                TextView text = layout.findViewById(R.id.toast_text);
                text.setText(content);
                // Both branches set the same view and duration, so a later call reuses the same
                // Toast with a new view and one instance carries the latest message.
                if (getToast() == null) {
                    setToast(new Toast(App.instance));
                    getToast().setDuration(Toast.LENGTH_SHORT);
                    getToast().setView(layout);
                } else {
                    getToast().setView(layout);
                    getToast().setDuration(Toast.LENGTH_SHORT);
                }
                getToast().setGravity(Gravity.CENTER, 0, 0);
                getToast().show();
            }
        });


    }

    /**
     * Same steps as showShortToast, but with Toast.LENGTH_LONG.
     */
    public static void showLongToast(String content) {
        SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
            @Override
            public void onMainThread() {
                LayoutInflater inflater = (LayoutInflater) App.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_toast_layout, null);
                TextView text = layout.findViewById(R.id.toast_text);
                text.setText(content);

                if (getToast() == null) {
                    setToast(new Toast(App.instance));
                    getToast().setDuration(Toast.LENGTH_LONG);
                    getToast().setView(layout);
                } else {
                    getToast().setView(layout);
                    getToast().setDuration(Toast.LENGTH_LONG);
                }

                getToast().setGravity(Gravity.CENTER, 0, 0);
                getToast().show();
            }
        });



    }
}
