// Stand-in for AgentWeb's IAgentWebSettings: applies settings to the WebView it is given.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
