/*
 * Builds full-screen PopupWindow dialogs from layout resources and reports button taps through
 * OnClickListener. showMessage, showConfirm and showConfirmWithOkText each fill in one more
 * default text and pass down to showDialog, which fills the two-button layout, while showOkPopup
 * fills a one-button layout. Both dim the host Activity's window to alpha 0.7 and add a dismiss
 * listener that sets alpha back to 1, so the window is restored however the popup closes.
 */
package com.android.panshiaipicture.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.panshiaipicture.R;

public class PopupWindowUtils {
    /**
     * showDialog calls confirm after a tap on the ok view and cancel after a tap on the no view,
     * while showOkPopup only ever calls confirm.
     */
    public interface OnClickListener {
        void confirm();
        void cancel();
    }
    public interface OnClickListener2 {
    }
    /**
     * Uses a fixed title and the default button texts, so callers supply only the message.
     */
    public static void showMessage(Context context, String message, OnClickListener listener) {
        showConfirm(context, "提示", message, listener);
    }
    public static void showConfirm(Context context, String title, String content, OnClickListener listener) {
        showConfirmWithOkText(context, title, content,"确定", listener);
    }
    public static void showConfirmWithOkText(Context context, String title, String content, String okText, OnClickListener listener) {
        showDialog(context, title, content, "取消", okText, listener);
    }
    /**
     * context must be an Activity because it is cast below, and listener must be non-null because
     * both click handlers call it without a check.
     */
    public static void showDialog(Context context, String title, String content, String cancelText, String okText, OnClickListener listener) {
        final View view = View.inflate(context, R.layout.item_popupwindow, null);
        TextView hintTitleTextView = view.findViewById(R.id.hintTitleTextView);
        TextView
                hintContentTextView = view.findViewById(R.id.hintContentTextView);
        TextView
                no = view.findViewById(R.id.no);
        TextView
                ok = view.findViewById(R.id.ok);
        hintTitleTextView.setText(title);
        hintContentTextView.setText(content);
        no.setText(cancelText);
        ok.setText(okText);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // A fully transparent background, so only the inflated layout's own drawing shows across
        // the full-screen window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.confirm();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.cancel();
            }
        });

        // The attributes object read here is the same one the dismiss listener later writes back,
        // so only its alpha differs between dimming and restoring.
        Activity activity = (Activity) context;
        final WindowManager.LayoutParams attributes = activity.getWindow()
                .getAttributes();
        attributes.alpha = 0.7f;
        activity.getWindow().setAttributes(attributes);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(attributes);
            }
        });

        // The first child of android.R.id.content supplies the window token, and Gravity.CENTER
        // with zero offsets centres the popup in that window.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        View contentView = rootView.getChildAt(0);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Unlike showDialog, this takes an Activity directly, and any exception raised while building
     * or showing the popup is caught and ignored, so the caller sees no error.
     */
    public static void showOkPopup(
            final Activity activity,
            String content,
            String okTextString,
            final OnClickListener listener
    ) {
        try {
            final View view = View.inflate(activity, R.layout.item_popupwindow_only_ok, null);
            TextView contentTextView = view.findViewById(R.id.content_TextView);
            TextView okTextView = view.findViewById(R.id.okTextView);
            okTextView.setText(okTextString);
            contentTextView.setText(content);
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // The popup is neither focusable nor outside-touchable, so taps outside do not close
            // it; the ok handler is the dismissal path set up here.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            // The click goes on the view with id ok, which is a different id from okTextView,
            // whose text was set above.
            view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here confirm runs before dismiss, the reverse of showDialog, so the popup is
                    // still on screen while the callback executes.
                    listener.confirm();
                    popupWindow.dismiss();
                }
            });

            final WindowManager.LayoutParams attributes = activity.getWindow()
                    .getAttributes();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    attributes.alpha = 1f;
                    activity.getWindow().setAttributes(attributes);
                }
            });

            ViewGroup rootView = activity.findViewById(android.R.id.content);
            View contentView = rootView.getChildAt(0);
            // Showing over a finishing or destroyed Activity is skipped. The window is dimmed only
            // once the popup shows, so its dismiss listener is there to undo it.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                attributes.alpha = 0.7f;
                activity.getWindow().setAttributes(attributes);
            }
        } catch (Exception e) {

        }
    }
}
