// Stand-in for XXPermissions' PermissionLists: factories of the permissions the app asks for.
package com.hjq.permissions.permission;

import android.Manifest;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {
    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return new Named(Manifest.permission.CAMERA);
    }

    public static IPermission getReadMediaAudioPermission() {
        return new Named(Manifest.permission.READ_MEDIA_AUDIO);
    }

    public static IPermission getReadMediaImagesPermission() {
        return new Named(Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static IPermission getReadMediaVideoPermission() {
        return new Named(Manifest.permission.READ_MEDIA_VIDEO);
    }

    public static IPermission getReadMediaVisualUserSelectedPermission() {
        return new Named(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    public static IPermission getWriteExternalStoragePermission() {
        return new Named(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Only the raw name here; the library's media permissions also fall back to
     * READ_EXTERNAL_STORAGE on Android versions before they existed, which this stub does not do.
     */
    private static final class Named implements IPermission {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IPermission && name.equals(((IPermission) o).getPermissionName());
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
