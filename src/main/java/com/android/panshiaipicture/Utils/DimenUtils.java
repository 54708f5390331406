/*
 * Java-friendly wrapper that turns dp into whole pixels for the screen density.
 */
package com.android.panshiaipicture.Utils;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 尺寸转换
 */
public class DimenUtils {
    public static int dipToPxInt(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
