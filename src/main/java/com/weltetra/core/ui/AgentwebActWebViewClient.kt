/*
 * Decides each navigation in an AgentWeb web view. Returning false lets the web view load http and
 * https itself. Any other scheme goes out as an ACTION_VIEW intent, and the page load is
 * cancelled.
 */
package com.weltetra.core.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.weltetra.network.Logs
import com.just.agentweb.WebViewClient

/**
 * Keeps http(s) pages in the web view; other schemes (tel:, weixin:, ...) go to the app that
 * handles them.
 */
class AgentwebActWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            // NEW_TASK lets startActivity work even when the web view's context is not an
            // Activity.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // When no app handles the link it is only logged, and the load is still cancelled.
            Logs.w("Web", "no app for $uri")
        }
        return true
    }
}
