package com.android.panshiaipicture.Utils;

import android.view.View;
import android.widget.PopupWindow;

class WXPopLoginUtils$5 implements View.OnClickListener {
        public PopupWindow popupWindow;
        @Override
        public void onClick(View view) {
            // Dismisses only after agreement. Otherwise the popup stays open and a short toast is
            // shown.
            if (WXPopLoginUtils.isAgreed) {
                popupWindow.dismiss();
            } else {
                ToastUtils.showShortToast("请阅读并同意用户协议与隐私政策");
            }
        }
    }
