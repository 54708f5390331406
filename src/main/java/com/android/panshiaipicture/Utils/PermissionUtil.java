/*
 * Callers branch on the boolean. True lets them open the camera or gallery at once. False means a
 * system request is running, and they continue only when the event posted by its callback arrives.
 */
package com.android.panshiaipicture.Utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 相机/存储权限: 已授予时返回 true, 否则发起申请, 授予后发送 sticky 的 PermissionSuccessEvent
 */
public class PermissionUtil {
    public static final int GALLERY = 1;
    public static final int CAMERA = 2;

    public static boolean checkAndRequestPermissions(Activity activity) {
        return checkOrRequest(CAMERA, Manifest.permission.CAMERA);
    }

    public static boolean checkStoragePermission(Activity activity) {
        // From Android 13 (TIRAMISU) images are read under READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE.
        return checkOrRequest(GALLERY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean checkOrRequest(int requestCode, String permission) {
        if (PermissionUtils.isGranted(permission)) {
            return true;
        }
        PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Sticky: the latest event also reaches subscribers that register afterwards,
                // until it is removed.
                EventBus.getDefault().postSticky(new PermissionSuccessEvent(requestCode));
            }

            @Override
            public void onDenied() {
                ToastUtils.showShortToast("权限被拒绝");
            }
        }).request();
        // False while the request is pending, even if the user grants it moments later.
        return false;
    }
}
