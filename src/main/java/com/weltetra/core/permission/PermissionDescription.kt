/*
 * Shows an explanation popup at the top of the page while a permission request runs. The start
 * callback inflates and shows it, and the end callback dismisses it. Between the two calls the
 * popup is kept in popup.
 */
package com.weltetra.core.permission

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.weltetra.core.databinding.PermissionDescriptionPopupBinding
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.permission.base.IPermission

/**
 * With show set, tells at the top of the page why the permissions are asked for (msg, or a text
 * naming them) while Android's permission dialog is up.
 */
class PermissionDescription(private val show: Boolean = false, private val msg: String? = null) : OnPermissionDescription {
    private var popup: PopupWindow? = null

    override fun onRequestPermissionStart(activity: Activity?, requestList: List<IPermission>) {
        // With show false, or no usable activity, no popup is made and the end callback has
        // nothing to dismiss.
        if (!show || activity == null || activity.isFinishing) return
        val binding = PermissionDescriptionPopupBinding.inflate(activity.layoutInflater)
        // msg takes priority over the generated text, which names the requested permissions
        // through permissionNames.
        binding.tvPermissionDescriptionMessage.text = msg ?: "为了正常使用该功能，需要获取${permissionNames(requestList)}权限"
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        }
    }

    override fun onRequestPermissionEnd(activity: Activity?, requestList: List<IPermission>) {
        popup?.dismiss()
        popup = null
    }
}
