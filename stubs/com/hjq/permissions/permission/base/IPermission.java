// Stand-in for XXPermissions' IPermission: one Android permission that can be asked for.
package com.hjq.permissions.permission.base;

public interface IPermission {
    /** The manifest name, e.g. android.permission.CAMERA. */
    String getPermissionName();
}
