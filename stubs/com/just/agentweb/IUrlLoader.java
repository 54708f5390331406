// Stand-in for AgentWeb's IUrlLoader: loads a page or a piece of markup into the WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void loadData(String data, String mimeType, String encoding);
}
