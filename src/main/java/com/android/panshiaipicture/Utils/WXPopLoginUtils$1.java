package com.android.panshiaipicture.Utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable text span whose click does nothing. Only its drawn style is customized.
 */
class WXPopLoginUtils$1 extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super runs first, so the color and underline set below override the default link
            // style.
            super.updateDrawState(ds);
            // 自定义样式
            ds.setColor(Color.parseColor("#EF9800")); // 设置文本颜色
            ds.setUnderlineText(true); // 设置文本下划线
        }
    }
