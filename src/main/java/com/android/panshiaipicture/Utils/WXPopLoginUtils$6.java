package com.android.panshiaipicture.Utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Restores full window opacity when the popup closes. Both fields must be set before dismissal.
 */
class WXPopLoginUtils$6 implements PopupWindow.OnDismissListener {
        public WindowManager.LayoutParams attributes;
        public Activity activity;
        @Override
        public void onDismiss() {
            attributes.alpha = 1f;
            activity.getWindow().setAttributes(attributes);
        }
    }
