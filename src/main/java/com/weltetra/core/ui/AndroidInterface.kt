/*
 * Gives page JavaScript an alert method that shows a confirm dialog with the message over the top
 * activity, and both button callbacks do nothing.
 */
package com.weltetra.core.ui

import android.app.Activity
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup

open class AndroidInterface(act: Activity) {

    @JavascriptInterface
    fun alert(msg: String) {
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asConfirm("提示", msg, "取消", "确定", {}, {}, true)
            .show()
    }

}
