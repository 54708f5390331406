/*
 * Holds view listeners for a popup that needs the user agreement and privacy policy accepted
 * before it can close. The static isAgreed flag links them: AgreeClickListener sets it and shows
 * the selected image, and DismissIfAgreedClickListener dismisses only once the flag is set,
 * showing a toast otherwise. RestoreAlphaDismissListener returns the window alpha to 1 on
 * dismissal. Each listener's public fields must be assigned before it is attached.
 */
package com.android.panshiaipicture.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.panshiaipicture.App;
import com.android.panshiaipicture.R;

public class WXPopLoginUtils {


    /**
     * Static, so once set it stays true for the process; nothing here sets it back to false.
     */
    public static boolean isAgreed = false;

    /**
     * Clickable text span of the user agreement and privacy policy links, whose click does nothing.
     * Only its drawn style is customized.
     */
    static class AgreementLinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // 自定义样式
            ds.setColor(Color.parseColor("#EF9800")); // 设置文本颜色
            ds.setUnderlineText(true); // 设置文本下划线
        }
    }

    /**
     * imageView must be set before any click arrives.
     */
    static class AgreeClickListener implements View.OnClickListener {
        public ImageView imageView;
        @Override
        public void onClick(View view) {
            WXPopLoginUtils.isAgreed = true;
            imageView.setImageDrawable(ContextCompat.getDrawable(App.instance,R.drawable.selete_ok));
        }
    }

    static class DismissClickListener implements View.OnClickListener {
        public PopupWindow popupWindow;
        @Override
        public void onClick(View view) {
            popupWindow.dismiss();
        }
    }

    static class DismissIfAgreedClickListener implements View.OnClickListener {
        public PopupWindow popupWindow;
        @Override
        public void onClick(View view) {
            if (WXPopLoginUtils.isAgreed) {
                popupWindow.dismiss();
            } else {
                ToastUtils.showShortToast("请阅读并同意用户协议与隐私政策");
            }
        }
    }

    /**
     * attributes should be the object read from the activity's window, so writing it back changes
     * only alpha.
     */
    static class RestoreAlphaDismissListener implements PopupWindow.OnDismissListener {
        public WindowManager.LayoutParams attributes;
        public Activity activity;
        @Override
        public void onDismiss() {
            attributes.alpha = 1f;
            activity.getWindow().setAttributes(attributes);
        }
    }
}
