// Stand-in for XXPermissions' OnPermissionCallback: the answer to a request, as granted and denied lists.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
