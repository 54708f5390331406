// Stand-in for the XXPermissions library: asks Android for permissions through the activity and answers granted / denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private final Context context;
    private final Fragment fragment;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    private OnPermissionDescription description;

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(IPermission permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    /**
     * Permissions already held are answered at once; the others are asked of Android through the
     * activity's result registry, and the callback gets the answer.
     */
    public void request(OnPermissionCallback callback) {
        // Unlike XXPermissions, which in debug builds throws when a requested permission is not
        // declared in the manifest, this stub makes no such check.
        Activity activity = findActivity(fragment != null ? fragment.requireActivity() : context);
        Context checker = activity != null ? activity : context;
        List<IPermission> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!isGranted(checker, permission, null)) missing.add(permission);
        }
        if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
            deliver(activity, checker, null, callback);
            return;
        }
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) names[i] = missing.get(i).getPermissionName();
        if (description != null) description.onRequestPermissionStart(activity, missing);
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> permissionLauncher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    if (description != null) description.onRequestPermissionEnd(activity, missing);
                    deliver(activity, checker, result, callback);
                });
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(names);
    }

    private void deliver(Activity activity, Context checker, Map<String, Boolean> answer, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            (isGranted(checker, permission, answer) ? granted : denied).add(permission);
        }
        if (interceptor != null) {
            interceptor.onRequestPermissionEnd(activity, granted, denied, callback);
        } else {
            callback.onResult(granted, denied);
        }
    }

    private static boolean isGranted(Context context, IPermission permission, Map<String, Boolean> answer) {
        String name = permission.getPermissionName();
        if (answer != null && Boolean.TRUE.equals(answer.get(name))) return true;
        return context != null && ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
