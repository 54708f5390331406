/*
 * Drives a custom route end to end: WSClient.navigation starts ContainerActivity, which asks
 * WSClient.fragmentFactory for a page by code and shows it. The page's @RouterArg fields and
 * @OnClick handler are then checked. The factory is global state, so each test sets its own, and
 * when it returns null the container finishes.
 */
package com.weltetra.core

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.ContainerActivity
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    /** A binding whose root holds one child with the id [BUTTON]. */
    class FrameBinding(private val root: FrameLayout) : ViewBinding {
        override fun getRoot(): View = root

        companion object {
            /**
             * An id made at run time, so the test needs no layout resource.
             */
            val BUTTON = View.generateViewId()

            @JvmStatic
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
                FrameBinding(FrameLayout(inflater.context).apply { addView(View(context).apply { id = BUTTON }) })
        }
    }

    class TaskPage : BaseFragment<FrameBinding>() {
        @RouterArg
        var path: String? = null

        /**
         * Filled from the extra named temp, not from the field's own name as path is.
         */
        @RouterArg(key = "temp")
        var level: Int = 0
        var clicked: View? = null

        override fun clickIds() = intArrayOf(FrameBinding.BUTTON)

        @OnClick
        private fun onClick(v: View) {
            clicked = v
        }
    }

    @Test
    fun customRouteOpensTheAppFragmentWithItsArguments() {
        Utils.init(RuntimeEnvironment.getApplication()) // forget the activities of earlier tests
        // Maps code 2 to a TaskPage built from the intent's path and temp extras, which shows that
        // navigation puts the map entries into the started intent.
        WSClient.fragmentFactory = { code, intent ->
            if (code == 2) instance(TaskPage::class.java, mapOf("path" to intent.getStringExtra("path"), "temp" to intent.getIntExtra("temp", 0))) else null
        }
        WSClient.navigation("common/custom", 2, mapOf("path" to "/sdcard/a.jpg", "temp" to 7))

        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as TaskPage
        assertEquals("/sdcard/a.jpg", page.path)
        assertEquals(7, page.level)

        val button = page.viewBind.root.findViewById<View>(FrameBinding.BUTTON)
        button.performClick()
        assertSame(button, page.clicked)
    }

    @Test
    fun containerClosesWhenTheAppHasNoPageForTheCode() {
        WSClient.fragmentFactory = { _, _ -> null }
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra(ContainerActivity.CODE, 0)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
