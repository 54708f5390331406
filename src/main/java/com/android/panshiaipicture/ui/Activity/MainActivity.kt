/*
 * Hosts the main screen: a bottom menu switches among four fragments inside the container view,
 * and each menu item's icon and label are resized as it is built. Two back presses within one
 * second send the task to the background. EventBus action events with code 1 change the selected
 * menu entry.
 */
package com.android.panshiaipicture.ui.Activity

import android.util.TypedValue
import androidx.activity.OnBackPressedCallback
import com.android.panshiaipicture.R
import com.android.panshiaipicture.databinding.ActivityMainBinding
import com.android.panshiaipicture.ui.fragment.HomeFragment
import com.android.panshiaipicture.ui.fragment.MineFragment
import com.android.panshiaipicture.ui.fragment.SpecialEffectFragment
import com.android.panshiaipicture.ui.fragment.TempFrag
import com.weltetra.core.Bus
import com.weltetra.core.Router
import com.weltetra.core.dp
import com.weltetra.core.ui.BaseActivity
import com.weltetra.core.widget.MenuLayout
import com.weltetra.core.widget.PicMenu
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.Subscribe

@Router(path = "", event = "router_main")
class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun initData() {
        super.initData()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // lastTime starts at 0, so the first press always shows the toast. For
                    // example, presses 600 ms apart move the task back, while presses 1500 ms
                    // apart show the toast again and restart the one-second window.
                    if (TimeUtils.getNowMills() - lastTime < 1000) {
                        moveTaskToBack(true)
                    } else {
                        ToastUtils.showShort("再按一次退出！")
                        lastTime = TimeUtils.getNowMills()
                    }
                }
            })
    }

    private var lastTime: Long = 0
    override fun initView() {
        super.initView()
        viewBind.menu.bind(
            listOf(
                HomeFragment(),
                TempFrag(),
                SpecialEffectFragment(),
                MineFragment()
            ),
            supportFragmentManager,
            0,
            R.id.container
        )
        // Each item is cast to PicMenu, so any other Menu type would throw; the icon becomes a
        // 35dp square and the label 13sp.
        viewBind.menu.setInitViewListener { layout: MenuLayout, v: MenuLayout.Menu, pos: Int ->
            (v as PicMenu).viewBind().run {
                pic.apply {
                    layoutParams = layoutParams.apply {
                        height = 35.dp
                        width = 35.dp
                    }
                }
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
        }
    }

    override fun isEvent(): Boolean {
        return true
    }

    @Subscribe
    fun onEvent(event: Bus.ActionEvent) {
        when (event.action) {
            1 -> {
                // The payload must be an Int menu index or the cast throws; any other action value
                // is ignored.
                viewBind.menu.selChange(event.any as Int)
            }
        }
    }
}
