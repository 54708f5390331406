/*
 * Hosts one fragment chosen at runtime. isBind is false and contentView is a FrameLayout built in
 * code. initView passes the CODE extra and the intent to WSClient.fragmentFactory and commits the
 * returned fragment into that layout.
 */
package com.weltetra.core.ui

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.weltetra.core.WSClient

/**
 * Hosts the one fragment the app's fragment factory builds for the CODE extra; closes when the
 * factory has none.
 */
class ContainerActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val CODE = "container_code"
    }

    /**
     * A generated id gives the fragment transaction a container to target.
     */
    private val container by lazy { FrameLayout(this).apply { id = View.generateViewId() } }

    override fun isBind(): Boolean = false

    override fun contentView(): View = container

    override fun initView() {
        super.initView()
        // A missing CODE extra reads as 0. A null factory gives null, just like a factory that
        // returns no fragment.
        val fragment = WSClient.fragmentFactory?.invoke(intent.getIntExtra(CODE, 0), intent)
        if (fragment == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }
}
