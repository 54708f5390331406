/*
 * Opens three Alert dialogs on a Robolectric activity, clicks their buttons and records which
 * blocks run; the expected list shows that a click runs only the block given for that button, and
 * the last check shows that each clicked dialog is closed.
 */
package com.weltetra.core

import android.view.View
import androidx.activity.ComponentActivity
import com.weltetra.core.ui.popup.Alert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertTest {
    @Test
    fun confirmAndCancelEachRunTheirBlockAndClose() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ran = mutableListOf<String>()

        val confirm = Alert.show(activity, content = "作品删除后不可恢复，确定删除吗？", cancel = { ran += "cancel" }) { ran += "confirm" }
        confirm.findViewById<View>(R.id.confirm).performClick()
        val cancel = Alert.show(activity, message = "退出当前页面?") { ran += "confirm" }
        // With a block that takes a position, the cancel button reaches that block as position 0.
        Alert.show(activity, "权限提示", "重新获取？", {}) { ran += "position $it" }.findViewById<View>(R.id.cancel).performClick()
        cancel.findViewById<View>(R.id.cancel).performClick()

        assertEquals(listOf("confirm", "position 0"), ran)
        assertFalse(confirm.isShow || cancel.isShow)
    }
}
