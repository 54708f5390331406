/*
 * Tests the VIP purchase page reached from the Mine tab or from example pages. The tests cover its
 * product and pay-method lists, selection highlighting, coupon claiming and toggling, the popups
 * on back, and orders as the BackendServer records and settles them. openVip must run first in
 * every test, since it sets page, which all the small view helpers read. Account state is set on
 * server.state before sign-in so that the app sees it when the page loads.
 */
package com.android.panshiaipicture

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.panshiaipicture.ui.Activity.ApplyVipActivity
import com.android.panshiaipicture.ui.Activity.MainActivity
import com.android.panshiaipicture.ui.Nav
import com.android.panshiaipicture.ui.fragment.MineFragment
import com.weltetra.core.Bus
import com.weltetra.core.ui.ContainerActivity
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.userData
import com.weltetra.core.vip.VipViewModel
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipTest : AppTest() {
    private lateinit var page: ApplyVipActivity
    /**
     * A getter, so every use looks the list up again on the current page.
     */
    private val products get() = page.findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Only laid-out children count, so the three products must all be on screen.
     */
    private fun items(id: Int) = (0 until products.childCount).map { products.getChildAt(it).findViewById<TextView>(id) }
    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = page.findViewById<View>(id).isShown
    private fun click(id: Int) = page.findViewById<View>(id).performClick().also { idle() }
    private fun product(index: Int) = products.getChildAt(index).performClick().also { idle() }
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    /**
     * Only the last child of the content root is checked; anything else there gives null.
     */
    private fun popup() = page.findViewById<ViewGroup>(android.R.id.content).run { getChildAt(childCount - 1) as? BasePopupView }
    /**
     * Going through the dispatcher lets the page's registered back callbacks, such as the popup on
     * back, take the press.
     */
    private fun back() = page.onBackPressedDispatcher.onBackPressed().also { idle() }

    /** Signs in (a VIP with [vip]), opens the VIP page by [open], waits for its lists. */
    private fun openVip(vip: Boolean = false, open: (MainActivity) -> Unit = ::fromMine) {
        // Set before launch and sign-in, so the signed-in user carries this VIP flag.
        server.state.account("13800000001", "").vip = vip
        val main = launchMain()
        signIn()
        open(main)
        page = nextActivity()
        // Three products and two pay methods arrive asynchronously; the helpers above assume both
        // lists are filled.
        waitFor("products and pay methods") { products.childCount == 3 && page.findViewById<ViewGroup>(R.id.pay_type).childCount == 2 }
    }

    private fun fromMine(main: MainActivity) {
        // idle must run after the post so that the Mine tab is shown before single() looks for
        // exactly one MineFragment.
        Bus.post(1, 3)
        idle()
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().viewBind.mineTop.vipRl.performClick()
    }

    @Test
    fun vipSeesProductsAndPayMethodsWithoutCoupon() {
        // A VIP gets no coupon popup; the middle product starts selected, with a white title, and
        // the submit label shows its price.
        openVip(vip = true)
        assertEquals(listOf("周卡会员", "月卡会员", "年卡会员"), items(R.id.title).map { it.text.toString() })
        assertEquals(listOf("19.9", "39.9", "199"), items(R.id.price).map { it.text.toString() })
        assertEquals(listOf(false, true, false), items(R.id.title).map { it.currentTextColor == Color.WHITE })
        assertEquals("¥39.9 立即开启", text(R.id.submit))
        assertFalse(shown(R.id.coupons_bg))
        assertNull(popup())
        product(2)
        assertEquals(listOf(false, false, true), items(R.id.title).map { it.currentTextColor == Color.WHITE })
        assertEquals("¥199 立即开启", text(R.id.submit))

        val methods = page.findViewById<ViewGroup>(R.id.pay_type)
        assertEquals(listOf("支付宝", "微信支付"), (0..1).map { (methods.getChildAt(it) as TextView).text.toString() })
        // ViewModelProvider(page) returns the activity's own VipViewModel, so this reads the
        // method the tap selected.
        methods.getChildAt(1).performClick()
        assertEquals("微信支付", ViewModelProvider(page)[VipViewModel::class.java].payMethod?.payMethodName)
        assertTrue(((page.findViewById<ViewGroup>(R.id.banner).getChildAt(0) as ViewPager2).adapter?.itemCount ?: 0) > 0)
        assertTrue(text(R.id.xieyi).contains("《隐私政策》") && text(R.id.vipCustomerService).contains("《会员服务协议》"))
    }

    @Test
    fun claimedCouponLowersOnlyTheProductThatTakesIt() {
        // Confirming the coupon popup claims a coupon worth 10 that only the middle product takes:
        // 39.9 becomes 29.9.
        openVip()
        popup()!!.findViewById<View>(R.id.confirm).performClick()
        idle()
        assertEquals(listOf("19.9", "29.9", "199"), items(R.id.price).map { it.text.toString() })
        assertEquals("¥29.9 立即开启", text(R.id.submit))
        assertTrue(shown(R.id.coupons_bg) && shown(R.id.coupons_price))
        assertEquals("已减¥10", text(R.id.coupons_price))

        // Tapping the coupon area turns the coupon off again, restoring 39.9.
        click(R.id.coupons_bg)
        assertEquals("¥39.9 立即开启", text(R.id.submit))
        assertFalse(shown(R.id.coupons_price))
        // On the 19.9 product the coupon tap is refused with a toast, and the price stays 19.9.
        product(0)
        click(R.id.coupons_bg)
        assertEquals("满减券价格需要满10才生效！", toast())
        assertEquals("¥19.9 立即开启", text(R.id.submit))

        // The first back opens a popup instead of finishing; once that popup is dismissed, back
        // finishes the page.
        back()
        assertFalse(page.isFinishing)
        popup()!!.findViewById<View>(R.id.dismiss).performClick()
        back()
        assertTrue(page.isFinishing)
    }

    @Test
    fun buyPopupPaysWithTheCouponAfterTheAgreementPromptAndUnpaidKeepsThePage() {
        // The coupon popup is dismissed and the coupon area tapped; the order's 29.9 shows the
        // coupon ends up applied.
        openVip { Nav.showExample(111, it, "cz_simple") }
        popup()!!.findViewById<View>(R.id.dismiss).performClick()
        idle()
        click(R.id.coupons_bg)
        back()
        // Buying from the back popup first asks for the agreement, and no order exists until that
        // prompt is confirmed.
        popup()!!.findViewById<View>(R.id.submit).performClick()
        idle()
        val prompt = popup() as Alert
        assertTrue(server.state.orders.isEmpty())
        prompt.findViewById<View>(R.id.confirm).performClick()
        waitFor("the payment's answer") { toast() == "支付未完成~" }
        val order = server.state.orders.values.single()
        assertEquals(listOf("vip_month", "29.9", "false"), listOf(order.productId, order.price, order.paid.toString()))
        assertTrue(page.findViewById<View>(R.id.agree).drawableState.contains(android.R.attr.state_checked))
        // A second of looper time shows that an unpaid order neither closes the page nor makes the
        // user a VIP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(page.isFinishing)
        assertFalse(userData.value!!.customerVipStatus)
    }

    @Test
    fun orderMarkedPaidMakesTheUserVipAndClosesThePages() {
        // The VIP page opens from the example page's submit, so the example activity must be
        // closed by the purchase as well.
        lateinit var example: Activity
        openVip {
            Nav.navigation(Nav.EXAMPLE, mapOf("title" to "图生图"))
            example = nextActivity<ContainerActivity>()
            example.findViewById<View>(R.id.submit).performClick()
        }
        popup()!!.findViewById<View>(R.id.confirm).performClick()
        click(R.id.agree)
        page.findViewById<View>(R.id.payVipRl).performClick()
        // The looper stays still until the order exists, so the app asks for its state only after the test paid it.
        val end = System.currentTimeMillis() + 10_000
        // Wall-clock polling, not looper idling, so the app's query for the order's state is not
        // run before the order is marked paid; check throws once 10 seconds pass.
        while (server.state.orders.isEmpty()) check(System.currentTimeMillis() < end).also { Thread.sleep(10) }
        // Marking the order paid on the server is what turns the user VIP.
        server.state.markPaid(server.state.orders.values.single().sn)
        waitFor("the user's VIP state") { userData.value?.customerVipStatus == true }
        assertEquals("开通成功~", toast())
        assertTrue(example.isFinishing)
        assertFalse(shown(R.id.coupons_bg) || page.isFinishing)
        // The example page finishes at once, but the VIP page finishes only after up to 500 ms
        // more of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(page.isFinishing)
    }
}
