/*
 * Robolectric tests of the app's top-level flows against the BackendServer that AppTest starts:
 * accepting or refusing privacy on the splash screen, switching the main screen's tab through Bus,
 * and opening a Nav route in ContainerActivity. Robolectric records started activities instead of
 * launching them, so each test builds the next activity from the Intent the previous step
 * recorded. It then idles the main looper so that posted work runs before the asserts.
 */
package com.android.panshiaipicture

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import com.android.panshiaipicture.ui.Activity.MainActivity
import com.android.panshiaipicture.ui.Activity.SplashActivity
import com.android.panshiaipicture.ui.ExampleFrag
import com.android.panshiaipicture.ui.Nav
import com.android.panshiaipicture.ui.fragment.HomeFragment
import com.android.panshiaipicture.ui.fragment.MineFragment
import com.weltetra.core.Bus
import com.weltetra.core.ui.ContainerActivity
import com.weltetra.core.widget.MenuLayout
import com.weltetra.core.widget.PicMenu
import com.weltetra.core.widget.WActionBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFlowTest : AppTest() {
    /**
     * nextStartedActivity removes the recorded Intent it returns, so each call yields the next
     * one.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun acceptingPrivacyOpensTheMainScreenAndTheBusSwitchesToMine() {
        splash().findViewById<View>(R.id.confirm).performClick()
        val intent = started()
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        val menu = main.findViewById<MenuLayout>(R.id.menu)
        // Only MenuLayout.Menu children are counted, so other child views in the menu do not
        // affect the expected four.
        assertEquals(4, (0 until menu.childCount).count { menu.getChildAt(it) is MenuLayout.Menu })
        val home = main.supportFragmentManager.fragments.single() as HomeFragment
        assertTrue(home.isVisible && home.viewBind.banner.adapter!!.itemCount > 0)
        // Reads the fill colour of a tab icon's current drawable; the selected tab is told apart
        // from the others by this colour alone.
        val pic = { i: Int -> ((menu.getChildAt(i) as PicMenu).viewBind().pic.drawable.current as GradientDrawable).color!!.defaultColor }
        val (selected, unselected) = pic(0) to pic(3)
        assertTrue(selected != unselected)

        // The main screen answers this event by switching to the tab at index 3, as the asserts
        // below show: MineFragment becomes visible and that tab is selected.
        Bus.post(1, 3)
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        assertTrue(mine.isVisible && home.isHidden && menu.getChildAt(3).isSelected)
        // The colours have swapped: tab 0 now has the unselected colour and tab 3 has the selected
        // one.
        assertEquals(listOf(unselected, selected), listOf(pic(0), pic(3)))
        // The mine page's left action-bar slot holds a view that is not shown, whereas the
        // container page in the last test shows it.
        assertFalse(mine.viewBind.action.getContentVp(WActionBar.ContentVp.Left).getChildAt(0).isShown)
    }

    @Test
    fun refusingPrivacyEndsTheApp() {
        val splash = splash()
        splash.findViewById<View>(R.id.cancel).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun navigationOpensTheContainerWithTheCodesFragment() {
        Nav.navigation(Nav.EXAMPLE, mapOf("title" to "图生图", "path" to "/none.jpg"))
        val intent = started()
        assertEquals(ContainerActivity::class.java.name, intent.component?.className)

        val container = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val page = container.supportFragmentManager.fragments.single() as ExampleFrag
        assertEquals("图生图", page.viewBind.action.titleTv.text.toString())
        assertTrue(page.viewBind.action.getContentVp(WActionBar.ContentVp.Left).getChildAt(0).isShown)

        // A touch that no view takes reaches the title once.
        var touches = 0
        val title = page.viewBind.action.titleTv.apply { setOnTouchListener { _, _ -> touches++; false } }
        val at = IntArray(2).also(title::getLocationInWindow)
        // The touch lands one pixel inside the title's top-left corner in window coordinates. The
        // listener returns false, so it counts the event without consuming it.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1f, at[1] + 1f, 0))
        assertEquals(1, touches)
    }
}
