/*
 * Handles the end of a permission request. The caller's callback runs first with both lists, and
 * then, if anything was denied, an alert offers the system app-details settings. Also holds
 * permissionNames, which turns permission identifiers into the names users see.
 */
package com.weltetra.core.permission

import android.app.Activity
import com.weltetra.core.ui.popup.Alert
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.permission.base.IPermission

/**
 * Hands the answer on, then offers the app's settings page when permissions were denied.
 */
class PermissionInterceptor : OnPermissionInterceptor {
    override fun onRequestPermissionEnd(
        activity: Activity?,
        grantedList: List<IPermission>,
        deniedList: List<IPermission>,
        callback: OnPermissionCallback,
    ) {
        // The callback runs before the alert, so callers get the result even when no alert can be
        // shown.
        callback.onResult(grantedList, deniedList)
        if (deniedList.isEmpty() || activity == null || activity.isFinishing) return
        Alert.show(
            activity,
            title = "权限提示",
            content = "您已拒绝${permissionNames(deniedList)}权限，相关功能将无法使用，是否前往设置开启？",
        ) { PermissionUtils.launchAppDetailsSettings() }
    }
}

/** The permissions' names as the user knows them, e.g. "相机、麦克风". */
internal fun permissionNames(permissions: List<IPermission>): String =
    permissions.map {
        val name = it.permissionName
        when {
            name.endsWith("CAMERA") -> "相机"
            name.endsWith("RECORD_AUDIO") -> "麦克风"
            // Several media or storage permissions collapse into one name through distinct. Any
            // other permission shows the part of its name after the last dot.
            name.contains("MEDIA") || name.contains("STORAGE") -> "存储"
            else -> name.substringAfterLast('.')
        }
    }.distinct().joinToString("、")
