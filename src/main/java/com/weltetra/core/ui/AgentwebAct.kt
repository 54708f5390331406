/*
 * Shows a web page or an HTML string inside an activity that is launched with a serializable
 * WebConfig stored in the intent extra "config". initObj reads that config first, then initView
 * sets up the action bar and calls initWeb, which builds the AgentWeb instance, loads content
 * according to the config's type and registers AndroidInterface for page scripts. The activity's
 * pause, resume, destroy and key events are all forwarded to agentWeb, which is lateinit, so they
 * depend on initWeb having already run. The page's own title replaces the action-bar title only
 * when no title was configured.
 */
package com.weltetra.core.ui

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.weltetra.core.R
import com.weltetra.core.databinding.ActAgentwebBinding
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.Logs
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import java.io.Serializable
import java.util.Locale

/**
 * 网页加载模块
 * */
class AgentwebAct : BaseActivity<ActAgentwebBinding>() {
    /**
     * Both start shortcuts use type 0, so their URLs go through getUrl, which adds the base
     * address to relative URLs.
     */
    companion object {
        fun start(title: String, url: String) {
            start(WebBuilder.url(url).title(title).type(0).build())
        }

        fun start(url: String) {
            start(WebBuilder.url(url).type(0).build())
        }

        /**
         * The intent is built from the top activity, and WebConfig is Serializable so it can be
         * passed as an extra.
         */
        fun start(config: WebConfig) {
            val i = Intent(ActivityUtils.getTopActivity(), AgentwebAct::class.java)
            i.putExtra("config", config)
            ActivityUtils.startActivity(i)
        }
    }

    /**
     * type selects how initWeb loads content: 0 loads the resolved url, 1 loads data as HTML, and
     * 3 loads url unchanged; any other value loads nothing.
     */
    data class WebConfig(
        val url: String,
        var title: String?,
        var type: Int,
        var data: String? = null
    ) : Serializable

    private var webConfig: WebConfig? = null
    private lateinit var agentWeb: AgentWeb
    private fun getUrl(): String {
        val url = webConfig?.url
        if (!StringUtils.isEmpty(url)) {
            if (url!!.lowercase(Locale.getDefault()).contains("http")) {
                Logs.i(this, "url:$url")
                return url
            }
        }
        //拼接基础地址
        val local = NetConfig.instance?.url() + url
        Logs.i(this, "url:$local")
        return local
    }

    /**
     * The typed getSerializableExtra overload exists only from API 33, so older versions use the
     * untyped call. The cast throws if the intent has no WebConfig, which means the activity must
     * be started through start(config) or one of the other start methods.
     */
    override fun initObj() {
        webConfig = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("config", WebConfig::class.java)
        } else {
            intent.getSerializableExtra("config")
        }) as WebConfig
        setTheme(R.style.Theme_Light)
    }

    override fun initView() {
        super.initView();

        viewBind.actionBar.style = WActionBar.Style.Black
        viewBind.actionBar.setTitle(webConfig?.title ?: "")
        // The first child of the left area acts as back. The activity finishes only when
        // agentWeb.back() returns false.
        viewBind.actionBar.getContentVp(WActionBar.ContentVp.Left).getChildAt(0).setOnClickListener {
            if (!agentWeb.back()) {
                finish()
            }
        }

        initWeb()
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The page title is shown only when StringUtils.isEmpty holds for the configured title and
            // the page title starts with neither "tt" nor "HH".
            if (StringUtils.isEmpty(webConfig?.title) && !title.startsWith("tt") && !title.startsWith("HH")) {
                viewBind.actionBar.setTitle(title)
                viewBind.actionBar.titleTv?.setPadding(SizeUtils.dp2px(40f), 0, SizeUtils.dp2px(40f), 0)
            }
        }

    }
    private val mWebViewClient: WebViewClient = AgentwebActWebViewClient()


    /**
     * The web view fills webContent, because -1 is MATCH_PARENT for both sides, and it shows
     * AgentWeb's default loading indicator. The chrome client is the one that applies page titles
     * to the action bar.
     */
    private fun initWeb() {
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(viewBind.webContent, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)//设置 WebChromeClient
            .setWebViewClient(mWebViewClient)//设置 WebViewClient
            .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
            .createAgentWeb()
            .ready()
            .get()

        when (webConfig?.type) {
            // 加载网址
            0 -> {
                agentWeb.urlLoader.loadUrl(getUrl())
            }
            // 加载富文本html
            1 -> {
                // A null data string is loaded as an empty page.
                agentWeb.urlLoader.loadData(webConfig?.data ?: "", "text/html", "utf-8")
            }
            // 直接加载配置中的地址
            3 -> {
                agentWeb.urlLoader.loadUrl(webConfig?.url)
            }
        }

        // Page scripts reach AndroidInterface under the global name "obj", so they can call
        // obj.alert(...).
        agentWeb.jsInterfaceHolder.addJavaObject("obj", AndroidInterface(this))
    }


    override fun statusBarLightMode(): Boolean {
        return true
    }

    /**
     * Each lifecycle callback is passed to agentWeb's webLifeCycle before the superclass call, so
     * the web view pauses, resumes or is destroyed together with the activity.
     */
    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    /**
     * When handleKeyEvent consumes the key, for example a back press that steps back through page
     * history, the activity's default handling is skipped; otherwise the superclass handles the
     * key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
