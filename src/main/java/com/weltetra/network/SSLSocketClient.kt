/*
 * Builds the TLS pieces for an HTTP client. The trust manager returns from both checks without
 * throwing for any chain and lists no accepted issuers. The socket factory comes from a new TLS
 * SSLContext initialised with that manager, and the host-name verifier returns true for every host
 * and session.
 */
package com.weltetra.network

import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/** Accepts every certificate and host name, so the app's servers may use their own certificates. */
object SSLSocketClient {

    private val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    fun getTrustManager(): Array<TrustManager> {
        return arrayOf(trustAll)
    }

    fun getSSLSocketFactory(): SSLSocketFactory {
        val context = SSLContext.getInstance("TLS")
        // Each call creates a new SSLContext, so separate factories share only the one trustAll
        // instance.
        context.init(null, getTrustManager(), SecureRandom())
        return context.socketFactory
    }

    fun getHostnameVerifier(): HostnameVerifier {
        return HostnameVerifier { _, _ -> true }
    }
}
