package com.android.panshiaipicture.Utils

/**
 * 权限授予事件: 1 相册, 2 相机
 */
class PermissionSuccessEvent(val requestCode: Int)
