package com.android.panshiaipicture.Utils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup unconditionally. popupWindow must be set beforehand.
 */
class WXPopLoginUtils$4 implements View.OnClickListener {
        public PopupWindow popupWindow;
        @Override
        public void onClick(View view) {
            popupWindow.dismiss();
        }
    }
