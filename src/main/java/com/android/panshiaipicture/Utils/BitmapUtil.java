/*
 * Static helpers for finished images: one copies a file into the public Pictures folder through
 * ImageStandard.save2Album, and the other shrinks a file in place.
 */
package com.android.panshiaipicture.Utils;

import android.graphics.Bitmap;

import com.weltetra.core.ImageStandard;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * 图片保存到相册与压缩
 */
public class BitmapUtil {
    // 压缩后长边的最大像素
    private static final int MAX_SIZE = 2048;

    /**
     * 以 name 为文件名保存到系统相册, 返回保存后的路径, 失败返回 null
     */
    public static String saveImageToGallery(File file, String name) {
        if (file == null || !file.exists()) {
            return null;
        }
        String path = file.getAbsolutePath();
        // Only a path ending in lowercase .png keeps .png; any other, e.g. a.PNG or a.webp, gets
        // .jpg, so name r1 becomes r1.png or r1.jpg.
        File dest = new File(PathUtils.getExternalPicturesPath(), name + (path.endsWith(".png") ? ".png" : ".jpg"));
        return ImageStandard.INSTANCE.save2Album(path, dest.getAbsolutePath(), false);
    }

    /**
     * 按长边不超过 MAX_SIZE 缩放并以 JPEG 覆盖原文件
     */
    public static void compressBitmapFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Bitmap bitmap = ImageUtils.getBitmap(file, MAX_SIZE, MAX_SIZE);
        // An undecodable file yields null and is left as it was; otherwise the file keeps its name
        // whatever its old format and now holds quality-80 JPEG data.
        if (bitmap != null) {
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 80, true);
        }
    }
}
