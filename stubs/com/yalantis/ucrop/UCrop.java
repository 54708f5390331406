// Stand-in for the uCrop library: opens the crop screen for a picture and gives the cropped file back as an activity result.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    /** An engine is no Intent extra: the crop screen reads it from here. */
    static UCropImageEngine imageEngine;
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** Crops source into destination; dataSource lists the pictures picked with it (the screen crops source alone). */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    /** The fragment gets the result in onActivityResult(requestCode, ...). */
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, UCropActivity.class).putExtras(extras), requestCode);
    }

    public static class Options {
        static final String ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
        static final String ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
        static final String MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
        static final String MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
        static final String COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
        static final String MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize";
        static final String TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String DRAG_CROP_IMAGES = "com.yalantis.ucrop.DragCropImages";
        static final String FORBID_CROP_GIF_WEBP = "com.yalantis.ucrop.ForbidCropGifWebp";
        static final String CUSTOM_LOADER_BITMAP = "com.yalantis.ucrop.CustomLoaderBitmap";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        /** Whether the picture can be dragged under the crop frame. */
        public void isDragCropImages(boolean drag) {
            optionBundle.putBoolean(DRAG_CROP_IMAGES, drag);
        }

        /** GIF and WebP pictures are passed through uncropped. */
        public void isForbidCropGifWebp(boolean forbid) {
            optionBundle.putBoolean(FORBID_CROP_GIF_WEBP, forbid);
        }

        /** Loads the picture through the engine given to setImageEngine. */
        public void isUseCustomLoaderBitmap(boolean use) {
            optionBundle.putBoolean(CUSTOM_LOADER_BITMAP, use);
        }

        /** JPEG quality of the result, 0 to 100. */
        public void setCompressionQuality(int quality) {
            optionBundle.putInt(COMPRESSION_QUALITY, quality);
        }

        /** The picture is loaded no larger than this on either side. */
        public void setMaxBitmapSize(int maxBitmapSize) {
            optionBundle.putInt(MAX_BITMAP_SIZE, maxBitmapSize);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(TOOLBAR_COLOR, color);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(ASPECT_RATIO_X, x);
            optionBundle.putFloat(ASPECT_RATIO_Y, y);
        }

        /** The result is scaled down to fit width x height. */
        public void withMaxResultSize(int width, int height) {
            optionBundle.putInt(MAX_SIZE_X, width);
            optionBundle.putInt(MAX_SIZE_Y, height);
        }
    }
}
