// Stand-in for AgentWeb's WebViewClient: the WebViewClient type AgentWeb takes; it behaves as the platform one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
