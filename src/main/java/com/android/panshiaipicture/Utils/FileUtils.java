/*
 * Static conversions between Uris, files, drawables and bitmaps for picked images. Each method
 * returns null for a null input instead of failing. copyUriToCache reads through App.instance, so
 * it needs the Application to exist already.
 */
package com.android.panshiaipicture.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.android.panshiaipicture.App;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件与 Uri/Drawable/Bitmap 之间的转换
 */
public class FileUtils {
    public static File uriToFile(Context context, Uri uri) {
        return uri == null ? null : UriUtils.uri2File(uri);
    }

    public static Drawable fileToDrawable(File file) {
        return file == null ? null : Drawable.createFromPath(file.getAbsolutePath());
    }

    /**
     * 复制到缓存目录, 失败时返回 null
     */
    public static File copyUriToCache(Uri uri) {
        // Named by the current millisecond and always given .jpg, whatever the source type.
        File file = new File(App.instance.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream input = App.instance.getContentResolver().openInputStream(uri)) {
            // Null when the resolver gives no stream or the write fails; try-with-resources closes
            // the stream on every path.
            return input != null && FileIOUtils.writeFileFromIS(file, input) ? file : null;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawable == null ? null : ImageUtils.drawable2Bitmap(drawable);
    }

    public static Bitmap decodeBitmapFile(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
