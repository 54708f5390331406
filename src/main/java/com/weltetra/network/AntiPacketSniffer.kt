/*
 * Checks two signs that traffic is routed elsewhere: the JVM proxy properties first, then a VPN
 * transport on the active network. A missing service, network or capability set reads as false.
 */
package com.weltetra.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.blankj.utilcode.util.Utils

object AntiPacketSniffer {

    /** True when traffic may be captured: a proxy is set for the JVM, or the active network is a VPN. */
    fun isBeingSniffed(): Boolean {
        if (!System.getProperty("http.proxyHost").isNullOrEmpty() || !System.getProperty("https.proxyHost").isNullOrEmpty()) {
            return true
        }
        val manager = Utils.getApp().getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
