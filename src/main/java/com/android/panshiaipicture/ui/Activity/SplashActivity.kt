/*
 * Shows the splash screen, picking the background with Config.isAlternateApp(), and toggles the
 * network icon from NetworkUtils.isNetworkAvailable(). It then asks for privacy consent through a
 * popup. Agreeing opens MainActivity and closes the splash. Declining exits the app through
 * App.instance.exit(true).
 */
package com.android.panshiaipicture.ui.Activity

import android.view.LayoutInflater

import com.android.panshiaipicture.App
import com.android.panshiaipicture.Config
import com.android.panshiaipicture.R
import com.android.panshiaipicture.Utils.NetworkUtils
import com.android.panshiaipicture.databinding.ActivitySplashBinding
import com.android.panshiaipicture.databinding.PopupwindowItemSplashBinding
import com.weltetra.core.Router
import com.weltetra.core.gone
import com.weltetra.core.ui.BaseActivity
import com.weltetra.core.ui.popup.Alert
import com.blankj.utilcode.util.ActivityUtils

@Router(event = "router_splash", path = "")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    override fun initView() {
        super.initView()
        viewBind.root.setBackgroundResource(if (Config.isAlternateApp()) R.drawable.splash_bg else R.drawable.splash_vivo)
        viewBind.networkIv.gone(NetworkUtils.isNetworkAvailable())
        val popupView = PopupwindowItemSplashBinding.inflate(LayoutInflater.from(this)).root
        Alert.showPrivacy(this, popupView) { onPrivacyResult(this, it) }
    }

    /**
     * The splash is finished after MainActivity starts, so back navigation does not return to it.
     */
    private fun onPrivacyResult(activity: SplashActivity, agreed: Boolean) {
        if (agreed) {
            ActivityUtils.startActivity(MainActivity::class.java)
            activity.finish()
        } else {
            App.instance.exit(true)
        }
    }
}
