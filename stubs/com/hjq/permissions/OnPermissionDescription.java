// Stand-in for XXPermissions' OnPermissionDescription: tells the user why while Android's permission dialog is up.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {
    /** Android is about to ask for these permissions. */
    void onRequestPermissionStart(Activity activity, List<IPermission> requestList);

    /** Android has answered. */
    void onRequestPermissionEnd(Activity activity, List<IPermission> requestList);
}
